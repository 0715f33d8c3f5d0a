package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

/**
 * A row of the home feed's daily selected goods. user_id is the follower's id when the user
 * follows the goods, else empty; flag_expend tells whether the row's description is open.
 */
public class DailySelectionGoodsModel implements Visitable {
    private String goods_id;
    private String goods_name;
    private String goods_img_url;
    private String goods_price;
    private String get_price;
    private String revert_point;
    private String goods_desc;
    private String user_id;
    private String is_coupon;
    private String coupon_title;
    private boolean flag_expend;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGet_price() {
        return get_price;
    }

    public String getRevert_point() {
        return revert_point;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public boolean isFlag_expend() {
        return flag_expend;
    }

    public void setFlag_expend(boolean flag_expend) {
        this.flag_expend = flag_expend;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
