/*
 * Gson model for an ad section. The JSON array appAdsList fills homePageGenModes, and getType
 * passes this object to typeFactory.type to get the section's view type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * 广告位
 */
public class AdsMode implements Visitable {

    @SerializedName("appAdsList")
    private List<HomePageGenMode> homePageGenModes;

    public List<HomePageGenMode> getHomePageGenModes() {
        return homePageGenModes;
    }

    public void setHomePageGenModes(List<HomePageGenMode> homePageGenModes) {
        this.homePageGenModes = homePageGenModes;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
