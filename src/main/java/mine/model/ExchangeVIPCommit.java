/*
 * Holds the redeem-card reply that Gson fills; ExchangeVIPActivity branches on its code field.
 */
package mine.model;

import java.util.List;

public class ExchangeVIPCommit {
    public List result;
    public String code;
    public String time;
    public String message;
}
