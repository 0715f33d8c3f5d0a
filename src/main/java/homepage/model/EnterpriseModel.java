/*
 * Gson reads appAdsList into HomePageGenModel records, bound in NewHomePageModel to ad_vip;
 * getType asks a TypeFactory for its int type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class EnterpriseModel implements Visitable {

    /**
     * Named result in Java, but the annotation keeps the JSON key appAdsList.
     */
    @SerializedName("appAdsList")
    private List<HomePageGenModel> result;

    public List<HomePageGenModel> getResult() {
        return result;
    }

    public void setResult(List<HomePageGenModel> result) {
        this.result = result;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
