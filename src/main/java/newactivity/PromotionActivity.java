/*
 * Lists goods for a group in a ListOfGoodsFragment and, for types 2, 3 and 9, adds a filter drawer
 * on the right. getCallingIntent and getData pass the group id, title and type through the "bu"
 * bundle. findViews then either builds the filter UI (a title-bar button and a price header on the
 * grid) or locks the drawer shut. The drawer's search button collects the ticked names and price
 * range and pushes them to the first fragment through ListOfInterface, and back closes an open
 * drawer before leaving.
 */
package newactivity;

import adapter.SelGridAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newfragment.ListOfGoodsFragment;

import newinterface.ListOfInterface;

import newwidget.HeaderGridView;

import syb.spyg.com.spyg.SearchActivity;

public class PromotionActivity extends LMFragmentActivity implements View.OnClickListener {

    @BindView(R.id.drawer_search)
    DrawerLayout drawer_search;
    @BindView(R.id.gv_selection)
    HeaderGridView gv_selection;
    @BindView(R.id.title_right_text)
    TextView title_right_text;
    @BindView(R.id.system_shouye_editext2)
    TextView system_shouye_editext;
    @BindView(R.id.container_drawer)
    RelativeLayout container_drawer;
    /**
     * Null until setSelectionData runs, so reset and search do nothing before the filter options
     * are supplied.
     */
    private SelGridAdapter gridAdapter;
    /**
     * Price range inputs from the grid header; they are assigned only when findViews adds that
     * header.
     */
    private EditText et_low;
    private EditText et_high;
    String groupId;
    String title;
    int type;

    public static Intent getCallingIntent(Context context, String ids, String title, int type) {
        Intent mIntent = new Intent(context, PromotionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        mIntent.putExtra("bu", bundle);
        return mIntent;
    }

    public void getData() {
        Bundle bundle = getIntent().getBundleExtra("bu");
        groupId = bundle.getString("ids");
        title = bundle.getString("title");
        type = bundle.getInt("type");
    }

    @Override
    public Integer getContent() {
        return R.layout.oilcharge_activity;
    }

    @Override
    protected void findViews() {
        getData();
        // Only these types get filtering; type 2 also replaces the title with a centred, clickable
        // text that opens search.
        if (type == 3 || type == 2 || type==9) {
            if (type == 2) {
                findViewById(R.id.title_text).setVisibility(View.GONE);
                system_shouye_editext.setVisibility(View.VISIBLE);
                system_shouye_editext.setText(title);
                system_shouye_editext.setGravity(Gravity.CENTER);
                system_shouye_editext.setOnClickListener(this);
            }else
                setLMtiele(title);
            title_right_text.setVisibility(View.VISIBLE);
            title_right_text.setTextColor(ContextCompat.getColor(this, R.color.zhuyanse));
            title_right_text.setText("筛选");
            // Wired here instead of through @OnClick, so onClick's title_right_text and
            // search-text cases are reached through these listeners.
            title_right_text.setOnClickListener(this);

            View header=getLayoutInflater().inflate(R.layout.layout_head_selection,null);//添加头部
            et_low = (EditText) header.findViewById(R.id.et_low_sel);
            et_high = (EditText) header.findViewById(R.id.et_high_sel);
            gv_selection.addHeaderView(header);
        } else {
            setLMtiele(title);
            // Locking closed stops the drawer from being swiped open when the screen has no filter
            // controls.
            drawer_search.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * 商品筛选
     *
     * @param itemsTitle
     */
    public void setSelectionData(String[] itemsTitle) {
        // A new adapter replaces any earlier one, so calling this again discards the previous
        // selections.
        gridAdapter = new SelGridAdapter(itemsTitle, this);
        gv_selection.setAdapter(gridAdapter);
    }

    @OnClick({R.id.tv_search_btn_sel, R.id.tv_reset_btn_sel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text://右上角View
                if (drawer_search.isDrawerOpen(Gravity.END)) {
                    drawer_search.closeDrawer(Gravity.END);
                } else {
                    drawer_search.openDrawer(Gravity.END);
                }
                break;
            case R.id.tv_reset_btn_sel: //重置
                if (gridAdapter != null) {
                    gridAdapter.reset();
                    et_low.setText("");
                    et_high.setText("");
                }
                break;
            case R.id.tv_search_btn_sel: //确定筛选
                if (gridAdapter != null) {
                    StringBuilder sb = new StringBuilder();
                    String[] shopNames = gridAdapter.getShopNames();
                    // Non-empty names become a bracketed, comma-terminated list: for {"A", "",
                    // "B"} the result is "[A],[B],", and with nothing selected it is the empty
                    // string.
                    for (String shopName : shopNames) {
                        if (!TextUtils.isEmpty(shopName)) {
                            sb.append("[").append(shopName).append("]").append(",");
                        }
                    }
                    String names = sb.toString();
                    String lowPrice = et_low.getText().toString();
                    String highPrice = et_high.getText().toString();
                    // Expects the first fragment in the manager to be the one added by init and to
                    // implement ListOfInterface; any other fragment there makes the cast throw
                    // ClassCastException.
                    ListOfInterface fragment = (ListOfInterface) getSupportFragmentManager().getFragments().get(0);
                    // Prices go through as raw text, so an empty field sends an empty string
                    // rather than a bound.
                    fragment.setReqCondition(lowPrice, highPrice, names);
                    drawer_search.closeDrawer(Gravity.END);   //关闭
                }
                break;
            //搜索
            case R.id.system_shouye_editext2:
                startActivity(SearchActivity.CallingIntent(this, 0));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b=true;
        // Back first closes an open filter drawer and consumes the event; only with the drawer
        // closed does it reach the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                drawer_search.isDrawerOpen(Gravity.END)) {
            drawer_search.closeDrawer(Gravity.END);
            return b;
        }else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void init() {
        // type, groupId and title come from getData, which findViews calls.
        onNewFragemnt(ListOfGoodsFragment.CallingFragment(type, groupId, title));
    }


    public void onNewFragemnt(Fragment mFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.oilcharge_frame, mFragment);
        fragmentTransaction.commit();
    }
}
