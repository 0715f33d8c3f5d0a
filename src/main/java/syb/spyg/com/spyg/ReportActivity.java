/*
 * Lists quality-inspection reports in a grid with pull-to-refresh and load-more paging. Each page
 * is fetched by posting its number to getReportList. The result array is parsed with Gson into
 * Report_mode items, which are appended to report_modeArrayList and handed to the adapter. Refresh
 * resets page to 1 and swaps in a new list, and the callback drops any response whose list is no
 * longer current. Tapping an item passes its qa_id in public_mode.context to
 * ReportDetailsActivity.
 */
package syb.spyg.com.spyg;

import adapter.Report_adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.ViewTool;

import model.Public_mode;
import model.Report_mode;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;

/**
 * 质检报告
 */
public class ReportActivity extends LMFragmentActivity implements PullToRefreshLayout.OnRefreshListener {

    @ViewInject(id = R.id.livequalityinspection_gridview)
    GridView livequalityinspection_gridview;

    private Report_adapter report_adapter;

    /**
     * The last page requested. It starts at 1, is reset by refresh and is raised by load-more
     * before the request, so after two load-mores it is 3. A failed request does not lower it.
     */
    int page = 1;
    ArrayList<Report_mode> report_modeArrayList;

    @Override
    public Integer getContent() {
        return R.layout.report_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("质检报告");
        PullToRefreshLayout livequalityinspection_view = (PullToRefreshLayout) findViewById(R.id.livequalityinspection_view);
        livequalityinspection_view.setOnRefreshListener(this);
        livequalityinspection_gridview.setVerticalSpacing(ViewTool.dip2px(this, 1));
        livequalityinspection_gridview.setHorizontalSpacing(ViewTool.dip2px(this, 1));
        report_adapter = new Report_adapter(this);
        // Created here so the list exists before init sends the first request.
        report_modeArrayList = new ArrayList<Report_mode>();

    }

    @Override
    protected void init() {
        livequalityinspection_gridview.setAdapter(report_adapter);
        livequalityinspection_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Public_mode public_mode = new Public_mode();
                // Reads from the adapter's list rather than report_modeArrayList, so the position
                // matches the rows on screen even while a refresh is pending.
                public_mode.context = report_adapter.report_modeArrayList.get(position).getQa_id();
                startLMActivity(ReportDetailsActivity.class,public_mode);
            }
        });
        lod_json_report(page);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page=1;
        report_modeArrayList = new ArrayList<Report_mode>();
        lod_json_report(page);
        // refreshFinish and loadmoreFinish are called as soon as lod_json_report returns, without
        // waiting for the callback.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        lod_json_report(page);
        pullToRefreshLayout.loadmoreFinish(0);
    }

    public void lod_json_report(int page ) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("page",page+"");

        // Captures the list current at request time. If a refresh has since replaced
        // report_modeArrayList, a late response for an older page sees a different target and
        // returns, so its rows never reach the fresh list.
        final ArrayList<Report_mode> target = report_modeArrayList;
        postString("getReportList", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (target != report_modeArrayList) {
                    return;
                }
                Log.d("报告列表",jsonObject+"");
                try {
                    if (code(jsonObject)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        // A response without a result array throws NullPointerException here,
                        // which is caught and shown with toastERROR.
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            JSONObject jsb = jsonArray.optJSONObject(i);
                            Report_mode report_mode = new Report_mode();
                            Gson gson = new Gson();
                            report_mode = gson.fromJson(jsb + "", Report_mode.class);
                            report_modeArrayList.add(report_mode);
                        }
                        // The adapter shares this list object instead of a copy, so later pages
                        // appended to it show after the next notifyDataSetChanged.
                        report_adapter.report_modeArrayList = report_modeArrayList;
                        report_adapter.notifyDataSetChanged();
                    }else{
                        toast(mess(jsonObject));
                    }
                } catch (Exception e) {
                    toastERROR(e+"");
                }
            }
        });
    }


}
