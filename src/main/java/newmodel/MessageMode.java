package newmodel;

import java.util.List;

/**
 * Answer of MyMessage: one page of the user's messages of one kind (message_cat_id 1 system,
 * 2 activity, 3 points). send_time is in epoch milliseconds; is_readed is "1" once read.
 */
public class MessageMode {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String message_id;
        private String message_title;
        private String message_desc;
        private String desc;
        private String sub_heading;
        private String message_ico_url;
        private String message_img;
        private String msg_url;
        private String order_id;
        private String account;
        private String send_time;
        private String is_readed;

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_desc() {
            return message_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getSub_heading() {
            return sub_heading;
        }

        public String getMessage_ico_url() {
            return message_ico_url;
        }

        public String getMessage_img() {
            return message_img;
        }

        public String getMsg_url() {
            return msg_url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getAccount() {
            return account;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getIs_readed() {
            return is_readed;
        }

        public void setIs_readed(String is_readed) {
            this.is_readed = is_readed;
        }
    }
}
