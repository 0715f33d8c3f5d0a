/*
 * Gson model for a section whose entries come from the appAdsList array into result. getType
 * passes this object to typeFactory.type for the view type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class EnterpriseMode implements Visitable {

    @SerializedName("appAdsList")
    private List<HomePageGenMode> result;

    public List<HomePageGenMode> getResult() {
        return result;
    }

    public void setResult(List<HomePageGenMode> result) {
        this.result = result;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
