package mine.model;

import java.util.List;

/**
 * Savings ranking, the whole answer of GetDiscountRank20170712: result[0] holds the current user's
 * place and sums, and the ranking list.
 */
public class CreditRankNewModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /** The user's place, "" when not ranked. */
        private String userDiscountSumRank;
        private int userCouponSum;
        private double userPointSum;
        private double userDiscountSum;
        private List<UserDiscountSumRanklstBean> userDiscountSumRanklst;

        public String getUserDiscountSumRank() {
            return userDiscountSumRank;
        }

        public int getUserCouponSum() {
            return userCouponSum;
        }

        public double getUserPointSum() {
            return userPointSum;
        }

        public double getUserDiscountSum() {
            return userDiscountSum;
        }

        public List<UserDiscountSumRanklstBean> getUserDiscountSumRanklst() {
            return userDiscountSumRanklst;
        }

        public static class UserDiscountSumRanklstBean {
            private int rowno;
            private String user_name;
            private String nickname;
            private String user_photo;
            private int user_coupon_sum;
            private double user_point_sum;
            private double user_discount_sum;

            public int getRowno() {
                return rowno;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_photo() {
                return user_photo;
            }

            public int getUser_coupon_sum() {
                return user_coupon_sum;
            }

            public double getUser_point_sum() {
                return user_point_sum;
            }

            public double getUser_discount_sum() {
                return user_discount_sum;
            }
        }
    }
}
