/*
 * Holds a list of HomePageGenModel items as a single Visitable row.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class TitleAdModel implements Visitable {
    private List<HomePageGenModel> list;

    public List<HomePageGenModel> getList() {
        return list;
    }

    public void setList(List<HomePageGenModel> list) {
        this.list = list;
    }

    /**
     * Returns a fixed 0 without calling the factory, so no TypeFactory overload decides this row's
     * type.
     */
    @Override
    public int getType(TypeFactory typeFactory) {
        return 0;
    }
}
