/*
 * Serializable record for one gift: string id, type, title and category id plus two int prices,
 * filled only by setters or a binder. Since every field is a String or int, instances go through
 * Java serialization whole; strings start null and ints 0.
 */
package newmodel;

import java.io.Serializable;

public class GiftIdMode implements Serializable{

    private String gift_id;
    private String gift_type;
    private String gift_title;
    /**
     * Both prices are ints, so no fractional part can be held; 9.9 cannot be stored as is.
     */
    private int gift_trade_price;
    private int gift_price;
    private String gift_cat_id;

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }

    public void setGift_trade_price(int gift_trade_price) {
        this.gift_trade_price = gift_trade_price;
    }

    public void setGift_price(int gift_price) {
        this.gift_price = gift_price;
    }

    public void setGift_cat_id(String gift_cat_id) {
        this.gift_cat_id = gift_cat_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_type() {
        return gift_type;
    }

    public String getGift_title() {
        return gift_title;
    }

    public int getGift_trade_price() {
        return gift_trade_price;
    }

    public int getGift_price() {
        return gift_price;
    }

    public String getGift_cat_id() {
        return gift_cat_id;
    }
}
