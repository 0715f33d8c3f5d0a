package newmodel;

import java.util.List;
import java.util.Map;

/**
 * The flash-sale ("聚惠时间") list envelope of GetJuhuiGoodsList: the goods of each category under
 * its name, the category names and images in display order, the period's dates, the pictures of
 * the header and footer rows, the shops taking part, the rules text and the tips ("|^|" separated).
 */
public class JhDataMode {

    private String code;
    private String message;
    private String time;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String background_color;
        private String[] category;
        private String[] categoryImg;
        private Map<String, List<JhGoodsMode>> goods;
        private String juhui_begin_date;
        private String juhui_end_date;
        private String pic_two;
        private String pic_three;
        private String pic_four;
        private String pic_five;
        private String[] stories;
        private String desc;
        private String tips;

        public String getBackground_color() {
            return background_color;
        }

        public String[] getCategory() {
            return category;
        }

        public String[] getCategoryImg() {
            return categoryImg;
        }

        public Map<String, List<JhGoodsMode>> getGoods() {
            return goods;
        }

        public String getJuhui_begin_date() {
            return juhui_begin_date;
        }

        public String getJuhui_end_date() {
            return juhui_end_date;
        }

        public String getPic_two() {
            return pic_two;
        }

        public String getPic_three() {
            return pic_three;
        }

        public String getPic_four() {
            return pic_four;
        }

        public String getPic_five() {
            return pic_five;
        }

        public String[] getStories() {
            return stories;
        }

        public String getDesc() {
            return desc;
        }

        public String getTips() {
            return tips;
        }
    }
}
