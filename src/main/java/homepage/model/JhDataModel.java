/*
 * Combines Gson's appAdsList records with four String fields: begin_date, end_date, title and
 * jh_url. Gson fills those by field name when the same JSON object carries them, or setJhTime sets
 * all four in one call. getType passes this object to a TypeFactory for its int type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class JhDataModel implements Visitable {

    /**
     * Overwrites all four fields at once, null arguments included; the third parameter s lands in
     * title.
     */
    public void setJhTime(String begin_date, String end_date, String s, String jh_url) {
        this.begin_date = begin_date;
        this.end_date = end_date;
        this.title = s;
        this.jh_url = jh_url;
    }

    /**
     * Only result is annotated; the other four fields use their own names as JSON keys.
     */
    @SerializedName("appAdsList")
    private List<HomePageGenModel> result;
   private String begin_date;
    private String end_date;
    private String title;
    private String jh_url;

    public List<HomePageGenModel> getResult() {
        return result;
    }

    public void setResult(List<HomePageGenModel> result) {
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
