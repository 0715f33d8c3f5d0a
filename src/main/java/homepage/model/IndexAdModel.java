package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * The home page's own ad section ("home_page"): its ads (appAdsList).
 */
public class IndexAdModel implements Visitable {
    @SerializedName("appAdsList")
    private List<HomePageGenModel> homePageGenModes;

    public List<HomePageGenModel> getHomePageGenModes() {
        return homePageGenModes;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
