/*
 * Holder for a list of HomePageGenMode items that reports view type 0 without consulting the
 * TypeFactory, unlike ShopInMode.
 */
package homepage.model;

import homepage.model.inter.Visitable;
import homepage.type.TypeFactory;

import java.util.List;

public class TitleAdMode implements Visitable
{

    private List<HomePageGenMode> list;

    public List<HomePageGenMode> getList()
    {
        return list;
    }

    public void setList(List<HomePageGenMode> list)
    {
        this.list = list;
    }

    @Override
    public int getType(TypeFactory typeFactory)
    {
        return 0;
    }
}
