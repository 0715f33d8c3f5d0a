/*
 * Exposes every field publicly with no accessors. weiquan starts false, type and accessType start
 * at 0, and all reference fields start null.
 */
package model;

import welderia.LMMode;

public class Public_mode extends LMMode {
    public String context;
    public String url;
    public int type;
    public String id;
    public String context1;
    public String context2;
    public String context3;
    public ShopList_mode shopditeal;
    public boolean weiquan=false;

    public String highCommissionUrl;
    public int accessType;

}
