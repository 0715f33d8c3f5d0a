package model;

import java.util.List;

/**
 * Answer of GetStoreGoodsEnterpriseList (the "军旅专区" goods): a page of goods with the list's
 * head picture and background colour.
 */
public class EntListModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String goodListPic;
        private String goodListColor;
        private List<DataBean> data;

        public String getGoodListPic() {
            return goodListPic;
        }

        public String getGoodListColor() {
            return goodListColor;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String goods_id;
            private String goods_name;
            private String title;
            private String goods_img_url;
            private String picture;
            private String goods_price;
            private String goods_reserve_price;
            private double revert_point;
            private double give_point;
            private String introduce;
            private String is_coupon;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getTitle() {
                return title;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public String getPicture() {
                return picture;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_reserve_price() {
                return goods_reserve_price;
            }

            public double getRevert_point() {
                return revert_point;
            }

            public double getGive_point() {
                return give_point;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getIs_coupon() {
                return is_coupon;
            }
        }
    }
}
