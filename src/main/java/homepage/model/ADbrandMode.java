/*
 * Gson reads the appAdsList array into HomeADbrandMode entries; NewHomePageModel binds this holder
 * to the ad_brand_new key.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADbrandMode {

    @SerializedName("appAdsList")
    private List<HomeADbrandMode> list;

    public List<HomeADbrandMode> getList() {
        return list;
    }

    public void setList(List<HomeADbrandMode> list) {
        this.list = list;
    }
}
