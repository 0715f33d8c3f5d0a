/*
 * Holds the appAdsList array as HomePageGenModel records and, as a Visitable, asks a TypeFactory
 * for its int type; NewHomePageModel uses it for both ad_center1 and ad_center2.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class AdsModel implements Visitable {
    @SerializedName("appAdsList")
    private List<HomePageGenModel> homePageGenModes;
    public List<HomePageGenModel> getHomePageGenModes() {
        return homePageGenModes;
    }

    public void setHomePageGenModes(List<HomePageGenModel> homePageGenModes) {
        this.homePageGenModes = homePageGenModes;
    }

    /**
     * Passing this with static type AdsModel lets Java pick the most specific type overload the
     * factory declares.
     */
    @Override
    public int getType(TypeFactory typeFactory) {
       return typeFactory.type(this);
    }
}
