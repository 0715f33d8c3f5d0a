/*
 * Shows a web page for a given URL and title by hosting SYBWebViewFragment. getCallingIntent packs
 * both values into a Bundle under "bu", and findViews unpacks them. init passes them as arguments
 * to the fragment placed in rxgoods_frame. LMTool.webViewFlag is true from onCreate until
 * onDestroy.
 */
package syb.spyg.com.spyg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newfragment.SYBWebViewFragment;

/**
 * 认识商品，加载webview
 * @Class RXGoodsWebViewActivity
 */
public class RXGoodsWebViewActivity extends LMFragmentActivity {
    String url,title;
    /**
     * 跳转到该界面的Intent
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent getCallingIntent(Context context,String url,String title) {
        Intent intent = new Intent(context,RXGoodsWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        intent.putExtra("bu",bundle);
        return intent;
    }

    public void getData(){
        // Requires an Intent built by getCallingIntent, since url and title are read only from its
        // "bu" bundle.
        Bundle bundle = getIntent().getBundleExtra("bu");
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    public Integer getContent() {
        return R.layout.activity_rxgoods_web_view;
    }

    @Override
    protected void findViews() {
        // getData runs here, before init, so url and title are set by the time the fragment
        // arguments are built.
        getData();
        setLMtiele(title);
        removeLMtitle();
    }

    @Override
    protected void init() {
        SYBWebViewFragment sybWebViewFragment = new SYBWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);

        sybWebViewFragment.setArguments(bundle);
        onNewFragemnt(sybWebViewFragment);
    }



    public void onNewFragemnt(Fragment mFragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in rxgoods_frame.
        fragmentTransaction.replace(R.id.rxgoods_frame,mFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LMTool.webViewFlag = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMTool.webViewFlag = true;
    }

}
