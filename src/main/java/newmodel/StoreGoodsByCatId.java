/*
 * Pairs a list of BrandMode entries from newadapter with a list of GoodsMode entries; both start
 * null, and the getters return the stored lists themselves, not copies.
 */
package newmodel;

import java.util.List;

import newadapter.BrandMode;

public class StoreGoodsByCatId {
    private List<BrandMode> brand_group;
    private List<GoodsMode> goods_list;

    public void setGoods_list(List<GoodsMode> goods_list) {
        this.goods_list = goods_list;
    }

    public void setBrand_group(List<BrandMode> brand_group) {
        this.brand_group = brand_group;
    }

    public List<GoodsMode> getGoods_list() {
        return goods_list;
    }

    public List<BrandMode> getBrand_group() {
        return brand_group;
    }
}
