package model;

/**
 * 热门店铺的分组: the group id that the stores of one category carry, and its title (the
 * category name) drawn above them.
 */
public class HotSearchGroupItem {
    private int groupId;
    private String title;

    public HotSearchGroupItem(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }
}
