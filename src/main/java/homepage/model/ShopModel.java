/*
 * Holds the shop advertisement entries that Gson fills from a JSON response, and lets each entry
 * report its list view type. The outer class carries only the list. Each nested ShopInMode is a
 * flat bean of the advertisement's fields with getters and setters. When a list needs a view type,
 * an entry calls back into the TypeFactory it is given, passing itself, so the factory picks the
 * overload written for ShopInMode.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * The entry list is this wrapper's only state, and the wrapper does not implement Visitable
 * itself, so only its entries are typed for display.
 */
public class ShopModel {
    /**
     * Gson reads the JSON key appAdsList into this field even though the Java name differs. If the
     * key is absent the list stays null, so callers must check it before iterating.
     */
    @SerializedName("appAdsList")
    private List<ShopInMode> list;

    public List<ShopInMode> getList() {
        return list;
    }

    public void setList(List<ShopInMode> list) {
        this.list = list;
    }

    /**
     * One advertisement entry. It has no SerializedName annotations, so Gson matches these
     * snake_case field names to JSON keys directly unless the Gson instance sets a naming policy.
     */
    public static class ShopInMode implements Visitable {
        private String ads_desc;
        private int ads_id;
        private String ads_jump_desc;
        private int ads_jump_type;
        private int ads_pos_id;
        private int ads_sort;
        private String ads_title;
        private String cat_id;
        /**
         * Dates are kept as the raw long values received, and nothing in this class converts them.
         */
        private long create_date;
        private String create_user;
        private String group_id;
        private String img_url;
        /**
         * Flags such as is_delete and is_show are plain ints here. This class does not filter
         * entries by them, so any such check has to happen in callers.
         */
        private int is_delete;
        private int is_show;
        private String link_url;
        private String store_cat_id;
        private String store_id;
        private String store_name;
        private long update_date;
        private String update_user;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getUpdate_user() {
            return update_user;
        }

        public void setUpdate_user(String update_user) {
            this.update_user = update_user;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public int getAds_id() {
            return ads_id;
        }

        public void setAds_id(int ads_id) {
            this.ads_id = ads_id;
        }

        public String getAds_jump_desc() {
            return ads_jump_desc;
        }

        public void setAds_jump_desc(String ads_jump_desc) {
            this.ads_jump_desc = ads_jump_desc;
        }

        public int getAds_jump_type() {
            return ads_jump_type;
        }

        public void setAds_jump_type(int ads_jump_type) {
            this.ads_jump_type = ads_jump_type;
        }

        public long getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(long update_date) {
            this.update_date = update_date;
        }

        public String getAds_desc() {
            return ads_desc;
        }

        public void setAds_desc(String ads_desc) {
            this.ads_desc = ads_desc;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public int getAds_pos_id() {
            return ads_pos_id;
        }

        public void setAds_pos_id(int ads_pos_id) {
            this.ads_pos_id = ads_pos_id;
        }

        public String getAds_title() {
            return ads_title;
        }

        public void setAds_title(String ads_title) {
            this.ads_title = ads_title;
        }

        public int getAds_sort() {
            return ads_sort;
        }

        public void setAds_sort(int ads_sort) {
            this.ads_sort = ads_sort;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getStore_cat_id() {
            return store_cat_id;
        }

        public void setStore_cat_id(String store_cat_id) {
            this.store_cat_id = store_cat_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        /**
         * This is double dispatch: the static type of this is ShopInMode, so the call binds at
         * compile time to type(ShopModel.ShopInMode). With HomepageTypeFactory that returns
         * TYPE_SHOPS, the item_home_shops layout id. A null factory throws NullPointerException.
         */
        @Override
        public int getType(TypeFactory typeFactory) {
            return typeFactory.type(this);
        }
    }
}
