/*
 * Gson reads the JSON array under appAdsList into HomeADTimeMode entries; NewHomePageModel binds
 * this holder to the ad_benefit_new key.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADTimeMode {

    @SerializedName("appAdsList")
    private List<HomeADTimeMode> list;

    public List<HomeADTimeMode> getList() {
        return list;
    }

    public void setList(List<HomeADTimeMode> list) {
        this.list = list;
    }
}
