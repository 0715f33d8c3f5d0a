/*
 * Response envelope with message, code and time strings wrapping a list of coupon entries, each
 * tied to goods by a String goods_id and carrying numeric start and end dates. Nothing checks that
 * start_date comes before end_date, and getResult returns the stored list itself.
 */
package newmodel;

import java.util.List;

public class CouponsMode {

    private String message;
    private String code;
    private String time;
    /**
     * May be null rather than empty when nothing was set or bound.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String coupon_desc;
        /**
         * Date as a long number; its unit is not fixed here, and 0 means unset.
         */
        private long end_date;
        /**
         * Int flag with no values defined in this class; 0 when unset.
         */
        private int is_show;
        /**
         * An int here, whereas CouponListMode keeps coupon_title as a String, so mapping between
         * them needs parsing.
         */
        private int coupon_title;
        /**
         * Numeric coupon id next to a String goods_id, so the two are not interchangeable.
         */
        private int coupon_id;
        private String goods_id;
        private String coupon_url;
        private long start_date;

        public long getEnd_date() {
            return end_date;
        }

        public void setEnd_date(long end_date) {
            this.end_date = end_date;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(int coupon_title) {
            this.coupon_title = coupon_title;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCoupon_url() {
            return coupon_url;
        }

        public void setCoupon_url(String coupon_url) {
            this.coupon_url = coupon_url;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public long getStart_date() {
            return start_date;
        }

        public void setStart_date(long start_date) {
            this.start_date = start_date;
        }
    }
}
