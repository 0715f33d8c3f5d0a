package model;

import java.util.List;

import newmodel.ShopMode;

/**
 * The answer of the followed shops list: {code, message, result:{data:[ShopMode]}}.
 */
public class AttentedShop {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ShopMode> data;

        public List<ShopMode> getData() {
            return data;
        }
    }
}
