/*
 * Holds three text fields and a totalCount, filled either one at a time through setters or all at
 * once through the four-argument constructor.
 */
package newmodel;

public class StoreStoryMode {

    private String store_intro;
    private String store_tale_icon;
    private String store_tale_desc;

    public StoreStoryMode() {
    }

    /**
     * Assigns all four fields, including totalCount, which is declared at the end of the class;
     * the no-argument constructor instead leaves the strings null and totalCount 0.
     */
    public StoreStoryMode(String store_intro, String store_tale_icon, String store_tale_desc, int totalCount) {
        this.store_intro = store_intro;
        this.store_tale_icon = store_tale_icon;
        this.store_tale_desc = store_tale_desc;
        this.totalCount = totalCount;
    }

    public String getStore_intro() {
        return store_intro;
    }

    public void setStore_intro(String store_intro) {
        this.store_intro = store_intro;
    }

    public String getStore_tale_icon() {
        return store_tale_icon;
    }

    public void setStore_tale_icon(String store_tale_icon) {
        this.store_tale_icon = store_tale_icon;
    }

    public String getStore_tale_desc() {
        return store_tale_desc;
    }

    public void setStore_tale_desc(String store_tale_desc) {
        this.store_tale_desc = store_tale_desc;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int totalCount;
}
