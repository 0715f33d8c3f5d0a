/*
 * Fetches pages of followed stores and of stores matching a keyword, passing each page's store
 * list to a ListOfShopInterface of ShopMode. Page 1 goes through refreshEnd and later pages
 * through loadEnd. Requests are posted through the context cast to LMFragmentActivity, and
 * exceptions while handling a reply are shown with toastERROR.
 */
package renribex;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.AttentedShop;

import newinterface.ListOfShopInterface;

import newmodel.SearchShopMode;
import newmodel.ShopMode;

import org.json.JSONObject;

public class ListOfShopPersenter {
    Context context;
    ListOfShopInterface<ShopMode> listOfInterface;

    public ListOfShopPersenter(Context context, ListOfShopInterface<ShopMode> listOfInterface) {
        this.context = context;
        this.listOfInterface = listOfInterface;

    }

    /**
     * 关注列表
     *
     * @param page
     */
    public void guanzhu(final int page) {
        // The token is read without an isok check, so this needs a signed-in user. The whole reply
        // is parsed as AttentedShop and the list is taken from its result data; a failing code()
        // toasts the server message.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", LMTool.user.getToken());
        ((LMFragmentActivity) context).postString(Http_URL.AttentedShop, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("AttentedShop", json + "");
                try {
                    if (((LMFragmentActivity)context).code(json)) {
                        Gson gson = new Gson();
                        AttentedShop mode = gson.fromJson(String.valueOf(json), AttentedShop.class);
                        if (page == 1) {
                            listOfInterface.refreshEnd(mode.getResult().getData());
                        } else
                            listOfInterface.loadEnd(mode.getResult().getData());
                    } else
                        ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    public void sousuo(final int page, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Searching works without signing in; the token is added only when isok is true.
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        map.put("keyword", name);
        ((LMFragmentActivity) context).postString(Http_URL.SearchStoreList, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonobject) {
                Log.i("搜索", jsonobject + "");
                try {
                    // A failed code() check calls noneData instead of toasting the server message,
                    // unlike guanzhu.
                    if (((LMFragmentActivity)context).code(jsonobject)) {
                        // The reply is rebuilt as a new JSONObject from its text before Gson reads
                        // it; the stores then come from SearchShopMode's result data.
                        JSONObject json = new JSONObject(jsonobject + "");
                        Gson gson = new Gson();
                        SearchShopMode mode = gson.fromJson(String.valueOf(json), SearchShopMode.class);
                        if (page == 1) {
                            listOfInterface.refreshEnd(mode.getResult().getData());
                        } else
                            listOfInterface.loadEnd(mode.getResult().getData());
                    } else
                        listOfInterface.noneData();
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

}
