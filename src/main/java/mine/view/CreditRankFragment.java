package mine.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import mine.adapter.CreditRankListAdapter;
import mine.model.CreditRankModel;

import newfragment.SYBBaseFragment;

import org.json.JSONObject;

/**
 * Points ranking: the top three, the user's own place and the ranked users
 * (CreditRankListAdapter), pulled down to reload; the arrow scrolls back to the top.
 */
public class CreditRankFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_rank)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.swipe_rank_credit)
    SwipeRefreshLayout swipe_rank_credit;
    @BindView(R.id.iv_up_rank)
    ImageView iv_up_rank;
    @BindView(R.id.container_title)
    RelativeLayout container_title;
    @BindView(R.id.title_left_image)
    ImageView title_left_image;

    private CreditRankListAdapter rankListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank_credit;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("积分排行榜");
        title_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        rankListAdapter = new CreditRankListAdapter(getContext());
        mRecyclerView.setAdapter(rankListAdapter);
        // The arrow shows once the first row has scrolled away.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                iv_up_rank.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        iv_up_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        swipe_rank_credit.setOnRefreshListener(this);
        loadRank();
    }

    private void loadRank() {
        Map<String, String> map = new HashMap<>();
        ((LMFragmentActivity) getContext()).postString(Http_URL.GetPointNumRank, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                // A reply after the views are gone is dropped.
                if (swipe_rank_credit == null) {
                    return;
                }
                swipe_rank_credit.setRefreshing(false);
                if (LMFragmentActivity.code(jsonObject)) {
                    CreditRankModel model = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), CreditRankModel.class);
                    // The adapter needs the user and the top three (four entries) to lay out its rows.
                    if (model.getPointNumRanklst() != null && model.getPointNumRanklst().size() >= 4) {
                        rankListAdapter.setList(model.getPointNumRanklst());
                    }
                } else {
                    ((LMFragmentActivity) getContext()).toast(LMFragmentActivity.mess(jsonObject));
                }
            }
        }, false);
    }

    @Override
    public void onRefresh() {
        loadRank();
    }
}
