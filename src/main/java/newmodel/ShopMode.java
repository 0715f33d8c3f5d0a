/*
 * Carries one shop's details as serializable mutable state: string fields for identifiers, names,
 * icons, counts and status, a list of GoodsMode items, and a list of nested
 * StoreBestActivityListBean entries. Every accessor stores or returns its field as given, with no
 * validation or conversion, and all fields start null. Several fields look alike but are distinct,
 * such as shop_id, shopId, storeId and tb_shop_id, or store_name, store_Name, storeName and
 * shop_name. Setting one never updates another, so callers must read the same field that was
 * written.
 */
package newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class ShopMode implements Serializable{

    private String shop_id;
    private String store_tale_ico;
    private String store_name;
    /**
     * Differs from store_name only by the capital N; Java treats them as separate fields with
     * separate accessors, getStore_Name and getStore_name.
     */
    private String store_Name;
    private String storeTaleIco;
    private String shop_logo;
    private String shopId;
    private String shop_name;
    /**
     * Counts are held as Strings, as is follow_count, so numeric use needs parsing, and a null or
     * non-numeric value fails there rather than here.
     */
    private String atte_count;
    /**
     * Stored and returned as the same list reference, so changes made through the getter's result
     * are seen by this ShopMode; it is null until set.
     */
    private List<GoodsMode> recommend_goods;
    private String follow_count;
    private String tb_shop_id;
    private String store_url;
    private String storeIcoUrl;
    private String storeId;
    private String act_status;
    private String user_id;
    private String storeName;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStore_tale_ico() {
        return store_tale_ico;
    }

    public void setStore_tale_ico(String store_tale_ico) {
        this.store_tale_ico = store_tale_ico;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_Name() {
        return store_Name;
    }

    public void setStore_Name(String store_Name) {
        this.store_Name = store_Name;
    }

    public String getStoreTaleIco() {
        return storeTaleIco;
    }

    public void setStoreTaleIco(String storeTaleIco) {
        this.storeTaleIco = storeTaleIco;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAtte_count() {
        return atte_count;
    }

    public void setAtte_count(String atte_count) {
        this.atte_count = atte_count;
    }

    public void setRecommend_goods(List<GoodsMode> recommend_goods) {
        this.recommend_goods = recommend_goods;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setTb_shop_id(String tb_shop_id) {
        this.tb_shop_id = tb_shop_id;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public void setStoreIcoUrl(String storeIcoUrl) {
        this.storeIcoUrl = storeIcoUrl;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAct_status(String act_status) {
        this.act_status = act_status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSeller_nick(String seller_nick) {
        this.seller_nick = seller_nick;
    }

    /**
     * Declared after the setter that uses it; Java allows field declarations anywhere in the class
     * body, so the setter above still compiles.
     */
    private String seller_nick;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Separate from user_id: getUserId and getUser_id return different fields, and each stays null
     * until its own setter runs.
     */
    private String userId;

    public String getFollow_count() {
        return follow_count;
    }

    public String getTb_shop_id() {
        return tb_shop_id;
    }

    public String getStore_url() {
        return store_url;
    }

    public String getStoreIcoUrl() {
        return storeIcoUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getAct_status() {
        return act_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSeller_nick() {
        return seller_nick;
    }

    public List<GoodsMode> getRecommend_goods() {
        return recommend_goods;
    }

    /**
     * Java serialization writes each element of this list. StoreBestActivityListBean implements
     * Serializable, so its entries are written along with the ShopMode.
     */
    private List<StoreBestActivityListBean> storeBestActivityList;

    public List<StoreBestActivityListBean> getStoreBestActivityList() {
        return storeBestActivityList;
    }

    public void setStoreBestActivityList(List<StoreBestActivityListBean> storeBestActivityList) {
        this.storeBestActivityList = storeBestActivityList;
    }

    /**
     * Static nested class, so instances hold no reference to an enclosing ShopMode and can be
     * built and serialized on their own; it too declares no serialVersionUID. Every field is a
     * String, including beginTime, endTime and status, so any comparison or ordering of times is
     * left to callers after parsing.
     */
    public static class StoreBestActivityListBean implements Serializable {

        private String content;
        private String updateOperator;
        private String activityClassify;
        private String status;
        private String saveOperator;
        private String beginTime;
        private String ygStoreBestActivityId;
        private String endTime;
        /**
         * Independent of ShopMode's own storeId; nothing copies one into the other when a bean is
         * added to storeBestActivityList.
         */
        private String storeId;
        private String createUserId;


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdateOperator() {
            return updateOperator;
        }

        public void setUpdateOperator(String updateOperator) {
            this.updateOperator = updateOperator;
        }

        public String getActivityClassify() {
            return activityClassify;
        }

        public void setActivityClassify(String activityClassify) {
            this.activityClassify = activityClassify;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSaveOperator() {
            return saveOperator;
        }

        public void setSaveOperator(String saveOperator) {
            this.saveOperator = saveOperator;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getYgStoreBestActivityId() {
            return ygStoreBestActivityId;
        }

        public void setYgStoreBestActivityId(String ygStoreBestActivityId) {
            this.ygStoreBestActivityId = ygStoreBestActivityId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }
    }
}
