/*
 * Shows a full-screen, three-page swipeable guide when the stored integer is below what
 * LMTool.versionCode() returns, and otherwise sends the user to MainNewActivity. init compares the
 * two values and then saves the current one, so the guide appears once per version. The pages live
 * in list_frags, which MyFragmentAdapter serves to the ViewPager. initViewPager builds one dot per
 * page, and the page listener highlights the current dot and, on the last page, schedules the move
 * to the main screen through the shared handler.
 */
package garvibex;

import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newmodel.MainActivityIntentModel;

import syb.spyg.com.spyg.MainNewActivity;

public class WelcomePageActivity extends LMFragmentActivity {
    // 定义存放引导页文件的集合
    private List<Fragment> list_frags = new ArrayList<>();
    private FragmentManager manager;
    private ImageView[] imageViews = null;
    private ImageView imageView = null;
    private SharedPreferences sp;
    /**
     * Shared by the page listener and onDestroy, so a delayed launch posted by one can be
     * cancelled by the other.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.welcompager)
    ViewPager vp_welcome;

    @Override
    public Integer getContent() {
        // Android requires requestWindowFeature to be called before content is added to the
        // window, which is why these window calls are made while the layout id is supplied rather
        // than in init.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.welcomepage;
    }


    @Override
    protected void findViews() {

    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed launch, so it cannot start MainNewActivity after this screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        setNOLMtitle("引导页");

        // Mode 0 is private. The count defaults to 0, so on a first install 0 is below the version
        // code and the guide is shown. If the stored value is 5 and versionCode() also returns 5,
        // the main screen opens with any push_extra string and this activity finishes.
        sp = getSharedPreferences("count", 0);
        lmTool = new LMTool(this);
        int count = sp.getInt("count", 0);
        if (count >= LMTool.versionCode()){
            MainActivityIntentModel mainActivityIntentModel = new MainActivityIntentModel(0);
            mainActivityIntentModel.setVal(getIntent().getStringExtra("push_extra"));
            MainNewActivity.startIntent(this, mainActivityIntentModel);
            finish();
        }
        // Records the current version so that later launches of the same version take the branch
        // above; commit writes synchronously.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("count", LMTool.versionCode());
        editor.commit();

        list_frags.add(Page4.newInstance(R.drawable.qidong_yindaoa, 1));
        list_frags.add(Page4.newInstance(R.drawable.qidong_yindaob, 2));
        list_frags.add(Page4.newInstance(R.drawable.qidong_yindaoc, 4));
        // Must come after the pages are added, because the dot array is sized from list_frags.
        initViewPager();
        manager = getSupportFragmentManager();
        MyFragmentAdapter adapter = new MyFragmentAdapter(manager);
        vp_welcome.setAdapter(adapter);
        vp_welcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Cancels a launch scheduled by an earlier visit to the last page, so leaving that
                // page within 3000 ms stops the jump.
                handler.removeCallbacksAndMessages(null);
                if (position == 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the launch if the main activity already reports itself as
                            // loaded.
                            if (position == 2 && !MainNewActivity.isMainActivityLoaded) {
                                startLMActivity(MainNewActivity.class);
                            }
                        }
                    }, 3000);
                }
                // Example: selecting page 1 of 3 gives dot 1 the bai background and dots 0 and 2
                // bai_alpha.
                for (int i = 0; i < imageViews.length; i++) {
                    // 当前页的点变成白色，别的点变淡
                    imageViews[position].setBackgroundResource(R.drawable.bai);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.bai_alpha);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initViewPager() {

        // The dots are placed in this container, and clearing it first leaves exactly one dot per
        // fragment.
        ViewGroup main = (ViewGroup) findViewById(R.id.mainNew_viewGroup);
        // 创建imageviews数组，大小是要显示的图片的数量
        imageViews = new ImageView[list_frags.size()];
        main.removeAllViews();
        for (int i = 0; i < list_frags.size(); i++) {
            // 循环加入点点
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMargins(20, 5, 20, 5);
            imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
            imageViews[i] = imageView;
            if (i == 0) {
                // 默认选中第一张图片
                imageViews[i].setBackgroundResource(R.drawable.bai);
            } else {
                // 其他图片都设置未选中状态
                imageViews[i].setBackgroundResource(R.drawable.bai_alpha);
            }
            main.addView(imageViews[i], margin);
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list_frags.get(position);
        }

        @Override
        public int getCount() {
            return list_frags.size();
        }
    }
}
