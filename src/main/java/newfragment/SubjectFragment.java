/*
 * Shows the theme list: a ListView filled through SubjectListAdapter with data from the
 * GetGoodsGroup endpoint, plus a button that returns the list to its top. init runs once the view
 * exists and attaches the adapter and listeners before it starts the request, so the reply only
 * has to hand the brand group list to the adapter. onScroll shows the button once the list has
 * moved past its first row, and onClick scrolls back.
 */
package newfragment;

import welderia.Http_URL;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;

import welderia.LMFragmentActivity;

import newadapter.SubjectListAdapter;

import newmodel.StoreGoodsByCatId;

import org.json.JSONObject;

public class SubjectFragment extends SYBBaseFragment implements AbsListView.OnScrollListener,View.OnClickListener{
    @BindView(R.id.lv_subject)
    ListView lv;
    @BindView(R.id.imageView_shouye_up)
    ImageView shouye_up;
    @BindView(R.id.title_text)
    TextView title;
    private SubjectListAdapter subjectListAdapter;
    @Override
    protected int getContentView() {
        return R.layout.layout_fragment_subject;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        title.setText("主题");
        subjectListAdapter = new SubjectListAdapter(getActivity());
        lv.setAdapter(subjectListAdapter);
        lv.setOnScrollListener(this);
        shouye_up.setOnClickListener(this);
        ((LMFragmentActivity) getActivity()).postString(Http_URL.BASE + "GetGoodsGroup", new HashMap(),
                new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        LMFragmentActivity activity = (LMFragmentActivity) SubjectFragment.this.activity;
                        if (LMFragmentActivity.code(jsonObject)) {
                            JSONObject jsonObject2 = jsonObject.optJSONObject("result");
                            LMFragmentActivity activity1 = (LMFragmentActivity) SubjectFragment.this.activity;
                            if (LMFragmentActivity.code(jsonObject)) {
                                Gson gson = new Gson();
                                StoreGoodsByCatId storeGoodsByCatId = gson.fromJson(String.valueOf(jsonObject2), StoreGoodsByCatId.class);
                                if (storeGoodsByCatId.getBrand_group() != null) {
                                    subjectListAdapter.setData(storeGoodsByCatId.getBrand_group());
                                }
                            }
                        }
                    }
                });
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
    /**
     * Tracks whether the top button is showing, so onScroll only changes visibility when the state
     * flips, not on every scroll event.
     */
    Boolean isShow = false;
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The button appears when row 1 or any later row is first visible and hides at row 0.
        if (absListView.getFirstVisiblePosition() >= 1  && !isShow ) {
            shouye_up.setVisibility(View.VISIBLE);
            isShow = true;
        } else if (absListView.getFirstVisiblePosition() == 0 && isShow ) {
            shouye_up.setVisibility(View.GONE);
            isShow = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView_shouye_up:
                // Jumps to row 0; the next onScroll sees position 0 and hides the button.
                lv.setSelection(0);
                break;
        }
    }
}
