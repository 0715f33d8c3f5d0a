/*
 * Backs a list of shop rows built from the string maps in SMaps and binds each shop's name, intro,
 * image and logo into a recycled row. A detail link shows only when recommend_desc is non-empty.
 * Tapping a row hands shop_url to the hosting activity's tiaozhuan helper. Tapping the link opens
 * Long_dialog, a bottom-anchored dialog whose WebView loads recommend_desc behind a frame-animated
 * loading image. The dialog's go button dismisses it and makes the same tiaozhuan call as a row
 * tap.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCApplication;
import com.torvatro.zhushou.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class QuanQiuAdaper extends MSCAdaper {

    /**
     * Assigned by the caller; a null list shows as zero rows, and each map is read for shop_name,
     * shop_intro, shop_img, platform_logo, recommend_desc and shop_url.
     */
    public List<Map<String, String>> SMaps;

    MSCActivity activity;

    public QuanQiuAdaper(Activity context) {
        super(context);
        // The cast requires the context to be an MSCActivity, otherwise the constructor throws
        // ClassCastException; the typed reference gives access to tiaozhuan and the layout
        // inflater used by the dialog.
        activity = (MSCActivity) context;
    }

    @Override
    public int getCount() {
        return SMaps == null ? 0 : SMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return SMaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View contview, ViewGroup parent) {
        Holder holder = null;
        // Child views are looked up only when a row is first inflated; the Holder stored as the
        // tag lets recycled rows skip the inflate and the lookups.
        if (contview == null) {
            holder = new Holder();
            contview = LinearLayout.inflate(myactivity,
                    R.layout.quanqiugou_list_item, null);
            holder.quanqiu_item_mingcheng = (TextView) BaseViewHolder.get(
                    contview, R.id.quanqiu_item_mingcheng);
            holder.quanqiu_item_fanwei = (TextView) BaseViewHolder.get(
                    contview, R.id.quanqiu_item_fanwei);
            holder.quanqiu_item_image = (ImageView) BaseViewHolder.get(contview,
                    R.id.quanqiu_item_image);
            holder.quanqiu_item_shangbiao = (ImageView) BaseViewHolder.get(
                    contview, R.id.quanqiu_item_shangbiao);
            holder.quanqiu_item_jian = (TextView) BaseViewHolder.get(contview,
                    R.id.quanqiu_item_jian);
            contview.setTag(holder);

        } else {
            holder = (Holder) contview.getTag();
        }

        // The map is final so the listeners below can capture it, and because they are reassigned
        // on every bind, a recycled row never keeps a previous shop's data.
        final Map<String, String> map = SMaps.get(position);
        // 赋值操作
        holder.quanqiu_item_mingcheng.setText(map.get("shop_name"));
        holder.quanqiu_item_fanwei.setText(map.get("shop_intro"));
        bitmap.display(holder.quanqiu_item_image, map.get("shop_img"));
        bitmap.display(holder.quanqiu_item_shangbiao, map.get("platform_logo"));
        // Both branches set visibility because a recycled row may still carry the state left by
        // another shop.
        if (map.get("recommend_desc").equals("")) {
            holder.quanqiu_item_jian.setVisibility(View.GONE);
        } else {
            holder.quanqiu_item_jian.setVisibility(View.VISIBLE);
        }

        // 商家简介
        holder.quanqiu_item_jian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Long_dialog(position, map);
            }
        });
        // 点击进入商城
        contview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                activity.tiaozhuan.ACWebUrl_tmall(map.get("shop_url"),
                        "全球购优店", "1", "", "", 2);
            }
        });

        return contview;
    }

    /**
     * 显示和关闭 底部弹出对话框
     */
    public void Long_dialog(int position, final Map<String, String> map) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // show() comes before the content is set because AlertDialog installs its own layout when
        // first shown; setting the window content afterwards replaces that layout instead of being
        // overwritten by it.
        dialog.show();
        Window window = dialog.getWindow();
        LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.shouye_shangcheng_jianjie, null);

        window.setContentView(linearLayout);
        // Full width, and a height of two thirds of MSCApplication.window_hith using integer
        // division, e.g. 1000 / 3 = 333, times 2 gives 666.
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                (MSCApplication.window_hith / 3) * 2);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        WebView wv = (WebView) BaseViewHolder.get(linearLayout, R.id.fanli_Web);
        wv.loadUrl(map.get("recommend_desc"));
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps followed links inside
                // the dialog instead of passing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        final ImageView imageView = (ImageView) linearLayout
                .findViewById(R.id.loadingImageView);

        // 帧动画
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();

        // The cast above requires the loading image's background to be an AnimationDrawable; it is
        // started once, and its visibility then follows page progress.
        animationDrawable.start();

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the loading image hides; any later progress below 100, such as from a
                // followed link, shows it again.
                if (newProgress == 100) {

                    imageView.setVisibility(View.GONE);

                } else if (imageView.getVisibility() == View.GONE) {
                    imageView.setVisibility(View.VISIBLE);
                }

            }
        });

        ImageButton web_diolog_back = (ImageButton) window
                .findViewById(R.id.shouye_shangcheng_jianjie_back);
        web_diolog_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button web_diolog_go = (Button) window
                .findViewById(R.id.shouye_shangcheng_jianjie_go);
        web_diolog_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed first, then tiaozhuan navigates to shop_url.
                dialog.dismiss();
                activity.tiaozhuan.ACWebUrl_tmall(map.get("shop_url"), "全球购优店",
                        "1", "", "", 2);
            }

        });

    }

    class Holder {
        TextView quanqiu_item_mingcheng;
        TextView quanqiu_item_fanwei;
        ImageView quanqiu_item_image;
        ImageView quanqiu_item_shangbiao;
        TextView quanqiu_item_jian;
    }

}
