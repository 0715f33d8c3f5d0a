package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

/**
 * A section title of the home feed; flag tells the section (2 brands, 3 selected goods).
 */
public class TitleModel implements Visitable {

    private String title;
    private int flag;

    public TitleModel(String title, int flag) {
        this.title = title;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public int getType(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
