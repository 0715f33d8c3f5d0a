/*
 * Shows two labeled tabs above a ViewPager whose pages are the fragments passed to
 * getCallingFragment. initView sets the labels and, when pages exist, initSet builds a
 * FragmentStatePagerAdapter over the array, listens for page changes and starts on page 0. The tab
 * highlight follows the pager both ways: clicking a tab moves the pager, and a page change selects
 * the matching tab.
 */
package newfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

public class TabFragment extends SYBBaseFragment {
  public static final int LEFT=0;
  public static final int RIGHT=1;

  @BindView(R.id.tabtwo_view_left)
  RelativeLayout tabtwoViewLeft;
  @BindView(R.id.tabtwo_view_right)
  RelativeLayout tabtwoViewRight;
  @BindView(R.id.tabtwo_view_page)
  ViewPager mViewPage;
  @BindView(R.id.tabtwo_view_left_text)
  TextView tabtwoViewLeftText;
  @BindView(R.id.tabtwo_view_right_text)
  TextView tabtwoViewRightText;

  private String leftName;
  private String rightName;
  private Fragment[] fragments;

  /**
   * Stores the labels and the page array in fields, not in arguments, so they exist only on this
   * instance; the array order sets the page order.
   */
  public static TabFragment getCallingFragment(String leftName, String rightName,Fragment[] fragments){
    TabFragment mTabFragment=new TabFragment();
    mTabFragment.leftName=leftName;
    mTabFragment.rightName=rightName;
    mTabFragment.fragments=fragments;
    return mTabFragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.tab_fragment;
  }

  @Override
  protected void initView() {
    super.initView();
    tabtwoViewLeftText.setText(leftName);
    tabtwoViewRightText.setText(rightName);
    // Made again by the system (rotation, process restore), it has no pages: its host puts a
    // new TabFragment in its place.
    if (fragments != null) initSet(fragments);
  }

  public void initSet(final Fragment[] fragments){
    // Pages are managed by the child fragment manager, and each position returns the same instance
    // from the array.
    mViewPage.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
      @Override
      public int getCount() {
        return fragments.length;
      }

      @Override
      public Fragment getItem(int position) {
        return fragments[position];
      }
    });

    mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
      @Override
      public void onPageSelected(int position) {
        setButtonSelect(position);
      }
      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Keeps up to two pages on each side alive, so with two pages neither is torn down when
    // switching.
    mViewPage.setOffscreenPageLimit(2);
    setButtonSelect(0);
    mViewPage.setCurrentItem(0,false);
  }

  /**
   * Only positions 0 and 1 map to a tab; with a third page at position 2, both tabs are
   * unselected.
   */
  private void setButtonSelect(int state) {
    tabtwoViewLeft.setSelected(state==LEFT);
    tabtwoViewRight.setSelected(state==RIGHT);
  }

  @OnClick({ R.id.tabtwo_view_left,  R.id.tabtwo_view_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tabtwo_view_left:
        // The page change listener selects the same tab again once the pager settles.
        mViewPage.setCurrentItem(LEFT);
        setButtonSelect(LEFT);
        break;
      case R.id.tabtwo_view_right:
        mViewPage.setCurrentItem(RIGHT);
        setButtonSelect(RIGHT);
        break;

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v= super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, v);
    return v;
  }
}
