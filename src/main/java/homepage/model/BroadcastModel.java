/*
 * Gson reads appAdsList into HomePageGenModel records; NewHomePageModel binds it to ad_notice, and
 * getType hands this object to a TypeFactory for its int type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class BroadcastModel implements Visitable {

    @SerializedName("appAdsList")
    private List<HomePageGenModel> list;

    public List<HomePageGenModel> getList() {
        return list;
    }

    public void setList(List<HomePageGenModel> list) {
        this.list = list;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
