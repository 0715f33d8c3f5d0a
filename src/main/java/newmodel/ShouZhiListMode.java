/*
 * Holds one record made of a double amount, text type and status, an int user id, a related-order
 * id, type and title, and a long date, each exposed through a plain setter and getter with no
 * checks or conversion.
 */
package newmodel;

public class  ShouZhiListMode {

    private String id;
    /**
     * A double, so amounts such as 0.1 are binary approximations, and sums over many entries can
     * drift slightly.
     */
    private double point_num;
    private String point_type;
    private String adjust_status;
    /**
     * user_id and rel_order_type are ints that read 0 when never set, so 0 cannot be told apart
     * from a missing value.
     */
    private int user_id;
    private int rel_order_type;
    private String rel_order_id;
    private String rel_order_title;
    /**
     * Held as a raw long; this class does no date parsing or formatting.
     */
    private long adjust_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setPoint_num(double point_num) {
        this.point_num = point_num;
    }

    public void setPoint_type(String point_type) {
        this.point_type = point_type;
    }

    public void setAdjust_status(String adjust_status) {
        this.adjust_status = adjust_status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setRel_order_type(int rel_order_type) {
        this.rel_order_type = rel_order_type;
    }

    public void setRel_order_id(String rel_order_id) {
        this.rel_order_id = rel_order_id;
    }

    public void setRel_order_title(String rel_order_title) {
        this.rel_order_title = rel_order_title;
    }

    public void setAdjust_date(long adjust_date) {
        this.adjust_date = adjust_date;
    }

    public String getId() {
        return id;
    }

    public double getPoint_num() {
        return point_num;
    }

    public String getPoint_type() {
        return point_type;
    }

    public String getAdjust_status() {
        return adjust_status;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getRel_order_type() {
        return rel_order_type;
    }

    public String getRel_order_id() {
        return rel_order_id;
    }

    public String getRel_order_title() {
        return rel_order_title;
    }

    public long getAdjust_date() {
        return adjust_date;
    }
}
