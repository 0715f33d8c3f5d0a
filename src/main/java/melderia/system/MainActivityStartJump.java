/*
 * Routes a MainActivityIntentModel to a screen by its integer intent type, in two ways.
 * startIntent opens feature activities directly. jumpToDefiontion either opens a web page from the
 * model's JSON or hands a new model to MainNewActivity. Both methods switch on the same type
 * constants but map them differently, and a type with no matching case does nothing.
 */
package melderia.system;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import brabenor.GoodsActivity;

import model.NotificationMode;
import model.Public_mode;

import newactivity.BrandActivity;
import newactivity.JhActivity;

import newmodel.MainActivityIntentModel;

import org.json.JSONException;
import org.json.JSONObject;

import syb.spyg.com.spyg.MainNewActivity;

import web.OneWebActivity;

/**
 * 主页面类型跳转
 */

public class MainActivityStartJump {

    /**
     * Intent type codes shared by both routing methods; startIntent rejects negative values before
     * switching.
     */
    public static final int Start_Intent_Posh = 0;
    public static final int Start_Intent_Party_Time = 1;
    public static final int Start_Intent_Goods_Activity = 2;
    public static final int Start_Intent_Brand = 3;

    /**
     * 根据类型启动对应页面
     */
    public static void startIntent(Context context, MainActivityIntentModel mainActivityIntentModel) {
        if (mainActivityIntentModel == null || mainActivityIntentModel.getIntentType() < 0) {
            return;
        }
        switch (mainActivityIntentModel.getIntentType()) {
            case Start_Intent_Posh:
                // The value is a JSON push payload parsed with Gson. Only flag "4" with a
                // non-empty message url opens a screen, and the intent it starts carries no
                // extras. Flags 1, 3, 5 and 6, and any other flag, start nothing.
                if (!TextUtils.isEmpty(mainActivityIntentModel.getVal())) {
                    NotificationMode pushModel = new Gson().fromJson(mainActivityIntentModel.getVal(),
                            NotificationMode.class);
                    if (!TextUtils.isEmpty(pushModel.getFlag())) {
                        switch (pushModel.getFlag()) {
                            case "1":
                            case "3":
                            case "5":
                            case "6":
                                break;
                            case "4":
                                if (!TextUtils.isEmpty(pushModel.getMsg_url())) {
                                    Intent intent = new Intent(context, JhActivity.class);
                                    context.startActivity(intent);
                                }
                                break;
                        }
                    }

                }
                break;
            case Start_Intent_Party_Time:
                Intent intent = new Intent(context, JhActivity.class);
                context.startActivity(intent);
                break;
            case Start_Intent_Goods_Activity:
                context.startActivity(new Intent(context, GoodsActivity.class));
                break;
            case Start_Intent_Brand:
                context.startActivity(new Intent(context, BrandActivity.class));
                break;

        }
    }

    /**
     * 根据类型跳转到网页或主页对应栏目
     */
    public static void jumpToDefiontion(Context context, MainActivityIntentModel mainActivityIntentModel){
        // The model must be non-null, because its type is read without a check. Type 3 has no case
        // here. Type 4 opens MainNewActivity with a model built from 3, while types 1 and 2 pass
        // on their own number.
        switch (mainActivityIntentModel.getIntentType()) {
            case Start_Intent_Posh:
            try {
                 JSONObject webji = mainActivityIntentModel.getJsonObject();
                 // A null JSON object opens nothing. A missing link_url key throws JSONException,
                 // which is printed, and no page opens.
                 if (webji != null) {
                   Public_mode time = new Public_mode();
                   time.url = webji.getString("link_url");
                   Intent main = new Intent(context, OneWebActivity.class);
                   // The Public_mode goes into the intent under OneWebActivity's simple class name
                   // as the extra key.
                   main.putExtra(OneWebActivity.class.getSimpleName(), time);
                   context.startActivity(main);
                 }
                 } catch (JSONException e) {
                 e.printStackTrace();
                 }
            break;
            case Start_Intent_Party_Time:
                MainNewActivity.startIntent(context,new MainActivityIntentModel(1));
                break;
            case Start_Intent_Goods_Activity:
                MainNewActivity.startIntent(context,new MainActivityIntentModel(2));
                break;
            case 4:
                MainNewActivity.startIntent(context,new MainActivityIntentModel(3));
                break;
        }
    }

}
