/*
 * Requests the gift list for a category and gift type, and places gift purchases, handing results
 * or a completion signal to a GetGiftIdInterface listener. Both calls build a form map that
 * carries the signed-in user's token. They post it through the context, which must be an
 * LMFragmentActivity because every call casts it. Replies are checked with the activity's code().
 * On failure the activity's mess() text is toasted, and any exception while handling a reply is
 * shown through toastERROR.
 */
package renribex;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;

import newinterface.GetGiftIdInterface;

import newmodel.GiftIdMode;

import org.json.JSONObject;

public class GiftIdPersenter {
    Context context;
    GetGiftIdInterface giftIdInterface;

    public GiftIdPersenter(Context context, GetGiftIdInterface giftIdInterface) {
        this.context = context;
        this.giftIdInterface = giftIdInterface;
    }

    /**
     * Posts the category id and gift type with the user's token. A successful reply is parsed
     * whole into a Fathermode of GiftIdMode, and its result goes to getid.
     */
    public void getData(String ids, String gift_type) {
        Map<String, String> map = new HashMap<>();
        map.put("gift_cat_id", ids);
        map.put("gift_type", gift_type);
        map.put("token", LMTool.user.getToken());
        ((LMFragmentActivity) context).postString(Http_URL.GetGiftList, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.i("GetGiftList", "" + json);
                try {
                    if (((LMFragmentActivity)context).code(json)) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds GiftIdMode items rather than untyped maps.
                        Fathermode<GiftIdMode> fathermode = gson.fromJson(String.valueOf(json), new TypeToken<Fathermode<GiftIdMode>>() {}.getType());
                            giftIdInterface.getid(fathermode.getResult());
                    } else
                        ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * Sentinel inputs leave fields out: a user_ext_id of -1 and an empty money, account or
     * gas_card_tel are not sent. For example, (-1, "7", "", "", "") posts only retry, user_sign,
     * gift_id and token. The empty checks call equals on each string, so none of the three may be
     * null.
     */
    public void loadPurchaseGift(int user_ext_id, String gift_id, String money, String account, String gas_card_tel) {
        Map<String, String> map = new HashMap<>();
        map.put("retry", "no");
        // user_sign is the MD5 of a fixed prefix, the user id and the current time as formatted by
        // getStringTimeForLongtime3, so it is computed anew on every call.
        map.put("user_sign", LMTool.md5("spyg:user_id=" + LMTool.user.getUser_id() + "date=" + LMTool.getStringTimeForLongtime3(System.currentTimeMillis())));
        if (user_ext_id != -1)
            map.put("user_ext_id", user_ext_id + "");
        //设置钱
        if (!money.equals(""))
            map.put("money", money);
        if (!account.equals(""))
            map.put("account", account);
        if (!gas_card_tel.equals(""))
            map.put("gas_card_tel", gas_card_tel);
        map.put("gift_id", gift_id);
        map.put("token", LMTool.user.getToken());
        ((LMFragmentActivity) context).postString(Http_URL.PurchaseGift, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("PurchaseGift", "" + json);
                try {
                    if (((LMFragmentActivity)context).code(json)) {
                        // A success only signals getjifen; the reply body is not parsed.
                        giftIdInterface.getjifen();
                    }else
                        ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        });
    }
}
