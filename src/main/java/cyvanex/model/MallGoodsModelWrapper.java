package cyvanex.model;

import java.util.List;

/**
 * The whole answer of GetMallGoodsData: the code, the message and result[0].goodsDate, the goods.
 */
public class MallGoodsModelWrapper {

    private String code;
    private String message;
    private String time;
    private List<MallGoodsListModel> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MallGoodsListModel> getResult() {
        return result;
    }

    public void setResult(List<MallGoodsListModel> result) {
        this.result = result;
    }

    /**
     * The goods of one answer; the key keeps the server's spelling.
     */
    public static class MallGoodsListModel {

        private List<MallGoodsModel> goodsDate;

        public List<MallGoodsModel> getGoodsDate() {
            return goodsDate;
        }
    }
}
