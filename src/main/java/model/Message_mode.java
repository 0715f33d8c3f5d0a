/*
 * Carries one message in seven string fields that setters write and getters read back, with no
 * checking or conversion, so every unset field reads as null. It inherits from LMMode and adds no
 * behaviour of its own.
 */
package model;

import welderia.LMMode;

public class Message_mode extends LMMode {
    private String message_title;
    private String message_id;
    private String is_deleted;
    private String user_id;
    /**
     * send_time is stored as text, so any ordering or date arithmetic on it needs parsing by the
     * caller.
     */
    private String send_time;
    private String message_desc;
    private String message_from;


    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    /**
     * is_deleted is a string, so checks against it must compare text rather than a boolean.
     */
    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setMessage_desc(String message_desc) {
        this.message_desc = message_desc;
    }

    public void setMessage_from(String message_from) {
        this.message_from = message_from;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getMessage_desc() {
        return message_desc;
    }

    public String getMessage_from() {
        return message_from;
    }
}
