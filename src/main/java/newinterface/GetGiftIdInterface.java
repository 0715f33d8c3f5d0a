/*
 * Callback receiving a GiftIdMode list, plus a hook taking no data.
 */
package newinterface;

import java.util.List;

import newmodel.GiftIdMode;

public interface GetGiftIdInterface {
    void getid(List<GiftIdMode> giftItemList);
    void getjifen();
}
