/*
 * Fragment that shows a two-tab title bar over a ViewPager, with the tab labels taken from static
 * fields of Shangpinhui_Mode. onCreateView only inflates the layout and hides the left title
 * image. The real wiring waits for onResume, which runs findViews and then init once, as soon as
 * the static context fields are non-null. Tapping a tab pages the ViewPager, and the huadong
 * listener restyles both tabs whenever a page is selected.
 */
package syb.spyg.com.spyg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;

import welderia.LMViewHolder;

import model.Shangpinhui_Mode;

public class CommodityClassificationActivity extends Fragment {
    View view;
    private LinearLayout title_linear, faxian_lin, guanzhu_lin;
    private ImageView title_left_image;
    /**
     * biaoti and biaoti_id are parallel arrays: index i is the tab for pager page i.
     */
    private TextView[] biaoti = new TextView[2];
    private int[] biaoti_id = {R.id.system_faxian, R.id.system_guanzhu};
    private ViewPager viewPager;
    /**
     * Stays 0 until setup succeeds in onResume, then becomes 1 so later resumes skip it. If the
     * static fields are still null, setup is retried on the next resume.
     */
    private int xianshi = 0;
    private FragsAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.commodityclassification, container, false);
        title_left_image = LMViewHolder.get(view, R.id.title_left_image);
        title_left_image.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Shangpinhui_Mode.context != null && Shangpinhui_Mode.context1 != null
                && xianshi == 0) {
            findViews(view);
            init();
            xianshi = 1;
        }
    }

    public void findViews(View view) {
        title_linear = (LinearLayout) view.findViewById(R.id.title_layout_faxian);
        faxian_lin = (LinearLayout) view.findViewById(R.id.system_faxian_lin);
        guanzhu_lin = (LinearLayout) view.findViewById(R.id.system_guanzhu_lin);
        for (int i = 0; i < biaoti.length; i++) {
            biaoti[i] = (TextView) view.findViewById(biaoti_id[i]);
            if (i == 1) {
                biaoti[i].setText(Shangpinhui_Mode.context2);
            } else {
                biaoti[i].setText(Shangpinhui_Mode.context3);
            }
            // The index is copied into a final local because the anonymous listener can only
            // capture final values. The listener reads the viewPager field at click time, so
            // assigning viewPager after this loop still works.
            final int finalI = i;
            biaoti[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI, true);
                }
            });
        }
        viewPager = (ViewPager) view.findViewById(R.id.faxian_pager);

    }

    public void init() {
        title_linear.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(2);//预加载的页面数，在setAdapter之前设置
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin(4);//两个页面之间的间隔
        // The cast throws ClassCastException unless the host is an AppCompatActivity. The adapter
        // uses the activity's fragment manager, not getChildFragmentManager.
        pagerAdapter = new FragsAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener is added only once, because init runs only while xianshi is 0.
        viewPager.addOnPageChangeListener(new huadong());
        viewPager.setCurrentItem(0, true);
    }

    public class huadong implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                biaoti[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                biaoti[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                faxian_lin
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                guanzhu_lin.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.zhuyanse));
            } else {
                biaoti[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                biaoti[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                guanzhu_lin.setBackgroundColor(ContextCompat
                        .getColor(getContext(), R.color.white));
                faxian_lin.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.zhuyanse));
            }
        }
    }

    /**
     * Page count and pages come straight from fragments, so getItem needs a position below its
     * size or ArrayList throws IndexOutOfBoundsException.
     */
    private class FragsAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        public FragsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
