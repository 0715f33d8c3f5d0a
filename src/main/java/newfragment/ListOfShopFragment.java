/*
 * Shows a pull-to-refresh list of shops in one of two modes chosen by the "type" argument: type 0
 * calls guanzhu and type 1 calls sousuo with the "shop" argument. initView reads the arguments,
 * builds presenter and adapter, and starts an automatic refresh. Refresh and Load reset or advance
 * page and call the matching presenter method. Results arrive through refreshEnd, which replaces
 * the list, and loadEnd, which appends to it. Shared LMTool flags are raised on resume, and in
 * getData for type 0, and lowered on pause.
 */
package newfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMTool;

import newadapter.ListOfShopAdapter;

import newinterface.ListOfShopInterface;

import newmodel.ShopMode;

import renribex.ListOfShopPersenter;

public class ListOfShopFragment extends ListBaseFagment implements ListOfShopInterface<ShopMode> {
    int page = 1;
    ListOfShopPersenter persenter;
    ListOfShopAdapter madapter;
    String shop;
    int type;

    /**
     * Default instance: type 0 with an empty shop query.
     */
    public static ListOfShopFragment CallingFragment() {
        ListOfShopFragment fragment = new ListOfShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("shop", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ListOfShopFragment CallingFragment(String shop, int type) {
        ListOfShopFragment fragment = new ListOfShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("shop", shop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before initView builds the presenter and adapter, since both depend on type.
     */
    public void getData() {
        Bundle bundle = getArguments();
        shop = bundle.getString("shop");
        type = bundle.getInt("type");
        if (type == 0) {
            LMTool.noAttention = true;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getData();
        persenter = new ListOfShopPersenter(getActivity(), this);
        // Type 0 uses the one-argument adapter; any other type passes 1.
        if (type == 0) {
            madapter = new ListOfShopAdapter(activity);
        } else {
            madapter = new ListOfShopAdapter(activity, 1);

        }
        mainListview.setAdapter(madapter);
        ptrFrame.autoRefresh(true);
        mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    final ShopMode item = (ShopMode) madapter.getItem(position);
                } catch (Exception e) {

                }
            }
        });
        mainListview.setDivider(null);
    }

    /**
     * Types other than 0 and 1 send no request.
     */
    @Override
    public void Refresh() {
        page = 1;
        if (type == 0) {
            persenter.guanzhu(page);
        }
        if (type == 1) {
            persenter.sousuo(page, shop);

        }
    }

    @Override
    public void Load() {
        page++;
        if (type == 0) {
            persenter.guanzhu(page);
        }
        if (type == 1) {
            persenter.sousuo(page, shop);
        }
    }

    /**
     * For type 0 an empty result shows the placeholder background; for type 1 it swaps the list
     * for the no-result image.
     */
    @Override
    public void refreshEnd(List<ShopMode> mList) {
        madapter.mlist = mList;
        mainLinearLayout.setVisibility(View.VISIBLE);
        ptrFrame.refreshComplete();
        madapter.notifyDataSetChanged();
        idFoot(page, mList.size());
        if (type == 0) {
            if (mList.size() < 1) {
                container_attention.setBackgroundResource(R.drawable.wuguanzhu_pic);
            } else {
                container_attention.setBackground(null);
            }
        }
        if (type == 1) {
            if (mList.size() < 1) {
                mainLinearLayout.setVisibility(View.GONE);
                noSearchShopImg.setVisibility(View.VISIBLE);
            } else {
                mainLinearLayout.setVisibility(View.VISIBLE);
                noSearchShopImg.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Appends the next page unconditionally, even when it is empty, and passes its size to idFoot.
     */
    @Override
    public void loadEnd(List<ShopMode> mList) {
        madapter.mlist.addAll(mList);
        madapter.notifyDataSetChanged();
        idFoot(page, mList.size());
    }

    @Override
    public void noneData() {
        // Removes the footer before noData shows the empty state.
        mainListview.removeFooterView(mfootview);
        noData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raised while visible and cleared in onPause; type 0 reloads page 1 on each resume when
        // the user check passes.
        LMTool.shopFragmentFlag = true;
        if (type == 0 && LMTool.user.isok()) {
            page = 1;
            persenter.guanzhu(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LMTool.shopFragmentFlag = false;
        LMTool.noAttention = false;
    }
}
