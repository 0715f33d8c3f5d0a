/*
 * A search screen reads a search type (0, 1 or 2) from the launching intent and offers
 * server-backed suggestions as the user types. On submit it opens a result screen chosen by that
 * type and saves the keyword in a local FinalDb history table, tagged with the type. The list
 * under the input shows only history rows of the current type, with the last row returned placed
 * at the top. The field searchType is shared by the suggestion request, the history insert and
 * select, and the navigation. Picking a label in the popup changes searchType and reloads the
 * history.
 */
package syb.spyg.com.spyg;

import welderia.Http_URL;
import adapter.Historicalrecords_adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import welderia.ActionItem;
import welderia.LMFragmentActivity;
import welderia.LMViewHolder;
import welderia.TitlePopup;
import welderia.ViewTool;

import model.Historicalrecords;
import model.Public_mode;

import net.tsz.afinal.FinalDb;

import newactivity.ListShopActivity;
import newactivity.PromotionActivity;

import newadapter.AutoSearchAdapter;

import newmodel.AutoSearchModel;

import okhttp3.Call;

import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends LMFragmentActivity {

    private TextView title_layout_search_img;//搜索按钮--右侧
    private TextView title_layout_search_text;//选择搜索内容
    private AutoCompleteTextView title_layout_search_editext;//输入文本
    /**
     * Indexed by type value: the popup rows are added in this order, so a tapped position is both
     * the label index and the new searchType.
     */
    String[] ss_text = {"优惠" , "商品" , "店铺"};
    private LinearLayout title_layout_search;//搜索LiearLayout
    private Button title_layout_search__btn;//搜索输入框--清除按钮
    private TitlePopup titlePopup;//菜单底部显示
    private ListView search_list;//历史记录
    private Historicalrecords_adapter adapter;//历史记录
    private FinalDb finalDb;//数据库
    /**
     * Holds the rows shown under the input in display order. Because a header view sits above
     * them, list position p maps to index p-1.
     */
    public List<Historicalrecords> list_his;//数据库集合
    private ViewTool viewTool;
    private Public_mode public_mode;
    /**
     * Stays 0 until getData reads the intent. Popup selections overwrite it later, and
     * suggestions, history and navigation all read the current value.
     */
    private int searchType = 0;
    private AutoSearchAdapter autoSearchAdapter;

    /**
     * The type is nested in a Bundle stored under "bu", and getData reads it back with the same
     * two keys. The screen expects to be started with an intent built here.
     */
    public static Intent CallingIntent(Context context,int type){
        Intent intent = new Intent(context,SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        intent.putExtra("bu",bundle);
        return intent;
    }

    public void getData(){
        // getBundleExtra gives null when the "bu" extra is absent, so an intent not built by
        // CallingIntent fails here.
        searchType = getIntent().getBundleExtra("bu").getInt("type");
    }


    @Override
    public Integer getContent() {
        return R.layout.search;
    }

    @Override
    protected void findViews() {
        getData();
        title_layout_search= (LinearLayout) findViewById(R.id.title_layout_search);

        title_layout_search.setVisibility(View.VISIBLE);//右上角圆形搜索显示
        title_layout_search__btn= (Button) findViewById(R.id.title_layout_search__btn);
        title_layout_search_img= (TextView) findViewById(R.id.title_layout_search_img);
        title_layout_search_text = (TextView) findViewById(R.id.title_layout_search_text);
        title_layout_search_editext = (AutoCompleteTextView) findViewById(R.id.title_layout_search_editext);
        search_list = (ListView) findViewById(R.id.search_list);//历史记录按钮显示

    }

    @Override
    protected void init() {
        setNOLMtitle("搜索");
        viewTool=new ViewTool();
        public_mode = new Public_mode();//初始化VIEW_mode
        adapter=new Historicalrecords_adapter(SearchActivity.this);//适配器初始化
        // The adapter receives the type at construction. Later type changes reach it through
        // setType each time a suggestion answer arrives.
        autoSearchAdapter = new AutoSearchAdapter(this , searchType);
        title_layout_search_editext.setAdapter(autoSearchAdapter);
        //搜索文字
        title_layout_search_editext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = viewTool.edi_str(title_layout_search_editext);
                    // Empty input shows an error on the field and neither saves history nor
                    // navigates. The search button below applies the same rule.
                    if (s.equals("")) {
                        title_layout_search_editext.setError("请输入搜索的内容");
                    } else {
                        //插入下方历史记录-String
                        insert(s);
                        //查询top展示-跳转-history
                        tiaozhuan_type(s);
                    }
                    return true;
                }
                return false;
            }
        });

        pop();//弹出框
        finalDb = FinalDb.create(this);//数据库-第一次运行时创建
        title_layout_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s= viewTool.edi_str(title_layout_search_editext);
                //非空判断
                if (s.equals("")) {
                    title_layout_search_editext.setError("请输入搜索的内容");
                } else {
                    //插入下方历史记录-String
                    insert(s);
                    //查询top展示-跳转-history
                    tiaozhuan_type(s);

                }
            }
        });
        //历史记录按钮选择后-进行调转
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position counts the header view added in select, so the first history row arrives as
            // position 1 and is read from list_his index 0.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转
                tiaozhuan_type(list_his.get(position-1).getName());
            }
        });

        //清除输入框内容和结果
        title_layout_search__btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title_layout_search_editext.setText("");
            }
        });

        title_layout_search_editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the clear button and empties the suggestions. Any
                // non-empty text sends one suggestion request per change.
                if (s.length() == 0) {
                    title_layout_search__btn.setVisibility(View.GONE);
                    autoSearchAdapter.clearList();
                } else {
                    title_layout_search__btn.setVisibility(View.VISIBLE);
                    searchGoodsSearchTermTip(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The label follows the type read from the intent. A value outside 0 to 2 leaves the
        // layout's own text.
        if (searchType == 0){
            title_layout_search_text.setText("优惠");
        }else if (searchType == 1){
            title_layout_search_text.setText("商品");
        }else if (searchType == 2){
            title_layout_search_text.setText("店铺");
        }
    }

    /**
     * Type 2 asks the store tip endpoint. Type 1, type 0 and any other value ask the goods tip
     * endpoint.
     */
    private void searchGoodsSearchTermTip(String keyWord) {
        String url;

        if (searchType == 1){
            url = Http_URL.BASE + "StoreGoodsSearchTermTip";
        }else if (searchType == 2){
            url = Http_URL.BASE + "StoreSearchTermTip";
        }else {
            url = Http_URL.BASE + "StoreGoodsSearchTermTip";
        }

        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);

        postString(url, params, new ContentTypeInterceptor() , new StringRequestCallback(){

            // Kept on the callback instance and only assigned when the response body is non-empty.
            JSONObject jsonObject;

            @Override
            public void onError(Call call, Exception e) {
                toastERROR(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (!TextUtils.isEmpty(response))
                        jsonObject = new JSONObject(response);
                    if (LMFragmentActivity.code(jsonObject)){
                        JSONArray result = jsonObject.optJSONArray("result");
                        List<AutoSearchModel> list;

                        // A missing or empty result array still replaces the adapter list with an
                        // empty one, so suggestions from an earlier keyword do not linger.
                        if (result == null || result.length() == 0){
                            list = new ArrayList<>();
                            autoSearchAdapter.setType(searchType);
                            autoSearchAdapter.setList(list);
                        }else {
                            list = new Gson().fromJson(result.toString() ,
                                    new TypeToken<List<AutoSearchModel>>(){}.getType());
                            autoSearchAdapter.setType(searchType);
                            autoSearchAdapter.setList(list);
                        }
                        // Opens the dropdown only if it is not already open, so repeated answers
                        // while typing do not reopen it.
                        if (!title_layout_search_editext.isPopupShowing()){
                            title_layout_search_editext.showDropDown();
                        }
                    }else {
                        toast(mess(jsonObject));
                    }
                } catch ( JSONException e ) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so a keyword saved by insert just before navigating
        // away appears in the list on coming back.
        super.onResume();
        //查询top展示
        select();
        //延迟出现软键盘
        yanchi();
        // Reopens the suggestion dropdown when text is still in the field after returning.
        if (!TextUtils.isEmpty(title_layout_search_editext.getText()))
            title_layout_search_editext.showDropDown();
    }
    /*
  等0.5s在出现软键盘
  */
    public void yanchi() {
        // A one-shot Timer runs the task once after 500 ms on its own thread and then cancels
        // itself, which ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) title_layout_search_editext.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it shows the keyboard when it is
                // hidden at that moment.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();

            }
        }, 500);
    }

    public void tiaozhuan_type(String name){
        // Type 1 opens PromotionActivity with 3 and type 2 opens ListShopActivity with 1. Type 0
        // opens PromotionActivity with 9 and also shows a toast. Any other type opens nothing.
        public_mode.context = name;
        //跳转类型
        if (searchType == 1){
            startActivity(PromotionActivity.getCallingIntent(this, name, name, 3));
        }else if (searchType == 2){
            startActivity(ListShopActivity.CallingIntent(this,name,name,1));
        }else if (searchType == 0){
            startActivity(PromotionActivity.getCallingIntent(this, name, name, 9));
            Toast.makeText(getApplicationContext(),"优惠",Toast.LENGTH_SHORT).show();
        }
    }
    public void pop(){
        titlePopup=new TitlePopup(SearchActivity.this,  -2, -2);//弹出框--顶部
        titlePopup.addAction(new ActionItem(this, ss_text[0], R.drawable.pop_shangpin));//-顶
        titlePopup.addAction(new ActionItem(this, ss_text[1], R.drawable.pop_shangpin));
        titlePopup.addAction(new ActionItem(this, ss_text[2], R.drawable.pop_dianpu));
        title_layout_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });
        //pop弹出框---点击事件
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // The new list and adapter are built before select runs. select then fills this
                // adapter and attaches it only when the new type has history rows.
                title_layout_search_text.setText(ss_text[position]);
                //先归零在query
                list_his = new ArrayList<Historicalrecords>();
                adapter = new Historicalrecords_adapter(SearchActivity.this);
                //0-优惠;1-商品;2-店铺
                searchType = position;
                Log.d("Log","搜索"+position);
                select();//查询

            }
        });
    }
    /**
     * 插入历史数据库
     */
    public void insert(String Shuju) {
        // Set to 1 when a saved row already has this name and the current type.
        int bo = 0;
        // 转义单引号，防止SQL注入
        String where = "name='" + Shuju.replace("'", "''") + "'";
        List<Historicalrecords> list = finalDb.findAllByWhere(
                Historicalrecords.class, where);
        // No row with this name in any type means a new row is saved with the current type.
        // Otherwise one is saved only if none of the same-name rows has the current type. Example:
        // "tea" saved under type 1 and searched under type 2 adds a second row, and searching it
        // again under type 2 adds nothing.
        if (list.size() <= 0) {
            Historicalrecords historicalrecords=new Historicalrecords();
            historicalrecords.setName(Shuju);
            historicalrecords.setType(searchType);
            finalDb.save(historicalrecords);
        } else {
            Log.d("log", "进来");
            // The same where query is run again for the bound and for each element. Every run
            // returns rows with the same name.
            for (int i = 0; i < finalDb.findAllByWhere(
                    Historicalrecords.class,
                    where).size(); i++) {
                if ((int) finalDb.findAllByWhere(
                        Historicalrecords.class,
                        where).get(i)
                        .getType() == searchType) {
                    //bo-------不用判断输入框内容相同；
                    bo = 1;
                }
            }
            if (bo == 0) {
                Historicalrecords historicalrecords=new Historicalrecords();
                historicalrecords.setName(Shuju);
                historicalrecords.setType(searchType);
                finalDb.save(historicalrecords);
            }
        }

    }
    /**
     * 查询历史数据库
     */
    private void select() {
        // The type is compared as a quoted string here. Reversing the result puts the last row
        // returned by the query at the top of the list.
        list_his = finalDb.findAllByWhere(Historicalrecords.class,
                "type=\""+searchType+"\"");
        Collections.reverse(list_his);
        // The adapter shares this same list object, so the notify below shows these rows.
        adapter.list_his = list_his;
        if (list_his.size() > 0) {
            //显示下方历史记录
            search_list.setVisibility(View.VISIBLE);

            // 为ListView添加头部和尾部  业务
            final View header = LinearLayout.inflate(SearchActivity.this, R.layout.historicalrecords, null);
            TextView txt=(TextView) LMViewHolder.get(header, R.id.historicalrecords_name);
            txt.setTextColor(ContextCompat.getColor(SearchActivity.this,R.color.huise_zi));
            //点击事件为空
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Tapping the footer deletes every history row of the type current at the time of the
            // tap, then removes the header and footer.
            final View foot = LinearLayout.inflate(SearchActivity.this, R.layout.clean_foot, null);
            final View foot_f=foot;
            final View header_f=header;
            foot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //清除已有类型的所有数据
                    finalDb.deleteByWhere(Historicalrecords.class,"type="+searchType);
                    Log.d("LOG", "清除type="+searchType);
                    //将list_his－查询所有已有类型数据
                    adapter.list_his = finalDb.findAllByWhere(Historicalrecords.class,
                            "type=\""+searchType+"\"");
                    adapter.notifyDataSetChanged();
                    search_list.removeFooterView(foot_f);
                    search_list.removeHeaderView(header_f);
                }
            });
            // select runs on every resume and popup change, so a header and footer are attached
            // only when none is present. When one already exists, the newly inflated view is not
            // used.
            if (search_list.getFooterViewsCount() == 0) {
                search_list.addFooterView(foot);
            }

            if (search_list.getHeaderViewsCount() == 0) {
                search_list.addHeaderView(header);
            }
            // Header and footer are added before setAdapter, which older ListView versions
            // require.
            search_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // With no history for the type, the whole list is hidden, including any header and
            // footer from earlier.
            search_list.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses the foreground, so it does not stay open over
        // the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
