/*
 * Data tree for a recommendation response: an envelope with message, code and time strings wraps a
 * result, the result holds a list of stores, and each store holds a list of goods. Every class is
 * getter-and-setter data with no validation, so any string or list may be null and numbers read 0
 * until set. No field has a serialized-name annotation, so a reflective binder such as Gson
 * matches JSON keys to the field names exactly as spelled, snake_case included. Getters return the
 * stored lists themselves, so edits through them change this object.
 */
package newmodel;

import java.io.Serializable;
import java.util.List;

public class BossRecommendMode implements Serializable {

    /**
     * Null until set or bound; callers must check it before reaching the store list.
     */
    private ResultBean result;
    private String message;
    /**
     * Kept as a String, so a status check compares text; for example "0" and "00" are different
     * codes here.
     */
    private String code;
    /**
     * Text as received; no time format is parsed or checked.
     */
    private String time;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested, so it can be built without an enclosing BossRecommendMode.
     */
    public static class ResultBean {
        /**
         * May be null as well as empty, and each case needs its own check.
         */
        private List<BossRecommendStoreListBean> bossRecommendStoreList;

        public List<BossRecommendStoreListBean> getBossRecommendStoreList() {
            return bossRecommendStoreList;
        }

        public void setBossRecommendStoreList(List<BossRecommendStoreListBean> bossRecommendStoreList) {
            this.bossRecommendStoreList = bossRecommendStoreList;
        }

        /**
         * One store with its goods; store_id and shop_id are set independently and nothing here
         * keeps them equal.
         */
        public static class BossRecommendStoreListBean {
            private String store_id;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Declared after its accessors; field order has no effect on access or on binding by
             * name.
             */
            private String shop_id;

            private String store_img;
            private String store_name;
            /**
             * Goods of this store; may be null, and each goods item carries its own store_name
             * that nothing keeps in step with this one.
             */
            private List<BossRecommendGoodsListBean> bossRecommendGoodsList;

            public String getStore_img() {
                return store_img;
            }

            public void setStore_img(String store_img) {
                this.store_img = store_img;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public List<BossRecommendGoodsListBean> getBossRecommendGoodsList() {
                return bossRecommendGoodsList;
            }

            public void setBossRecommendGoodsList(List<BossRecommendGoodsListBean> bossRecommendGoodsList) {
                this.bossRecommendGoodsList = bossRecommendGoodsList;
            }

            /**
             * One goods entry. Prices, rates and points are doubles, so compare them with a
             * tolerance rather than ==.
             */
            public static class BossRecommendGoodsListBean {

                /**
                 * String id, so leading zeros survive: "007" stays "007" rather than becoming 7.
                 */
                private String goods_id;
                private String store_name;
                /**
                 * Sums of these doubles carry binary rounding error: 0.1 + 0.2 yields
                 * 0.30000000000000004.
                 */
                private double get_price;
                private double default_point_rate;
                private String goods_img_url;
                private String goods_name;
                /**
                 * Primitive int, so a missing value reads 0 and cannot be told apart from an
                 * explicit 0; no meanings for its values are defined here.
                 */
                private int flag;
                private double commission_rate;
                /**
                 * Held apart from goods_price; nothing here orders or relates the two.
                 */
                private double goods_reserve_price;
                private String goods_code;
                /**
                 * Numeric like the prices and 0.0 until set; its scale is not fixed in this class.
                 */
                private double zhe;
                private String open_iid;
                private double ori_revert_point;
                /**
                 * A String, not a boolean, so checks compare text; this class defines no accepted
                 * values.
                 */
                private String is_coupon;
                private double goods_price;
                /**
                 * Independent of ori_revert_point; no rule here derives one from the other.
                 */
                private double revert_point;

                /**
                 * Counter kept as int; it too reads 0 when absent.
                 */
                private int click_count;

                public int getClick_count() {
                    return click_count;
                }

                public void setClick_count(int click_count) {
                    this.click_count = click_count;
                }

                public double getGet_price() {
                    return get_price;
                }

                public void setGet_price(double get_price) {
                    this.get_price = get_price;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public double getZhe() {
                    return zhe;
                }

                public void setZhe(double zhe) {
                    this.zhe = zhe;
                }

                public double getRevert_point() {
                    return revert_point;
                }

                public void setRevert_point(double revert_point) {
                    this.revert_point = revert_point;
                }

                public double getCommission_rate() {
                    return commission_rate;
                }

                public void setCommission_rate(double commission_rate) {
                    this.commission_rate = commission_rate;
                }

                public String getIs_coupon() {
                    return is_coupon;
                }

                public void setIs_coupon(String is_coupon) {
                    this.is_coupon = is_coupon;
                }

                public double getDefault_point_rate() {
                    return default_point_rate;
                }

                public void setDefault_point_rate(double default_point_rate) {
                    this.default_point_rate = default_point_rate;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                public int getFlag() {
                    return flag;
                }

                public void setFlag(int flag) {
                    this.flag = flag;
                }

                public double getGoods_reserve_price() {
                    return goods_reserve_price;
                }

                public void setGoods_reserve_price(double goods_reserve_price) {
                    this.goods_reserve_price = goods_reserve_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_code() {
                    return goods_code;
                }

                public void setGoods_code(String goods_code) {
                    this.goods_code = goods_code;
                }

                public String getOpen_iid() {
                    return open_iid;
                }

                public void setOpen_iid(String open_iid) {
                    this.open_iid = open_iid;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getGoods_img_url() {
                    return goods_img_url;
                }

                public void setGoods_img_url(String goods_img_url) {
                    this.goods_img_url = goods_img_url;
                }

                public double getOri_revert_point() {
                    return ori_revert_point;
                }

                public void setOri_revert_point(double ori_revert_point) {
                    this.ori_revert_point = ori_revert_point;
                }
            }
        }
    }
}
