/*
 * Gson model of the home page response: a code, message and time string plus a list of section
 * entries. Gson fills the fields by reflection, so keys without @SerializedName must match the
 * field names exactly, underscores included. Each entry in the list has one slot per section JSON
 * key, such as ad_center1, ad_notice or ad_benefit. It also has title, date and URL strings that
 * are read under their own names. Any key missing from the JSON leaves its field null.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHomePageMode
{
    private String code;

    private String message;

    /**
     * Null when the response has no "result" key. Gson builds its own list implementation, so
     * callers should not rely on a specific List class.
     */
    private List<NewHomePageInMode> result;

    private String time;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public List<NewHomePageInMode> getResult()
    {
        return result;
    }

    public void setResult(List<NewHomePageInMode> result)
    {
        this.result = result;
    }

    /**
     * One element of "result". Any of its section fields can be null when the JSON entry lacks
     * that key, so every getter's result needs a null check before use.
     */
    public static class NewHomePageInMode
    {

        /**
         * adsMode1 and adsMode2 share the AdsMode type. Only their JSON keys, ad_center1 and
         * ad_center2, tell them apart.
         */
        @SerializedName("ad_center1")
        private AdsMode adsMode1;

        @SerializedName("ad_center2")
        private AdsMode adsMode2;

        @SerializedName("ad_notice")
        private BroadcastMode broadcastMode;//滚动告示

        @SerializedName("ad_couponGoods")
        private CouponGoodsMode couponGoodsMode;//优惠券商品

        @SerializedName("ad_goods")
        private GoodsMode goodsMode;//商品列表

        @SerializedName("ad_brand")
        private ShopMode shopMode;//店铺商品

        @SerializedName("ad_vip")
        private EnterpriseMode enterpriseMode;//商家商品

        @SerializedName("home_page")
        private IndexAdMode indexAdMode;//首页顶部广告

        @SerializedName("ad_benefit")//聚惠数据
        private JhDataMode jhDataMode;
        private String title;
        private String begin_date;
        private String end_date;
        private String juhuishijian_url;

        public BroadcastMode getBroadcastMode()
        {
            return broadcastMode;
        }

        public void setBroadcastMode(BroadcastMode broadcastMode)
        {
            this.broadcastMode = broadcastMode;
        }

        public CouponGoodsMode getCouponGoodsMode()
        {
            return couponGoodsMode;
        }

        public void setCouponGoodsMode(CouponGoodsMode couponGoodsMode)
        {
            this.couponGoodsMode = couponGoodsMode;
        }

        public IndexAdMode getIndexAdMode()
        {
            return indexAdMode;
        }

        public void setIndexAdMode(IndexAdMode indexAdMode)
        {
            this.indexAdMode = indexAdMode;
        }

        public JhDataMode getJhDataMode()
        {
            return jhDataMode;
        }

        public void setJhDataMode(JhDataMode jhDataMode)
        {
            this.jhDataMode = jhDataMode;
        }

        public AdsMode getAdsMode1()
        {
            return adsMode1;
        }

        public void setAdsMode1(AdsMode adsMode1)
        {
            this.adsMode1 = adsMode1;
        }

        public AdsMode getAdsMode2()
        {
            return adsMode2;
        }

        public void setAdsMode2(AdsMode adsMode2)
        {
            this.adsMode2 = adsMode2;
        }

        public GoodsMode getGoodsMode()
        {
            return goodsMode;
        }

        public void setGoodsMode(GoodsMode goodsMode)
        {
            this.goodsMode = goodsMode;
        }

        public ShopMode getShopMode()
        {
            return shopMode;
        }

        public void setShopMode(ShopMode shopMode)
        {
            this.shopMode = shopMode;
        }

        public EnterpriseMode getEnterpriseMode()
        {
            return enterpriseMode;
        }

        public void setEnterpriseMode(EnterpriseMode enterpriseMode)
        {
            this.enterpriseMode = enterpriseMode;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getBegin_date()
        {
            return begin_date;
        }

        public void setBegin_date(String begin_date)
        {
            this.begin_date = begin_date;
        }

        public String getEnd_date()
        {
            return end_date;
        }

        public void setEnd_date(String end_date)
        {
            this.end_date = end_date;
        }

        public String getJuhuishijian_url()
        {
            return juhuishijian_url;
        }

        public void setJuhuishijian_url(String juhuishijian_url)
        {
            this.juhuishijian_url = juhuishijian_url;
        }
    }
}
