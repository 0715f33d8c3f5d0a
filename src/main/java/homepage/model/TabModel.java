package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;


/**
 * The home feed's tab row (the category tabs above the goods).
 */
public class TabModel implements Visitable {

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
