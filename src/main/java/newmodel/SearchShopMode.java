package newmodel;

import java.util.List;

/**
 * The answer of the shop search: {code, message, result:{data:[ShopMode]}}.
 */
public class SearchShopMode {
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
