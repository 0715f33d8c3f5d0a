package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

/**
 * The last row of the home feed: loading more, or the end of the list.
 */
public class ListFooterModel implements Visitable {

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
