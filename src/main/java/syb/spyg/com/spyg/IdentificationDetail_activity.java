/*
 * Shows a product detail screen from two chained requests: getQtAuthenticationGoodsDetail fills
 * the product image and one row per store, then SearchProductById looks up the product named by
 * the first reply's sys_goods_id. Each store row's button opens that store's URL in
 * TmallWebActivity. When the lookup returns a product, clicking identificationdetail_shiyongshuo
 * opens a bottom dialog with four WebView pages, switched by radio buttons or by paging, filled
 * from list_modes. The dialog's views are kept in fields so the list, gesture and page listeners
 * can reach them after showDialog returns.
 */
package syb.spyg.com.spyg;

import adapter.Dialog_shuolistAdaper;
import com.ixranor.adaper.MyAdapter;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.CircleImageView;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMViewHolder;
import welderia.ViewTool;

import model.CommodityList_mode;
import model.Public_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import web.TmallWebActivity;
import web.Web_Tool;

public class IdentificationDetail_activity extends LMFragmentActivity implements
        View.OnTouchListener {
    /**
     * One map per store row, keyed vote_id, vote_store_name and webview_url; addview renders it
     * and each row's click reads its entry back by index.
     */
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    /**
     * Reused for every slide; each start assigns a new TranslateAnimation, so the field only holds
     * the latest one.
     */
    private Animation animation;
    LinearLayout body_linearlayout;

    @ViewInject(id = R.id.identificationdetail_lin)
    LinearLayout identificationdetail_lin;
    @ViewInject(id = R.id.identificationdetail_shiyongshuo)
    TextView identificationdetail_shiyongshuo;
    TextView title;
    TextView price;
    @ViewInject(id = R.id.identificationdetail_image)
    ImageView identificationdetail_image;
    @ViewInject(id = R.id.identificationdetail_name)
    TextView identificationdetail_name;
    private Public_mode public_mode;
    CircleImageView id_fenleilist_img;
    // 滑动层
    LinearLayout web_diolog_lay;
    // 不同webview
    WebView[] webViews = new WebView[4];
    // 顶部选择层
    ViewPager viewPager;
    // 顶部选择层
    MyAdapter myAdapter;
    /**
     * Tab buttons for the four pages; index i selects ViewPager page i, which shows webViews[i].
     */
    RadioButton[] textviews = new RadioButton[4];
    GestureDetector gesture_detector;
    // 说listview
    ListView dialog_list;
    Dialog_shuolistAdaper dialog_shuolistAdaper;

    /**
     * Replaced in lod_json_sys, which adds at most one parsed product; showDialog and right_layout
     * choose their layout by its size.
     */
    private List<CommodityList_mode> list_modes = new ArrayList<CommodityList_mode>();

    @Override
    public Integer getContent() {
        return R.layout.identificationdetail_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("认证商品");
        setNOLMtitle("认证商品详情");
        // Public_mode from the launching screen: context is sent as c_goods_id, context1 is shown
        // as the product name.
        public_mode = (Public_mode) getLMMode(IdentificationDetail_activity.class);
        // Fed by onTouch, which right_layout attaches to the dialog body only when list_modes
        // holds more than one product.
        gesture_detector = new GestureDetector(this, new MyGestureListener());
        identificationdetail_name.setText(public_mode.context1);
    }

    @Override
    protected void init() {
        lod_json_s();
    }

    private void addview() {
        // Clearing first keeps the rows matching mapList; lod_json_s calls this after every added
        // entry, and the last call leaves exactly one row per map.
        identificationdetail_lin.removeAllViews();
        for (int i = 0; i < mapList.size(); i++) {
            View view = LinearLayout.inflate(this, R.layout.identificationdetail_item, null);
            TextView identificationdetail_item_shop = LMViewHolder.get(view,
                    R.id.identificationdetail_item_shop);
            TextView identificationdetail_item_pingtai = LMViewHolder.get(view, R.id.identificationdetail_item_pingtai);
            TextView identificationdetail_item_jin = LMViewHolder.get(view, R.id.identificationdetail_item_jin);
            identificationdetail_item_shop.setText(mapList.get(i).get("vote_store_name"));
            // A row without a store URL hides its button; INVISIBLE, unlike GONE, keeps its space
            // so rows stay aligned.
            if(mapList.get(i).get("webview_url").equals("") || mapList.get(i).get("webview_url") == null){
                identificationdetail_item_jin.setVisibility(View.INVISIBLE);
            }else {
                identificationdetail_item_jin.setVisibility(View.VISIBLE);
            }
            // Copied into a final local so the click listener reads the row index it was built
            // for.
            final int j = i;
            identificationdetail_item_jin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Public_mode public_mode = new Public_mode();
                    public_mode.url = mapList.get(j).get("webview_url");
                    public_mode.context = mapList.get(j).get("vote_store_name");
                    startLMActivity(TmallWebActivity.class, public_mode);
                }
            });
            identificationdetail_lin.addView(view);
        }
    }

    public void lod_json_s() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("c_goods_id", public_mode.context);
        // On success the reply's result object gives qt_goods (image and sys_goods_id) and the
        // qt_goods_stores array (store rows).
        postString("getQtAuthenticationGoodsDetail", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonob) {
                Log.d("认证商品详情", "" + jsonob);
                try {
                    if (code(jsonob)) {
                        JSONObject jso1 = jsonob.optJSONObject("result");
                        JSONObject jso = jso1.optJSONObject("qt_goods");
                        finalB(identificationdetail_image, jso.optString("main_image"));
                        JSONArray jsb1 = jso1.optJSONArray("qt_goods_stores");
                        // For example, two stores in qt_goods_stores add two maps and two rows; an
                        // empty array adds none, and the lookup below still runs.
                        for (int i = 0; i < jsb1.length(); i++) {
                            JSONObject jsonob1 = jsb1.optJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("vote_id", jsonob1.optString("qt_store_goods_id"));
                            map.put("vote_store_name", jsonob1.optString("store_goods_name"));
                            map.put("webview_url", jsonob1.optString("store_goods_url"));
                            mapList.add(map);
                            addview();
                        }
                        // The second request runs only after this reply succeeds, because it needs
                        // the sys_goods_id read here.
                        lod_json_sys(jso.optString("sys_goods_id"));
                    } else
                        toast(mess(jsonob));
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }

    public void lod_json_sys(String sys_goods_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goods_id", sys_goods_id);
        postString("SearchProductById", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonob) {
                Log.e("JSON21", "" + jsonob);
                try {
                    // Reset before the code check, so a failed lookup leaves the list empty
                    // instead of keeping older products.
                    list_modes = new ArrayList<CommodityList_mode>();
                    if (code(jsonob)) {
                        JSONArray jsonArray = jsonob.optJSONArray("result");
                        // Only the first result element is parsed, so list_modes ends with one
                        // product here; with none, the click only shows a toast, which means
                        // showDialog never sees an empty list from this path.
                        if (jsonArray.length() >= 1) {
                            JSONObject jsb = jsonArray.optJSONObject(0);
                            Gson gson = new Gson();
                            CommodityList_mode mo = gson
                                    .fromJson("" + jsb,
                                            CommodityList_mode.class);
                            list_modes.add(mo);
                            identificationdetail_shiyongshuo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDialog();
                                }
                            });
                        } else {
                            identificationdetail_shiyongshuo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toast("该商品暂无识用说信息");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        });
    }

    private void showDialog() {
        final List<View> lists = new ArrayList<View>();
        // 实例化dialog(内容自由)
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        // AlertDialog builds its own layout when shown, so the window content is replaced only
        // after show().
        dialog.show();
        Window window = dialog.getWindow();
        LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.alertdialog, null);
        window.setContentView(linearLayout1);
        // 设置窗体位置与宽高
        WindowManager.LayoutParams wl = window.getAttributes();
        Rect rect = new Rect();
        View view = window.getDecorView();// 获得当前窗口装饰的最顶层的父view。
        view.getWindowVisibleDisplayFrame(rect);// 获得应用区域
        // Divides before multiplying, in integers: a window_height of 1000 gives 333 * 2 = 666
        // pixels, and 1920 gives 1280.
        wl.height = (LMApplication.window_height / 3) * 2;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);

        // 返回键
        ImageButton web_diolog_back = (ImageButton) window
                .findViewById(R.id.web_diolog_back);
        web_diolog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // 获取识用说具体需要加载的页面
        View vv = LinearLayout.inflate(getApplicationContext(),
                R.layout.shiyongshuodetils, null);
        // 说listview
        dialog_shuolistAdaper = new Dialog_shuolistAdaper(IdentificationDetail_activity.this);
        dialog_list = (ListView) window.findViewById(R.id.web_diolog_list);
        // 换
        web_diolog_lay = (LinearLayout) window.findViewById(R.id.web_diolog_lay);

        // Builds the four pages in order; lists[i] is both ViewPager page i and the view Web_Tool
        // takes to supply webViews[i], so tab, page and URL indexes line up.
        for (int i = 0; i < webViews.length; i++) {
            View linear = LinearLayout.inflate(this, R.layout.danyi_webview,
                    null);
            lists.add(linear);
            webViews[i] = new Web_Tool().Web_Tool(lists.get(i));
        }

        // 详情
        title = (TextView) vv.findViewById(R.id.shiyongbaodetils_name);
        price = (TextView) vv.findViewById(R.id.shiyongbaodetils_money);

        // 顶部选项，点击切换页面
        final int[] rad_id = {R.id.shiyongbaodetils_radio1,
                R.id.shiyongbaodetils_radio2, R.id.shiyongbaodetils_radio3,
                R.id.shiyongbaodetils_radio4};
        for (int i = 0; i < textviews.length; i++) {
            textviews[i] = (RadioButton) vv.findViewById(rad_id[i]);
            // Tab 0 starts highlighted to match the ViewPager's first page; huadong updates the
            // colours on later page changes.
            if (i == 0)
                textviews[i].setTextColor(ContextCompat.getColor(IdentificationDetail_activity.this, R.color.zhuyanse));
            else
                textviews[i].setTextColor(ContextCompat.getColor(IdentificationDetail_activity.this, R.color.black));
            final int q = i;
            // The listener reads the viewPager field when clicked, by which time the lines below
            // have assigned it.
            textviews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(q);
                }
            });
        }
        myAdapter = new MyAdapter(lists);
        viewPager = (ViewPager) vv.findViewById(R.id.shiyongbaodetils_viewpage);
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new huadong());

        // Runs before either branch because both use id_fenleilist_img and body_linearlayout set
        // up there.
        right_layout(vv);

        // One product goes straight to its detail view; more than one first shows the product
        // list, and a list item click opens the detail.
        if (list_modes.size() <= 1) {
            // 单一页面
            dandu(vv);
        } else {

            show_list_shuoshuo();
            left_layout(window, vv, dialog);
        }

    }

    /**
     * 右边隐藏
     */
    public void right_layout(View vv) {
        // 系统管理
        LinearLayout view_system = (LinearLayout) vv
                .findViewById(R.id.system_lay);
        // The system-management section stays hidden in this dialog.
        view_system.setVisibility(View.GONE);
        // 非系统管理
        body_linearlayout = (LinearLayout) vv
                .findViewById(R.id.shiyongbaodetils_lay);
        id_fenleilist_img = (CircleImageView) vv
                .findViewById(R.id.shiyongbaodetils_img);
        id_fenleilist_img.setUseDefaultStyle(false);
        // Swipes are tracked only when there is a list to swipe back to.
        if (list_modes.size() > 1) {
            body_linearlayout.setOnTouchListener(this);
        }
        // Being clickable lets the layout consume ACTION_DOWN itself, since onDown returns false,
        // so later move and up events still reach onTouch and a fling can be detected.
        body_linearlayout.setLongClickable(true);
        body_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 左边说
     */
    public void left_layout(Window window, final View vv,
                            final AlertDialog dialog) {
        dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i,
                                    long id) {
                // vv must have no parent here; the right-swipe handler removes it again after its
                // slide-out, so a later item click can add it anew.
                web_diolog_lay.addView(vv);
                // List slides out to the left while the detail slides in from the right, both over
                // 300 ms; fillAfter keeps each at its end position.
                animation = new TranslateAnimation(0, -LMApplication.window_width, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                dialog_list.startAnimation(animation);

                animation = new TranslateAnimation(LMApplication.window_width, 0, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                web_diolog_lay.startAnimation(animation);
                dialog_list.setVisibility(View.GONE);
                // web推出列表 切换到view
                finalB(id_fenleilist_img, list_modes.get(i).getP_img_url());
                title.setText(list_modes.get(i).getP_name());
                price.setText(ViewTool.money(list_modes.get(i).getRef_price(),
                        "参考价格 "));
                // Page order is fixed: 0 pinjian, 1 yingyong, 2 kehu, 3 guige, matching the tab
                // order.
                webViews[0].loadUrl(list_modes.get(i).getPinjian());
                webViews[1].loadUrl(list_modes.get(i).getYingyong());
                webViews[2].loadUrl(list_modes.get(i).getKehu());
                webViews[3].loadUrl(list_modes.get(i).getGuige());
            }
        });
    }

    /**
     * 单一页面
     */
    public void dandu(View vv) {
        // vv is freshly inflated in each showDialog, so clearing the layout is all that is needed
        // before adding it.
        web_diolog_lay.removeAllViews();
        dialog_list.setVisibility(View.GONE);
        web_diolog_lay.addView(vv);
        // Needs at least one product; lod_json_sys attaches the listener that opens the dialog
        // only after adding one.
        finalB(id_fenleilist_img, list_modes.get(0).getP_img_url());
        title.setText(list_modes.get(0).getP_name());
        price.setText(ViewTool.money(list_modes.get(0).getRef_price(), "参考价格 "));
        webViews[0].loadUrl(list_modes.get(0).getPinjian());
        webViews[1].loadUrl(list_modes.get(0).getYingyong());
        webViews[2].loadUrl(list_modes.get(0).getKehu());
        webViews[3].loadUrl(list_modes.get(0).getGuige());
    }

    /**
     * 说listview
     */
    public void show_list_shuoshuo() {
        // Points the adapter at the current list before attaching it, so the list view shows every
        // parsed product.
        dialog_shuolistAdaper.dialog_listMode = list_modes;
        dialog_list.setAdapter(dialog_shuolistAdaper);
        dialog_shuolistAdaper.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bb = false;
        try {
            // Returns the detector's result, which is false for every callback in
            // MyGestureListener, so the layout's own click handling still runs; an exception is
            // printed and the event is reported as unhandled.
            bb = gesture_detector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bb;
    }

    /**
     * 手势事件
     */
    class MyGestureListener implements GestureDetector.OnGestureListener {

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            System.out.println("滑" + e1.getX() + e2.getX());
            // Distances are in pixels along x only: a fling from x=500 to x=300 is 200 to the left
            // and is only logged, while one from 100 to 400 is 300 to the right and slides the
            // list back; each also needs a horizontal speed above 50.
            if (e1.getX() - e2.getX() > 100
                    && Math.abs(velocityX) > 50) {
                System.out.println("左滑" + e1.getX() + e2.getX());
            } else if (e2.getX() - e1.getX() > 100
                    && Math.abs(velocityX) > 50) {
                System.out.println("右滑" + e1.getX() + e2.getX());
                // 显示

                animation = new TranslateAnimation(0, LMApplication.window_width, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                web_diolog_lay.startAnimation(animation);

                animation = new TranslateAnimation(-LMApplication.window_width, 0, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                dialog_list.startAnimation(animation);

                // The 300 ms delay matches the animation, so the detail finishes sliding before
                // its views are removed; the removal also frees vv for the next item click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        web_diolog_lay.removeAllViews();
                    }
                }, 300);

            }
            return false;
        }

        public void onLongPress(MotionEvent e) {

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        public void onShowPress(MotionEvent e) {

        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    /**
     * 页面滑动监听
     */
    public class huadong implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the tabs in step when the user pages by swiping: selecting page 2, for
            // example, checks textviews[2] and turns it zhuyanse while the other three turn black.
            textviews[arg0].setChecked(true);
            for (int i = 0; i < textviews.length; i++) {
                if (i == arg0) {
                    textviews[i]
                            .setTextColor(ContextCompat.getColor(IdentificationDetail_activity.this, R.color.zhuyanse));
                } else {
                    textviews[i]
                            .setTextColor(ContextCompat.getColor(IdentificationDetail_activity.this, R.color.black));
                }
            }
        }

    }

}
