/*
 * Gson model for a section that keeps code, message and time fields beside a result list of
 * ResultBean entries. getType passes this object to typeFactory.type for the view type. No field
 * has @SerializedName, so JSON keys must equal the field names. Every scalar field is a String, so
 * nothing is parsed further here.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * 微商宝典
 */
public class HomePagePropMode implements Visitable {

    /**
     * code is kept as a String, so any success test on it must compare text.
     */
    private String code;
    /**
     * message and time are stored as given, with time also held as a String.
     */
    private String message;
    private String time;
    /**
     * The result key must hold an array, and each element becomes one ResultBean.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    /**
     * Static nested so Gson can build instances without an outer object. Its fields form three
     * groups with the prefixes juhuishijian_, pinpaihui_ and shangpinhui_, each having _ico, _pic
     * and _str. A shared title and a begin_date/end_date range sit beside them.
     */
    public static class ResultBean {

        /**
         * begin_date and end_date are plain Strings; no format is checked or parsed here.
         */
        private String begin_date;
        private String end_date;
        private String juhuishijian_ico;
        private String juhuishijian_pic;
        private String juhuishijian_str;
        /**
         * Only the juhuishijian_ group has a _url field, while only the other two groups have a
         * _title.
         */
        private String juhuishijian_url;
        private String pinpaihui_ico;
        private String pinpaihui_pic;
        private String pinpaihui_str;
        private String pinpaihui_title;
        private String shangpinhui_ico;
        private String shangpinhui_pic;
        private String shangpinhui_str;
        private String shangpinhui_title;
        /**
         * title has no prefix and is separate from pinpaihui_title and shangpinhui_title.
         */
        private String title;

        /**
         * The accessors are listed in a different order from the fields, and each one only reads
         * or writes its field.
         */
        public String getShangpinhui_ico() {
            return shangpinhui_ico;
        }

        public void setShangpinhui_ico(String shangpinhui_ico) {
            this.shangpinhui_ico = shangpinhui_ico;
        }

        public String getJuhuishijian_str() {
            return juhuishijian_str;
        }

        public void setJuhuishijian_str(String juhuishijian_str) {
            this.juhuishijian_str = juhuishijian_str;
        }

        public String getJuhuishijian_pic() {
            return juhuishijian_pic;
        }

        public void setJuhuishijian_pic(String juhuishijian_pic) {
            this.juhuishijian_pic = juhuishijian_pic;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getPinpaihui_ico() {
            return pinpaihui_ico;
        }

        public void setPinpaihui_ico(String pinpaihui_ico) {
            this.pinpaihui_ico = pinpaihui_ico;
        }

        public String getShangpinhui_pic() {
            return shangpinhui_pic;
        }

        public void setShangpinhui_pic(String shangpinhui_pic) {
            this.shangpinhui_pic = shangpinhui_pic;
        }

        public String getPinpaihui_str() {
            return pinpaihui_str;
        }

        public void setPinpaihui_str(String pinpaihui_str) {
            this.pinpaihui_str = pinpaihui_str;
        }

        public String getShangpinhui_title() {
            return shangpinhui_title;
        }

        public void setShangpinhui_title(String shangpinhui_title) {
            this.shangpinhui_title = shangpinhui_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getPinpaihui_title() {
            return pinpaihui_title;
        }

        public void setPinpaihui_title(String pinpaihui_title) {
            this.pinpaihui_title = pinpaihui_title;
        }

        public String getShangpinhui_str() {
            return shangpinhui_str;
        }

        public void setShangpinhui_str(String shangpinhui_str) {
            this.shangpinhui_str = shangpinhui_str;
        }

        public String getJuhuishijian_ico() {
            return juhuishijian_ico;
        }

        public void setJuhuishijian_ico(String juhuishijian_ico) {
            this.juhuishijian_ico = juhuishijian_ico;
        }

        public String getPinpaihui_pic() {
            return pinpaihui_pic;
        }

        public void setPinpaihui_pic(String pinpaihui_pic) {
            this.pinpaihui_pic = pinpaihui_pic;
        }
    }
}
