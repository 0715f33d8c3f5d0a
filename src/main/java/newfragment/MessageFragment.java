/*
 * Hosts three MessageContentFragment pages (types 1 to 3) in a ViewPager linked to a TabLayout
 * whose tabs use custom views with a dot indicator. Pages post MesState events to show a tab's
 * dot; selecting a tab or an Integer event of 100 hides dots. EventBus registration starts in
 * onCreate and is removed in onDestroyView.
 */
package newfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import newadapter.MesFragAdapter;

import newmodel.MesState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息碎片
 */
public class MessageFragment extends SYBBaseFragment{

    @BindView(R.id.tab_message)
    TabLayout tab;

    @BindView(R.id.vp_message)
    ViewPager vp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        super.initView();
        List<Fragment> list = new ArrayList<>();
        list.add(MessageContentFragment.getInstance(1));
        list.add(MessageContentFragment.getInstance(2));
        list.add(MessageContentFragment.getInstance(3));
        MesFragAdapter mesFragAdapter = new MesFragAdapter(getChildFragmentManager(),list);
        // A limit of 3 keeps all three pages alive, so each loads its data and can report unread
        // messages without being visited.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(mesFragAdapter);
        // Tabs are created from the adapter here, so setTab must run after this line for getTabAt
        // to find them.
        tab.setupWithViewPager(vp);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
                // getCustomView is non-null only because setTab gave every tab a custom view after
                // the listener was added.
                tab.getCustomView().findViewById(R.id.point_mes_tab).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab indices 0, 1 and 2 hold the pages of types 1, 2 and 3.
        setTab(tab,0,"优惠活动",false);
        setTab(tab,1,"惠币提醒",false);
        setTab(tab,2,"系统通知",false);
    }

    private void setTab(TabLayout tab, int position, String title, boolean isPointShow){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mes_tab, null);
        tab.getTabAt(position).setCustomView(view);
        ((TextView)view.findViewById(R.id.tv_mes_tab)).setText(title);
        if(isPointShow){
            view.findViewById(R.id.point_mes_tab).setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabState(MesState mesState){
        // Position -1 comes from the type 1 page, so tab 0 never gets a dot through this event.
        if(mesState.getPosition() != -1){
            View view = tab.getTabAt(mesState.getPosition()).getCustomView();
            if(mesState.isView()){
                view.findViewById(R.id.point_mes_tab).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.point_mes_tab).setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(Integer flag){
        if(flag.intValue() == 100){
            // The fixed 3 matches the three tabs built in initView.
            for (int i = 0; i < 3; i++) {
                TabLayout.Tab tabAt = tab.getTabAt(i);
                tabAt.getCustomView().findViewById(R.id.point_mes_tab).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
