/*
 * Carries no data; getType only hands this object to typeFactory.type for its view type.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

/**
 * 首页row
 */
public class NaviMode implements Visitable {

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }


}
