package newmodel;

import java.util.List;

/**
 * The result of a category's or a store's goods list: the goods, and the names of the stores that
 * the filter drawer offers.
 */
public class LeiMuMode {
    private List<GoodsMode> goods_list;
    private String[] storeNames;

    public List<GoodsMode> getGoods_list() {
        return goods_list;
    }

    public String[] getStoreNames() {
        return storeNames;
    }
}
