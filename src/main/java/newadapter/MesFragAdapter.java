package newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 消息页切换适配器: the given pages in order (MessageFragment's three kinds of message). Their tab
 * titles are set as custom views by MessageFragment.
 */
public class MesFragAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public MesFragAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
