/*
 * Carries no data; getType only hands this object to a TypeFactory so it receives its own int
 * type.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

public class ListTitleModel implements Visitable {

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
