/*
 * Carries no data; getType only hands this object to typeFactory.type to get the list title's view
 * type.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

/**
 * 列表title
 */
public class ListTitleMode implements Visitable {
    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
