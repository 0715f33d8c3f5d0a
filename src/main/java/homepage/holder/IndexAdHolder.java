package homepage.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanbetra.syb.R;

import java.util.List;

import homepage.adapter.AdsPageAdapter;
import homepage.holder.base.BaseViewHolder;
import homepage.model.HomePageGenModel;
import homepage.model.IndexAdModel;

/**
 * 首页顶部广告 (home_page): the ads in a looping pager; the row hides when there are none.
 */
public class IndexAdHolder extends BaseViewHolder<IndexAdModel> {
    @BindView(R.id.vp_homepage)
    ViewPager vp;
    @BindView(R.id.container_vp_home)
    LinearLayout container_vp_home;

    private final Context context;

    public IndexAdHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void setUpViews(IndexAdModel mode, int position) {
        show(vp, container_vp_home, mode.getHomePageGenModes(), context, true);
    }

    /**
     * The ads in the pager (hides the row when there are none). AdsPageAdapter copies the last
     * page to the front and the first to the end: settling on a copy moves to the page it copies,
     * so the pager goes round.
     */
    static void show(final ViewPager vp, View container, List<HomePageGenModel> ads, Context context, boolean isIndex) {
        if (ads == null || ads.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        if (vp.getAdapter() == null) {
            vp.setAdapter(new AdsPageAdapter(context, isIndex));
            loop(vp);
        }
        ((AdsPageAdapter) vp.getAdapter()).setList(ads);
        if (vp.getAdapter().getCount() > 1) vp.setCurrentItem(1, false);
    }

    private static void loop(final ViewPager vp) {
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = vp.getAdapter().getCount();
                if (state != ViewPager.SCROLL_STATE_IDLE || count <= 1) return;
                if (vp.getCurrentItem() == 0) vp.setCurrentItem(count - 2, false);
                else if (vp.getCurrentItem() == count - 1) vp.setCurrentItem(1, false);
            }
        });
    }
}
