package model;

import java.util.List;

/**
 * Answer of GetNewbieGoods: the goods of the newbie offer, one page each in EntVipActivity's popup.
 */
public class EntNoobMode {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String goods_id;
        private String goods_name;
        private String title;
        private String goods_img_url;
        private String picture;
        private String goods_price;
        private String goods_reserve_price;
        private double revert_point;
        private String first_give_point;
        private String introduce;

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

        public String getFirst_give_point() {
            return first_give_point;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
