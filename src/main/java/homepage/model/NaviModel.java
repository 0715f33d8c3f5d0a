/*
 * Holds no fields; its sole job is passing itself to a TypeFactory through getType to obtain an
 * int type.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

public class NaviModel implements Visitable {

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
