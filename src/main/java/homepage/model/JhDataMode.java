/*
 * Gson model for a section whose entries come from appAdsList into result, plus a begin and end
 * time, a title and a URL. getType passes this object to typeFactory.type for the view type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * 精惠
 *
 */
public class JhDataMode implements Visitable {
    @SerializedName("appAdsList")
    private List<HomePageGenMode> result;
    private String begin_date;
    private String end_date;
    private String title;
    private String jh_url;

    /**
     * Sets all four in one call, and the url argument goes into jh_url.
     */
    public void setJhTime(String begin_date, String end_date, String title, String url) {
        this.begin_date = begin_date;
        this.end_date = end_date;
        this.title = title;
        this.jh_url = url;
    }

    public List<HomePageGenMode> getResult() {
        return result;
    }

    public void setResult(List<HomePageGenMode> result) {
        this.result = result;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJh_url() {
        return jh_url;
    }

    public void setJh_url(String jh_url) {
        this.jh_url = jh_url;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
