package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;


/**
 * A row of the home feed's daily selected goods.
 */
public class DailySelectionGoodsModel implements Visitable {

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
