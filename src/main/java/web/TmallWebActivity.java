package web;

import adapter.Dialog_shuolistAdaper;
import com.ixranor.adaper.MyAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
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
import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewTool;

import model.CommodityList_mode;
import model.Public_mode;

import org.json.JSONArray;
import org.json.JSONObject;

public class TmallWebActivity extends LMFragmentActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView title_right_image;
    private ImageView title_right_image1;
    private Public_mode public_mode;
    private WebView webview;
    private TextView tmallweb_daiweiquan;
    private TextView tmallweb_dianping;
    private LinearLayout mToolBar;
    private ImageView title_left_image;
    public ImageView tmallweb_shiyongshuo;//使用说按钮
    private ImageView dilog_imageView;
    GestureDetector gesture_detector;
    Dialog_shuolistAdaper dialog_shuolistAdaper;
    LinearLayout web_diolog_lay;
    /**
     * 这是右侧4张内容的控件
     */
    LinearLayout body_linearlayout;
    TextView title;
    TextView price;
    ViewPager viewPager;
    RadioButton[] textviews = new RadioButton[4];
    WebView[] webViews = new WebView[4];
    MyAdapter myAdapter;
    CircleImageView id_fenleilist_img;
    private Animation animation;
    String shop_one;
    AnimationDrawable animationDrawable;
    // 这是列表的控件
    ListView dialog_list;
    //这是联网需要的数据
    private List<CommodityList_mode> list_modes = new ArrayList<>();
    /**
     * 接口类型
     */
    int URL_ID;
    String uurrll = "";//控制onPageFinished 可以进入多次的问题


    @Override
    public Integer getContent() {
        return R.layout.mallweb;
    }

    @Override
    protected void findViews() {
        title_right_image = findViewById(R.id.title_right_image);
        title_right_image1 = findViewById(R.id.title_right_image2);
        tmallweb_shiyongshuo = findViewById(R.id.tmallweb_shiyongshuo);
        webview = findViewById(R.id.id_itemmode_webview);
        tmallweb_daiweiquan = findViewById(R.id.tmallweb_daiweiquan);
        tmallweb_dianping = findViewById(R.id.tmallweb_dianping);
        mToolBar = findViewById(R.id.system_lay);
        title_left_image = findViewById(R.id.title_left_image);
        dilog_imageView = findViewById(R.id.loadingImageView);
        //动画效果
        animationDrawable = (AnimationDrawable) dilog_imageView.getBackground();
        animationDrawable.start();
    }

    @Override
    protected void init() {
        public_mode = (Public_mode) getLMMode(TmallWebActivity.class);
        setLMtiele(public_mode.context);
        tmallweb_shiyongshuo.setOnClickListener(this);

        title_right_image.setOnClickListener(this);
        title_right_image.setVisibility(View.VISIBLE);

        title_right_image1.setOnClickListener(this);
        title_right_image1.setVisibility(View.VISIBLE);

        title_right_image.setImageResource(R.drawable.web_refresh);
        title_right_image1.setImageResource(R.drawable.web_close);


        title_left_image.setOnClickListener(this);

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        }
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new webViewClient());
        webview.loadUrl(public_mode.url);
        gesture_detector = new GestureDetector(this, new MyGestureListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                if (webview.canGoBack()) {
                    go_back();
                } else {
                    finish();
                }
                break;
            case R.id.title_right_image:
                webview.reload();
                break;
            case R.id.title_right_image2:
                finish();
                break;

        }
    }

    public void go_back() {
        if (shop_one != null && shop_one.equals(uurrll)) {
            finish();
        } else {
            webview.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            go_back();
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    public void sssd() {
        tmallweb_shiyongshuo.setVisibility(View.VISIBLE);
        animation = new TranslateAnimation(ViewTool.dip2px(this, 70), 0, 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        tmallweb_shiyongshuo.startAnimation(animation);
        tmallweb_shiyongshuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void sssd_bac() {
        animation = new TranslateAnimation(0, ViewTool.dip2px(this, 70), 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        tmallweb_shiyongshuo.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tmallweb_shiyongshuo.setVisibility(View.GONE);
            }
        }, 1000);


    }

    /**
     * 查找相似产品
     */
    public void lod_json(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", "1");
        map.put("num", "5");
        postString("shiyongshuo_url", map, new LmCallback() {

            @Override
            public void onSucceed(JSONObject jsonObject) {

                Log.e("JSON21", "" + jsonObject);
                try {
                    list_modes = new ArrayList<>();
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        int num = jsonArray.length();
                        for (int i = 0; i < num; i++) {
                            JSONObject jsb = jsonArray.optJSONObject(i);
                            Gson gson = new Gson();
                            CommodityList_mode mode = gson.fromJson("" + jsb, CommodityList_mode.class);
                            list_modes.add(mode);
                        }
                        if (num > 0) {
                            sssd();
                        }
                    }
                } catch (Exception e) {
                    toastERROR("" + e);
                }
            }
        }, false);
    }

    //真正实现弹出的对话框
    private void showDialog() {
        List<View> lists = new ArrayList<>();
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialog, null);
        window.setContentView(linearLayout1);// 此处可以是其他任意类型的View容器
        WindowManager.LayoutParams windowparams = window.getAttributes();
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        windowparams.height = LMApplication.window_height / 3 * 2;
        windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.web_diolog_back);
        web_diolog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /**
         * 实际内容
         */
        final View detailView = LinearLayout.inflate(getApplicationContext(), R.layout.shiyongshuodetils, null);
        //这里是实现实现滑动切换功能---------------------------------------------------------------
        dialog_shuolistAdaper = new Dialog_shuolistAdaper(this);
        dialog_list = (ListView) window.findViewById(R.id.web_diolog_list);

        web_diolog_lay = (LinearLayout) window.findViewById(R.id.web_diolog_lay);
        /**
         * 这是右侧4张内容的控件
         */
        for (int i = 0; i < webViews.length; i++) {
            View linear = LinearLayout.inflate(this, R.layout.danyi_webview, null);
            lists.add(linear);
            webViews[i] = new Web_Tool().Web_Tool(lists.get(i));
        }
        title = (TextView) detailView.findViewById(R.id.shiyongbaodetils_name);
        price = (TextView) detailView.findViewById(R.id.shiyongbaodetils_money);
        int[] rad_id = {R.id.shiyongbaodetils_radio1, R.id.shiyongbaodetils_radio2, R.id.shiyongbaodetils_radio3, R.id.shiyongbaodetils_radio4};
        for (int i = 0; i < textviews.length; i++) {
            textviews[i] = (RadioButton) detailView.findViewById(rad_id[i]);
            if (i == 0) {
                textviews[i].setTextColor(ContextCompat.getColor(this, R.color.zhuyanse));
            } else {
                textviews[i].setTextColor(ContextCompat.getColor(this, R.color.black));
            }
            final int position = i;
            textviews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        /**
         * viewpage 的实现
         */
        myAdapter = new MyAdapter(lists);
        viewPager = (ViewPager) detailView.findViewById(R.id.shiyongbaodetils_viewpage);
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new huadong());
        /**
         * 右侧布局
         */
        right_layout(detailView);
        /**
         * 如果只有一条就直接显示在界面上,有多条数据才会执行下面的列表数据
         */
        if (list_modes.size() <= 1) {
            dandu(detailView);
        } else {
            show_list_shuoshuo();
            left_layout(window, detailView, dialog);
        }
    }

    /**
     * 右侧布局方法-------------------------------------------------------------------------------------------------------------
     */
    public void right_layout(View detailView) {
        //把mode 条隐藏了
        LinearLayout mToolBar = (LinearLayout) detailView.findViewById(R.id.system_lay);
        mToolBar.setVisibility(View.GONE);

        body_linearlayout = (LinearLayout) detailView.findViewById(R.id.shiyongbaodetils_lay);
        id_fenleilist_img = (CircleImageView) detailView.findViewById(R.id.shiyongbaodetils_img);
        id_fenleilist_img.setUseDefaultStyle(false);
        if (list_modes.size() > 1) {
            body_linearlayout.setOnTouchListener(this);
        }
        body_linearlayout.setLongClickable(true);
        body_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 左侧页面的滑动
     */
    public void left_layout(final Window window, final View detailView, final AlertDialog dialog) {
        dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                web_diolog_lay.addView(detailView);
                animation = new TranslateAnimation(0, -LMApplication.window_width, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                dialog_list.startAnimation(animation);
                animation = new TranslateAnimation(LMApplication.window_width, 0, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                web_diolog_lay.startAnimation(animation);
                dialog_list.setVisibility(View.GONE);
                finalB(id_fenleilist_img, list_modes.get(position).getP_img_url());
                title.setText(list_modes.get(position).getP_name());
                price.setText(ViewTool.money(list_modes.get(position).getRef_price(), "参考价格 "));
                webViews[0].loadUrl(list_modes.get(position).getPinjian());
                webViews[1].loadUrl(list_modes.get(position).getYingyong());
                webViews[2].loadUrl(list_modes.get(position).getKehu());
                webViews[3].loadUrl(list_modes.get(position).getGuige());
            }
        });
    }

    public void dandu(View detailView) {
        web_diolog_lay.removeAllViews();
        dialog_list.setVisibility(View.GONE);
        web_diolog_lay.addView(detailView);
        finalB(id_fenleilist_img, list_modes.get(0).getP_img_url());
        title.setText(list_modes.get(0).getP_name());
        price.setText(ViewTool.money(list_modes.get(0).getRef_price(), "参考价格 "));
        webViews[0].loadUrl(list_modes.get(0).getPinjian());
        webViews[1].loadUrl(list_modes.get(0).getYingyong());
        webViews[2].loadUrl(list_modes.get(0).getKehu());
        webViews[3].loadUrl(list_modes.get(0).getGuige());
    }

    /**
     * 通用的方法
     */
    public void show_list_shuoshuo() {
        dialog_shuolistAdaper.dialog_listMode = list_modes;
        dialog_list.setAdapter(dialog_shuolistAdaper);
        dialog_shuolistAdaper.notifyDataSetChanged();
    }

    //实现头部滑动切换方法
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return gesture_detector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //创建一个长按对话框
    public void Long_dialog(String url) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.shouye_shangcheng_jianjie, null);
        window.setContentView(linearLayout1);// 此处可以是其他任意类型的View容器
        WindowManager.LayoutParams windowparams = window.getAttributes();
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        windowparams.height = LMApplication.window_height / 3 * 2;
        windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        new Web_Tool(linearLayout1, url);

        ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.shouye_shangcheng_jianjie_back);
        web_diolog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button shouye_shangcheng_jianjie_go = (Button) window.findViewById(R.id.shouye_shangcheng_jianjie_go);
        shouye_shangcheng_jianjie_go.setVisibility(View.GONE);
    }

    /**
     * 请求数据，统计
     */
    public void lod_json_url(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("v_url", url);
        postString(Http_URL.AccessedUrlStat, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("偷偷传", "" + jsonObject);
            }
        }, false);
    }

    /**
     * 请求数据，传ID
     */
    private void dingdan(String url, int index) {
        String order_id = url.substring(url.indexOf(LMApplication.tmallGuiZe_modes.get(index).getPattern_order_id()), url.length());
        order_id = order_id.replace(LMApplication.tmallGuiZe_modes.get(index).getPattern_order_id() + "=", "");
        if (order_id.indexOf("&") != -1) {
            order_id = order_id.substring(0, order_id.indexOf("&"));
        }
        Log.d("dingdan", order_id);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        postString("TmallOrderCommit", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.d("偷偷传id", "" + jsonObject);
            }
        }, false);
    }

    /**
     * viewpage 里面的内容----------------------------------------------------------------------------------------------------------------
     */
    public class huadong implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            textviews[position].setChecked(true);
            for (int i = 0; i < textviews.length; i++) {
                if (i == position) {
                    textviews[i].setTextColor(ContextCompat.getColor(TmallWebActivity.this, R.color.zhuyanse));
                } else {
                    textviews[i].setTextColor(ContextCompat.getColor(TmallWebActivity.this, R.color.black));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 弹出框的滑动效果------------------------------------------------------------------------------------------------------
     */
    class MyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        /**
         * 触摸时，用户手指在屏幕上滑动会触发这个方法
         *
         * @param e1        第一个点
         * @param e2        最后一个点
         * @param distanceX x方向上移动的距离
         * @param distanceY y方向上移动的距离
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        /**
         * 用户按下屏幕并且没有释放或者移动的时候触发这个方法
         *
         * @param e
         */
        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * 当快速滑动屏幕的时候会触发这个方法，也就是当手指离开屏幕的时候触发这个方法,在这个方法中完成翻页效果的实现~~
         *
         * @param e1        第一个点
         * @param e2        最后一个点
         * @param velocityX x方向上的速度
         * @param velocityY y方向上的速度
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, float velocityY) {
            System.out.println("滑" + e1.getX() + e2.getX());
            if ((e1.getX() - e2.getX()) > 100 && Math.abs(velocityX) > 50) {
                System.out.println("左滑" + e1.getX() + e2.getX());


            } else if ((e2.getX() - e1.getX()) > 100 && Math.abs(velocityX) > 50) {
                System.out.println("右滑" + e1.getX() + e2.getX());

                animation = new TranslateAnimation(0, LMApplication.window_width, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                web_diolog_lay.startAnimation(animation);
                animation = new TranslateAnimation(-LMApplication.window_width, 0, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                dialog_list.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        web_diolog_lay.removeAllViews();
                    }
                }, 300);

            }
            return false;
        }

    }

    /**
     * 关键字查找
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            Log.d("HTML", html);
            String html_title = LMTool.encodeString(LMApplication.pingtaiModeList.get(URL_ID).getPrefix_html());
            String html_foot = LMTool.encodeString(LMApplication.pingtaiModeList.get(URL_ID).getSufix_html());
            if (html.indexOf(html_title) != -1 && html.indexOf(html_foot) != -1) {
                String tltle_a = html.substring(html.indexOf(html_title), html.length());
                String tltle_b = tltle_a.substring(0, tltle_a.indexOf(html_foot));//查出的HTML名称
                String name_a = LMTool.delHTMLTag(tltle_b);
                name_a = LMTool.getTrueString(name_a);
                System.out.println("最后的HTML名称4" + name_a);
                lod_json(name_a);
            }
        }
    }

    /**
     * 网络监听
     */
    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("判断url", url);
            tmallweb_dianping.setVisibility(View.GONE);
            tmallweb_daiweiquan.setVisibility(View.GONE);

        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            //当当前赋值为空的时候,赋值给他
            if (url.indexOf(".m.tmall.com/?user") != -1) {
                if (shop_one == null && url.indexOf("https://") != -1) {
                    shop_one = url;
                }
            }
            //这是淘宝主页防止无限传值的空值
            if (url.equals("http://ai.m.taobao.com/")) {
                webview.loadUrl(public_mode.url);
                view.clearHistory();
                Log.d("爱淘宝啦", "爱淘宝啦");
            }
            if (!uurrll.equals(url)) {
                for (int i = 0; i < view.copyBackForwardList().getSize(); i++) {
                    if (view.copyBackForwardList().getItemAtIndex(i).getUrl().indexOf("http://ai.m.taobao.com/detail.html") != -1) {
                        view.clearHistory();
                        Log.d("判断", "清空");
                    }
                }
                if (!webview.canGoBack() && public_mode.weiquan) {
                    tmallweb_daiweiquan.setVisibility(View.VISIBLE);
                    tmallweb_daiweiquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < LMApplication.h5_modes.size(); i++) {
                                if (LMApplication.h5_modes.get(i).getPage_title().equals("识用宝维权机制")) {
                                    Long_dialog(LMApplication.h5_modes.get(i).getUrl_link());
                                    break;
                                }
                            }

                        }
                    });

                }
                //传url
                lod_json_url(url);
                Log.d("网页的Url", url);
                if (LMApplication.pingtaiModeList != null) {
                    for (int i = 0; i < LMApplication.pingtaiModeList.size(); i++) {
                        if (LMApplication.pingtaiModeList.get(i).getDetail_page_regular() != null &&
                                !LMApplication.pingtaiModeList.get(i).getDetail_page_regular().equals("")) {
                            if (url.indexOf(LMApplication.pingtaiModeList.get(i).getDetail_page_regular()) == 0) {
                                System.out.println("匹配上的Url    ++" + LMApplication.pingtaiModeList.get(i).getDetail_page_regular());
                                System.out.println("当前Url    ++" + url);
                                view.loadUrl("javascript:window.local_obj.showSource('<1>'" + "+document.getElementsByTagName('html')[0].innerHTML+'<2>');");
                                URL_ID = i;
                                break;
                            }
                            if (tmallweb_shiyongshuo.getVisibility() == View.VISIBLE) {
                                sssd_bac();
                            }
                        }
                    }
                }
                if (LMApplication.tmallGuiZe_modes != null) {
                    for (int i = 0; i < LMApplication.tmallGuiZe_modes.size(); i++) {
                        if (LMApplication.tmallGuiZe_modes.get(i).getUrl() != null && url.indexOf(LMApplication.tmallGuiZe_modes.get(i).getUrl()) == 0) {
                            System.out.println("匹配上的Url    ++" + LMApplication.tmallGuiZe_modes.get(i).getUrl());
                            System.out.println("当前Url    ++" + url);
                            dingdan(url, i);
                            break;
                        }
                    }
                }
                uurrll = url;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("weixin:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                TmallWebActivity.this.startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.indexOf("404 Not Found") != -1) {
                webview.loadUrl("file:///android_asset/tu.html");
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(TmallWebActivity.this)
                    .setMessage(origin + " 请求获取您的位置")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                dilog_imageView.setVisibility(View.GONE);
            } else {
                if (dilog_imageView.getVisibility() == View.GONE) {
                    dilog_imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
