/*
 * Reads coupon goods from the homePageCouponGoodslst key rather than the appAdsList key its
 * sibling models use, and reports its int type to a TypeFactory through Visitable.
 * NewHomePageModel binds it to ad_couponGoods.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class CouponGoodsModel implements Visitable {
    /**
     * Package-private, unlike the sibling list fields, so code in homepage.model can reach it
     * without the getter.
     */
    @SerializedName("homePageCouponGoodslst")
    List<CouponGoods> list;

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public List<CouponGoods> getList() {
        return list;
    }

    public void setList(List<CouponGoods> list) {
        this.list = list;
    }

    /**
     * Static so Gson can build entries without an outer instance; with no SerializedName here,
     * each field name is its JSON key.
     */
    public static class CouponGoods {

        private int is_show;
        private String ads_goods_img;
        /**
         * goods_id is a String but coupon_goods_id is an int, so a non-numeric coupon_goods_id
         * value makes Gson fail the whole parse.
         */
        private String goods_id;
        private long create_time;
        private int coupon_goods_id;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getAds_goods_img() {
            return ads_goods_img;
        }

        public void setAds_goods_img(String ads_goods_img) {
            this.ads_goods_img = ads_goods_img;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getCoupon_goods_id() {
            return coupon_goods_id;
        }

        public void setCoupon_goods_id(int coupon_goods_id) {
            this.coupon_goods_id = coupon_goods_id;
        }
    }
}
