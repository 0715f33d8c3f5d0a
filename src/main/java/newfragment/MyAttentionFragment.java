/*
 * Shows two titled pages, goods ("商品") and shops ("店铺"), in a ViewPager. onCreateView inflates the
 * layout and resets xianshi; the first onResume afterwards finds the views and builds the pager.
 * Tapping a title switches pages, and the page listener restyles both titles. flag decides whether
 * the back image finishes the host activity or is hidden.
 */
package newfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;

import welderia.LMFragmentActivity;

public class MyAttentionFragment extends Fragment {

	private FragsAdapter pagerAdapter;
	/**
	 * Titles are indexed like the pages: index 0 is the goods page, 1 the shop page, with ids in
	 * biaoti_id in the same order.
	 */
	private TextView[] biaoti = new TextView[2];
	private int[] biaoti_id = new int[]{R.id.system_faxian,R.id.system_guanzhu};
	private ViewPager viewPager;
	private LinearLayout title_linear;
	private ImageView title_left_image;

	View view;

	/**
	 * 0 means the current view has not been set up yet; onResume sets it to 1.
	 */
	private int xianshi = 0;
	/**
	 * Read only in findViews, so setFlag must be called before the first onResume to take effect;
	 * 1 shows the back image, any other value hides it.
	 */
	private int flag =0;

	public static  MyAttentionFragment callingFragment(){
		MyAttentionFragment faxian = new MyAttentionFragment();

		return faxian;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.commodityclassification, container, false);
        // Reset so a recreated view is set up again on its next onResume.
        xianshi = 0;
        return view;
    }

	@Override
	public void onResume() {
		super.onResume();
		// Views are looked up and the pager set up only on the first onResume after the view is
		// created. Later resumes skip this, so listeners and the adapter are not added twice.
		if(xianshi==0) {
			findViews(view);
			init();
			xianshi=1;
		}
	}

	public void findViews(View view) {
		title_linear = (LinearLayout) view.findViewById(R.id.title_layout_faxian);
		title_left_image=(ImageView) view.findViewById(R.id.title_left_image);
		if(flag==1) {
			title_left_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((LMFragmentActivity)getContext()).finish();
				}
			});
		}else{
			title_left_image.setVisibility(View.GONE);
		}
		// 获取控件
		viewPager = (ViewPager) view.findViewById(R.id.faxian_pager);
		for (int i = 0; i < biaoti.length; i++) {
			biaoti[i] = (TextView) view
					.findViewById(biaoti_id[i]);
			if (i==0){
				biaoti[i].setText("商品");
			}else {
				biaoti[i].setText("店铺");
			}
			// A final copy of i is needed for the listener to capture the page index.
			final int finalI = i;
			biaoti[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(finalI, true);
				}
			});
		}
		// Starting colors mark page 0 as selected; text sizes change only in onPageSelected.
		biaoti[1].setTextColor(Color.BLACK);
		biaoti[0].setTextColor(ContextCompat.getColor(getContext(),R.color.zhuyanse));

	}

    /**
     * 初始化
     */
	@SuppressWarnings("deprecation")
	public void init() {
        title_linear.setVisibility(View.VISIBLE);
        // A limit of 2 keeps both pages in memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.setPageMargin(4);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragsAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new huadong());
		viewPager.setCurrentItem(0, true);
	}

     public void setFlag(int flag){
		this.flag=flag;
	}

    /**
     * ViewPager的滑动监听器
     * 控件动画处理也在此地
     *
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
			// The selected title gets 21sp and the zhuyanse color, the other 19sp and black; any
			// position other than 0 counts as the shop page.
			if (arg0 == 0) {
				biaoti[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				biaoti[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
				biaoti[1].setTextColor(ContextCompat.getColor(getContext(),R.color.black));
				biaoti[0].setTextColor(ContextCompat.getColor(getContext(),R.color.zhuyanse));
			} else {
				biaoti[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				biaoti[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
				biaoti[0].setTextColor(ContextCompat.getColor(getContext(),R.color.black));
				biaoti[1].setTextColor(ContextCompat.getColor(getContext(),R.color.zhuyanse));
			}

		}

	}


    /**
     * Fragment的适配器
     *
     */
	private class FragsAdapter extends FragmentStatePagerAdapter {
		/**
		 * The two page fragments are made once per adapter and getItem returns them from this list
		 * rather than creating new ones.
		 */
		private ArrayList<Fragment> fragments = new ArrayList<>();

		@SuppressWarnings("unused")
		public FragsAdapter(FragmentManager fm) {
			super(fm);
			// Order must match biaoti: position 0 is goods, 1 is shops.
			fragments.add(ListOfGoodsFragment.CallingFragment());
			fragments.add(ListOfShopFragment.CallingFragment());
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
