/*
 * Gson reads the JSON array under appAdsList into this list of HomeADGoodsMode entries, each a
 * description and an image URL.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADGoodsMode {

    @SerializedName("appAdsList")
    private List<HomeADGoodsMode> list;

    public List<HomeADGoodsMode> getList() {
        return list;
    }

    public void setList(List<HomeADGoodsMode> list) {
        this.list = list;
    }
}
