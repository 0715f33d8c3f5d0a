/*
 * Same shape as ADTimeMode, reading appAdsList into HomeADTimeMode entries, but NewHomePageModel
 * binds it to the separate ad_benefit_new1 key.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADTimeModeOne {
    @SerializedName("appAdsList")
    private List<HomeADTimeMode> list;

    public List<HomeADTimeMode> getList() {
        return list;
    }

    public void setList(List<HomeADTimeMode> list) {
        this.list = list;
    }
}
