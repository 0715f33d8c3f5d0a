/*
 * Gson model for the hot goods section. appAdsList fills list, and getType passes this object to
 * typeFactory.type for the view type.
 */
package homepage.model;

import com.google.gson.annotations.SerializedName;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

/**
 * 产品热购
 */
public class GoodsMode implements Visitable {
    @SerializedName("appAdsList")
    private List<HomePageGenMode> list;

    public List<HomePageGenMode> getList() {
        return list;
    }

    public void setList(List<HomePageGenMode> list) {
        this.list = list;
    }
    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
