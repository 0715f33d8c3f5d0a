/*
 * Top-level Gson target for a home page response: code, message and time strings plus a result
 * list of NewHomePageInMode sections. Each section maps fixed JSON keys such as ad_center1,
 * ad_notice or ad_vip onto this package's model classes through SerializedName, so the Java field
 * names can change but the annotation strings cannot. Any key missing from a section leaves its
 * field null, so every section getter can return null.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHomePageModel {

    /**
     * Envelope fields mirror those of HomePagePropModel; nothing here interprets code or message.
     */
    private String code;
    private String message;
    private String time;
    /**
     * Null if the key is absent; each element is one independently parsed section.
     */
    private List<NewHomePageInMode> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<NewHomePageInMode> getResult() {
        return result;
    }

    public void setResult(List<NewHomePageInMode> result) {
        this.result = result;
    }

    /**
     * Static so Gson can create sections without an outer NewHomePageModel instance.
     */
    public static class NewHomePageInMode {

        /**
         * title, begin_date, end_date and juhuishijian_url have no annotation, so their field
         * names are their JSON keys.
         */
        private String title;
        private String begin_date;
        private String end_date;
        /**
         * Two keys, ad_center1 and ad_center2, both parse into AdsModel, giving two independent
         * objects of the same type.
         */
        @SerializedName("ad_center1")
        private AdsModel adsMode1;
        @SerializedName("ad_center2")
        private AdsModel adsMode2;
        private String juhuishijian_url;
        @SerializedName("ad_notice")
        private BroadcastModel broadcastMode;
        /**
         * ad_brand parses into ShopModel while ad_brand_new parses into ADbrandMode; the two keys
         * are unrelated here.
         */
        @SerializedName("ad_brand")
        private ShopModel shopMode;
        /**
         * home_page and ad_goods map to IndexAdModel and GoodsModel; section field names differ
         * from the JSON keys, so trace a key by its annotation.
         */
        @SerializedName("home_page")
        private IndexAdModel indexAdMode;

        @SerializedName("ad_goods")
        private GoodsModel goodsMode;
        /**
         * ad_benefit parses into JhDataModel, whose begin_date, end_date, title and jh_url fill
         * only if those keys sit inside the ad_benefit object itself, not from this section's own
         * date and title fields.
         */
        @SerializedName("ad_benefit")
        private JhDataModel jhDataMode;

        /**
         * ad_benefit_new and ad_benefit_new1 share a shape but use separate classes, so each key
         * keeps its own list.
         */
        @SerializedName("ad_benefit_new")
        private ADTimeMode adTimeMode;
        @SerializedName("ad_benefit_new1")
        private ADTimeModeOne adTimeModeOne;

        @SerializedName("ad_goods_new")
        private ADGoodsMode adGoodsMode;
        @SerializedName("ad_brand_new")
        private ADbrandMode adbrandMode;
        /**
         * ad_vip parses into EnterpriseModel, whose list field is named result but still reads
         * appAdsList.
         */
        @SerializedName("ad_vip")
        private EnterpriseModel enterpriseMode;

        public ADTimeModeOne getAdTimeModeOne() {
            return adTimeModeOne;
        }

        public void setAdTimeModeOne(ADTimeModeOne adTimeModeOne) {
            this.adTimeModeOne = adTimeModeOne;
        }

        /**
         * Declared among the accessors but still a normal field, so Gson fills it from
         * ad_couponGoods like the others.
         */
        @SerializedName("ad_couponGoods")
        private CouponGoodsModel couponGoodsMode;

        public ADGoodsMode getAdGoodsMode() {
            return adGoodsMode;
        }

        public void setAdGoodsMode(ADGoodsMode adGoodsMode) {
            this.adGoodsMode = adGoodsMode;
        }

        public ADbrandMode getAdbrandMode() {
            return adbrandMode;
        }

        public void setAdbrandMode(ADbrandMode adbrandMode) {
            this.adbrandMode = adbrandMode;
        }

        public BroadcastModel getBroadcastMode() {
            return broadcastMode;
        }

        public void setBroadcastMode(BroadcastModel broadcastMode) {
            this.broadcastMode = broadcastMode;
        }

        public CouponGoodsModel getCouponGoodsMode() {
            return couponGoodsMode;
        }

        public void setCouponGoodsMode(CouponGoodsModel couponGoodsMode) {
            this.couponGoodsMode = couponGoodsMode;
        }

        public IndexAdModel getIndexAdMode() {
            return indexAdMode;
        }

        public void setIndexAdMode(IndexAdModel indexAdMode) {
            this.indexAdMode = indexAdMode;
        }

        public JhDataModel getJhDataMode() {
            return jhDataMode;
        }

        public void setJhDataMode(JhDataModel jhDataMode) {
            this.jhDataMode = jhDataMode;
        }


        public AdsModel getAdsMode1() {
            return adsMode1;
        }

        public void setAdsMode1(AdsModel adsMode1) {
            this.adsMode1 = adsMode1;
        }

        public AdsModel getAdsMode2() {
            return adsMode2;
        }

        public void setAdsMode2(AdsModel adsMode2) {
            this.adsMode2 = adsMode2;
        }

        public GoodsModel getGoodsMode() {
            return goodsMode;
        }

        public void setGoodsMode(GoodsModel goodsMode) {
            this.goodsMode = goodsMode;
        }

        public ShopModel getShopMode() {
            return shopMode;
        }

        public void setShopMode(ShopModel shopMode) {
            this.shopMode = shopMode;
        }

        public EnterpriseModel getEnterpriseMode() {
            return enterpriseMode;
        }

        public void setEnterpriseMode(EnterpriseModel enterpriseMode) {
            this.enterpriseMode = enterpriseMode;
        }

        public ADTimeMode getAdTimeMode() {
            return adTimeMode;
        }

        public void setAdTimeMode(ADTimeMode adTimeMode) {
            this.adTimeMode = adTimeMode;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getJuhuishijian_url() {
            return juhuishijian_url;
        }

        public void setJuhuishijian_url(String juhuishijian_url) {
            this.juhuishijian_url = juhuishijian_url;
        }


    /**
     * Concatenation calls each nested object's toString, and null fields print as null; AdsModel,
     * GoodsModel, JhDataModel and the AD holder classes declare no toString, so those parts print
     * Object's class-name-and-hash form.
     */
    @Override
        public String toString() {
            return "NewHomePageInMode{" +
                    "title='" + title + '\'' +
                    ", begin_date='" + begin_date + '\'' +
                    ", end_date='" + end_date + '\'' +
                    ", juhuishijian_url='" + juhuishijian_url + '\'' +
                    ", indexAdMode=" + indexAdMode +
                    ", jhDataMode=" + jhDataMode +
                    ", adsMode1=" + adsMode1 +
                    ", adsMode2=" + adsMode2 +
                    ", goodsMode=" + goodsMode +
                    ", shopMode=" + shopMode +
                    ", enterpriseMode=" + enterpriseMode +
                    ", broadcastMode=" + broadcastMode +
                    ", couponGoodsMode=" + couponGoodsMode +
                    ", adTimeMode=" + adTimeMode +
                    ", adTimeModeOne=" + adTimeModeOne +
                    ", adGoodsMode=" + adGoodsMode +
                    ", adbrandMode=" + adbrandMode +
                    '}';
        }
    }





}
