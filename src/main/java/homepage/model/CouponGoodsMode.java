/*
 * Gson model for a coupon goods section. The homePageCouponGoodslst array fills list with
 * CouponGoods entries, and getType passes this object to typeFactory.type for the view type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class CouponGoodsMode implements Visitable {
    /**
     * Package-private, unlike the lists in the other section models. The annotation ties it to
     * this key rather than to appAdsList.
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
     * Static nested so Gson can create entries without an outer instance. Its fields match JSON
     * keys by their exact names; missing numbers stay 0 and missing strings stay null.
     */
    public static class CouponGoods {
        private String goods_id;
        private String ads_goods_img;
        private long create_time;
        private int coupon_goods_id;
        private int is_show;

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
