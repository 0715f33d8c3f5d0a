package model;

import welderia.LMMode;

/**
 * 推送的附加信息 (JPush extra, JSON): flag tells what the push is about ("4" = 聚惠时间, opened
 * with msg_url).
 */
public class NotificationMode extends LMMode {
    private String flag;
    private String msg_url;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg_url() {
        return msg_url;
    }
}
