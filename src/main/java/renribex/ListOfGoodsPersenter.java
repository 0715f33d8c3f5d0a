/*
 * Loads pages of goods lists for several screens and hands each page to a ListOfInterface
 * listener: followed-store goods, a promotion group, a category, two keyword searches, a store's
 * goods and its cheap goods. Each method builds a form map with the page number and a token, sent
 * always or only when the user is signed in. It then posts the map through the context cast to
 * LMFragmentActivity. In each callback page 1 goes to refreshEnd and later pages to loadEnd, so
 * callers pass 1 to reset a list and higher numbers to append. The isFirstLoadShops flag and the
 * public mode field are state kept across calls on one instance.
 */
package renribex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.Fathermode;

import newinterface.ListOfInterface;

import newmodel.GoodsMode;
import newmodel.LeiMuMode;
import newmodel.PromotionMode;
import newmodel.StoreStoryMode;

import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONObject;

public class ListOfGoodsPersenter {
    Context context;
    /**
     * Shared by leimuList and both search methods. The first page-1 success of any of them calls
     * refreshEndPlu and clears the flag, so later page-1 reloads on this instance, even from
     * another of these methods, skip it.
     */
    private boolean isFirstLoadShops = true;
    ListOfInterface goodsInterface;
    /**
     * Holds the PromotionMode of the last successful cuxiaoList reply; the other methods parse
     * into locals and leave it unchanged.
     */
    public PromotionMode mode;

    public ListOfGoodsPersenter(Context context, ListOfInterface goodsInterface) {
        this.context = context;
        this.goodsInterface = goodsInterface;

    }

    /**
     * 关注列表
     *
     * @param page
     */

    public void guanzhuList(final int page) {
        // The token is read without an isok check, so this call needs a signed-in user.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", LMTool.user.getToken());
        ((LMFragmentActivity) context).postString(Http_URL.AttentedStoreGoodsList, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("AttentedStoreGoodsList", json + "");
                try {
                    if (context != null) {
                        Gson gson = new Gson();
                        // The whole reply is parsed as a Fathermode of GoodsMode and routed by
                        // page; a reply that does not fit that shape throws, and the error is
                        // toasted in the catch.
                        Fathermode<GoodsMode> fathermode = gson.fromJson(String.valueOf(json), new TypeToken<Fathermode<GoodsMode>>() {
                        }.getType());
                        if (page == 1) {
                            goodsInterface.refreshEnd(fathermode.getResult());
                        } else
                            goodsInterface.loadEnd(fathermode.getResult());
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 促销列表
     *
     * @param page
     */

    public void cuxiaoList(final int page, String goupid) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("group_id", goupid);
        // The token is optional here, so the group's goods load for an anonymous user too.
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.GetStoreGoodsByGroupId, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("GetStoreGoodsByGroupId", json + "");
                try {
                    if (context != null) {
                        if (((LMFragmentActivity) context).code(json)) {
                            JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            // Assigned to the field rather than a local, so the parsed group stays
                            // readable through the public mode field after the callback.
                            mode = gson.fromJson(String.valueOf(jsonobject), PromotionMode.class);
                            Log.i("背景", "mode.getGoodListPic() = " + mode.getGoodListPic() + " mode.getGoodListColor() =  " + mode.getGoodListColor());
                            // Broadcasts the group's list background picture and colour under the
                            // action "beijing" before the goods are delivered, so any receiver
                            // registered for that action gets them.
                            Intent intent = new Intent();
                            intent.setAction("beijing");
                            intent.putExtra("goodListPic", mode.getGoodListPic());
                            intent.putExtra("goodListColor", mode.getGoodListColor());
                            context.sendBroadcast(intent);
                            if (page == 1) {
                                goodsInterface.refreshEnd(mode.getData());
                            } else {
                                goodsInterface.loadEnd(mode.getData());
                            }
                        } else
                            ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 类目列表
     *
     * @param page
     */
    public void leimuList(final int page, String goupid, final String startPrice, final String endPrice, final String shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // goupid goes out as cat_id here, and shop_id goes out as store_name, as in both search
        // methods.
        map.put("cat_id", goupid);
        map.put("start_price", startPrice);
        map.put("end_price", endPrice);
        map.put("store_name", shop_id);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.GetStoreGoodsByCatId, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("GetStoreGoodsByCatId", json + "");
                try {
                    if (context != null) {
                        if (((LMFragmentActivity) context).code(json)) {
                            JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            LeiMuMode mode = gson.fromJson(String.valueOf(jsonobject), LeiMuMode.class);
                            if (page == 1) {
                                goodsInterface.refreshEnd(mode.getGoods_list());
                                // Besides the goods list, refreshEndPlu receives the whole
                                // LeiMuMode, but only on the first page-1 success on this
                                // instance.
                                if (isFirstLoadShops) {
                                    goodsInterface.refreshEndPlu(mode);
                                    isFirstLoadShops = false;
                                }
                            } else {
                                goodsInterface.loadEnd(mode.getGoods_list());
                            }
                        } else
                            ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 折扣商品搜索列表
     *
     * @param page
     */

    public void sousuodiscountList(final int page, String goupid, final String startPrice, final String endPrice, final String shop_id) {
        // Takes the same arguments and follows the same flow as sousuoList, but posts to a URL
        // built from Http_URL.BASE and a fixed endpoint name; goupid is sent as keyword.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("keyword", goupid);
        map.put("start_price", startPrice);
        map.put("end_price", endPrice);
        map.put("store_name", shop_id);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.BASE + "GetStoreGoodsForRootCategory20170612", map, new ContentTypeInterceptor(), new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("SearchStoreGoodsList", "jsonObject = " + json + " page = " + page + " groupId = " + goupid);
                try {
                    if (context != null) {
                        if (((LMFragmentActivity) context).code(json)) {
                            JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            PromotionMode mode = gson.fromJson(String.valueOf(jsonobject), PromotionMode.class);
                            if (page == 1) {
                                goodsInterface.refreshEnd(mode.getData());
                                if (isFirstLoadShops) {
                                    goodsInterface.refreshEndPlu(mode);
                                    isFirstLoadShops = false;
                                }
                            } else {
                                goodsInterface.loadEnd(mode.getData());
                            }
                        } else {
                            // A reply that fails code() is reported to the listener as noneData
                            // rather than toasted, so the listener decides what to show.
                            goodsInterface.noneData();
                        }
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, true);
    }

    /**
     * 商品列表搜索
     *
     * @param page
     */
    public void sousuoList(final int page, String goupid, final String startPrice, final String endPrice, final String shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The goupid argument carries the search text and is sent as keyword, not as a group id.
        map.put("keyword", goupid);
        map.put("start_price", startPrice);
        map.put("end_price", endPrice);
        map.put("store_name", shop_id);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.SearchStoreGoodsList, map, new ContentTypeInterceptor(), new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("SearchStoreGoodsList", "jsonObject = " + json + " page = " + page + " groupId = " + goupid);
                try {
                    if (context != null) {
                        if (((LMFragmentActivity) context).code(json)) {
                            JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            PromotionMode mode = gson.fromJson(String.valueOf(jsonobject), PromotionMode.class);
                            if (page == 1) {
                                goodsInterface.refreshEnd(mode.getData());
                                // Trace: a first sousuoList(1, ...) success calls refreshEnd and
                                // then refreshEndPlu and sets the flag false. A second
                                // sousuoList(1, ...) calls only refreshEnd, and sousuoList(2, ...)
                                // calls loadEnd.
                                if (isFirstLoadShops) {
                                    goodsInterface.refreshEndPlu(mode);
                                    isFirstLoadShops = false;
                                }
                            } else {
                                goodsInterface.loadEnd(mode.getData());
                            }
                        } else {
                            goodsInterface.noneData();
                        }
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, true);
    }

    /**
     * 店铺商品列表
     *
     * @param page
     */
    public void shopGoodsList(final int page, String goupid) {
        // The result object is read two ways. Gson maps it to LeiMuMode for the goods, and on page
        // 1 four of its fields are read directly into a StoreStoryMode.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("store_id", goupid);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.GetStoreGoodsByStoreId, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("GetStoreGoodsByStoreId", json + "");
                try {
                    if (context != null) {
                        JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            LeiMuMode mode = gson.fromJson(String.valueOf(jsonobject), LeiMuMode.class);
                            if (page == 1) {
                                // optString and optInt return defaults for missing keys, so a
                                // result lacking store_intro or totalCount still builds a
                                // StoreStoryMode. If result itself is absent, the call throws and
                                // toastERROR runs.
                                StoreStoryMode storeStoryMode = new StoreStoryMode(jsonobject.optString("store_intro"), jsonobject.optString("store_tale_ico"),jsonobject.optString("store_tale_desc"), jsonobject.optInt("totalCount"));
                                goodsInterface.refreshEnd(mode.getGoods_list());
                            // Page 1 makes two listener calls in order: the goods through
                            // refreshEnd, then the StoreStoryMode through loadEnd.
                            goodsInterface.loadEnd(storeStoryMode);
                        } else
                            goodsInterface.loadEnd(mode.getGoods_list());
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }

    /**
     * 店铺列表超值商品
     *
     * @param page
     */

    public void shopCheapGoodsList(final int page, String goupid) {
        // Follows the same flow as shopGoodsList against GetJuStoreGoodsList, but page 1 delivers
        // only the goods list, with no store story.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("store_id", goupid);
        if (LMTool.user.isok()) {
            map.put("token", LMTool.user.getToken());
        }
        ((LMFragmentActivity) context).postString(Http_URL.GetJuStoreGoodsList, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.d("GetStoreGoodsByStoreId", json + "");
                try {
                    if (context != null) {
                        JSONObject jsonobject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            LeiMuMode mode = gson.fromJson(String.valueOf(jsonobject), LeiMuMode.class);
                            if (page == 1) {
                                goodsInterface.refreshEnd(mode.getGoods_list());
                        } else
                            goodsInterface.loadEnd(mode.getGoods_list());
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) context).toastERROR("" + e);
                }
            }
        }, false);
    }
}
