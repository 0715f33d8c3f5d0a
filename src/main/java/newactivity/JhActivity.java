/*
 * A screen that hosts JhFragment and adds two title-bar actions. One action opens a bottom share
 * dialog; the other starts ContactUsActivity. initShare fills a five-platform list that is shared
 * by the dialog's grid adapter and used to pick the ShareAction platform. A grid position
 * therefore maps straight to a platform. The share text, title, target URL and image are set once
 * and reused for every share.
 */
package newactivity;

import welderia.Http_URL;
import adapter.Share_dialog_adapter;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;

import newfragment.JhFragment;

import syb.spyg.com.spyg.ContactUsActivity;

public class JhActivity extends LMFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_right_image)
    ImageView title_right_image;
    @BindView(R.id.title_right_image2)
    ImageView title_right_image2;
    /**
     * Configured once in initShare with its content and result callback; only the platform changes
     * per share.
     */
    private ShareAction shareAction;
    /**
     * Its share_medias field points at share_mediaList, so the grid shows the same platforms in
     * the same order.
     */
    private Share_dialog_adapter share_dialog_adapter;

    @Override
    public Integer getContent() {
        return R.layout.activity_ent;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        setLMtiele("聚惠时间");
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setOnClickListener(this);
        title_right_image.setImageResource(R.drawable.fenxiang_icon);

        title_right_image2.setVisibility(View.VISIBLE);
        title_right_image2.setOnClickListener(this);
        title_right_image2.setImageResource(R.drawable.kefu_icon);
        initShare();
        // The fragment is added only when the container is empty, so a recreated activity with a
        // restored fragment doesn't get a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.container_general) == null) {
            JhFragment jhFragment=new JhFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container_general,jhFragment).commit();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_image:
                share_dialog();
                break;
            case R.id.title_right_image2:
                startLMActivity(ContactUsActivity.class);
                break;
        }
    }

    /**
     * Each initShare call appends five entries; it is called once per init.
     */
    private List<SHARE_MEDIA> share_mediaList = new ArrayList<SHARE_MEDIA>();

    private void initShare() {
        share_mediaList.add(SHARE_MEDIA.QQ);

        share_mediaList.add(SHARE_MEDIA.WEIXIN);
        share_mediaList.add(SHARE_MEDIA.SINA);
        share_mediaList.add(SHARE_MEDIA.QZONE);
        share_mediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        share_dialog_adapter = new Share_dialog_adapter(this);
        // The same list instance is shared, so grid position n and share_mediaList.get(n) always
        // name the same platform.
        share_dialog_adapter.share_medias = share_mediaList;
        shareAction = new ShareAction(this);
        // Success and failure each show a toast; a cancel does nothing.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                Toast.makeText(JhActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(JhActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
        shareAction.withText("天猫特惠商品导购（仅限品牌自营店），VIP会员每年人均节省1521.85元。");

        shareAction.withTitle("聚惠时间——真惠选为您提供的省钱神器！");
        shareAction.withTargetUrl(Http_URL.BASE + "juhuiList");
        UMImage image = new UMImage(this, "http://www.site.example/ic_launcher.png");
        shareAction.withMedia(image);

    }

    private void share_dialog() {
        // The dialog is shown before its window content and layout are set, and those settings are
        // then applied to the visible window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        LinearLayout dialogLayout;
        dialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.share_dialog, null);
        window.setContentView(dialogLayout);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Full width and content height, with gravity set to the bottom below, make the dialog a
        // bottom sheet.
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //去掉dialog边框
        window.setBackgroundDrawableResource(android.R.color
                .transparent);
        window.setAttributes(windowparams);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        GridView grid = (GridView) window.findViewById(R.id.share_grid);
        TextView cancel = (TextView) window.findViewById(R.id.share_cancel);
        grid.setAdapter(share_dialog_adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks the platform at the clicked grid position, shares, then closes the dialog.
                shareAction.setPlatform(share_mediaList.get(position));
                shareAction.share();
                dialog.dismiss();
            }
        });
    }
}
