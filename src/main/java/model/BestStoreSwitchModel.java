package model;

/**
 * Answer of BestStoreSwitch: whether the brand hub ("品牌惠") is open (is_open != 0).
 */
public class BestStoreSwitchModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_open;

        public int getIs_open() {
            return is_open;
        }
    }
}
