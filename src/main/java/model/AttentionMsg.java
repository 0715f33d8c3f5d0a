package model;

/**
 * EventBus message: a goods item was followed (userId of the follower) or unfollowed (userId "").
 * Every list showing that goods item updates its follow mark.
 */
public class AttentionMsg {
    private String goodsId;
    private String userId;

    public AttentionMsg(String goodsId, String userId) {
        this.goodsId = goodsId;
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getUserId() {
        return userId;
    }
}
