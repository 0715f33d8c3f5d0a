package mine.model;

import java.util.List;

/**
 * Points ranking (CreditRankFragment): pointNumRanklst[0] is the current user, whose
 * userPointNumRank is the place ("" when not ranked); the entries after it follow the ranking.
 */
public class CreditRankModel {
    private List<PointNumRanklstBean> pointNumRanklst;

    public List<PointNumRanklstBean> getPointNumRanklst() {
        return pointNumRanklst;
    }

    public static class PointNumRanklstBean {
        private int rowno;
        private String user_name;
        private String nickname;
        private String user_photo;
        private String point_num;
        private String userPointNumRank;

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

        public String getPoint_num() {
            return point_num;
        }

        public String getUserPointNumRank() {
            return userPointNumRank;
        }
    }
}
