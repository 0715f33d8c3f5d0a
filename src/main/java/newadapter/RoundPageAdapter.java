/*
 * A looping ad carousel for a ViewPager-style container. The constructor copies the ads and adds
 * the last ad at the front and the first ad at the end, so n ads give n+2 pages. Page ImageViews
 * come from a pool: instantiateItem reuses a released view or creates one that uses this adapter
 * as its click listener, and destroyItem returns the view to the pool. A click reads the page
 * position from the view's tag. panduan_user then applies the login rule, and panduan_url picks
 * the destination from the link and jump_sign.
 */
package newadapter;

import android.content.Context;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.IndexAd;
import model.Public_mode;

import utils.ImageUtil;

import web.OneWebActivity;

/**
 * 轮播适配器
 */
public class RoundPageAdapter extends PagerAdapter implements View.OnClickListener{

    private List<IndexAd> list;
    private Context context;
    /**
     * The pool holds at most as many views as there are real ads; released views beyond that are
     * not kept.
     */
    private Pools.Pool<ImageView>pool;

    public RoundPageAdapter(List<IndexAd> list, Context context) {
        // Copying keeps the padding entries out of the caller's list. The list must hold at least
        // one ad, because get(size-1) is called on it.
        this.list=new ArrayList<>(list);
        this.context = context;
        // Example: ads A, B, C become C, A, B, C, A, and getCount returns 5.
        this.list.add(0,list.get(list.size()-1));
        this.list.add(list.get(0));
        pool=new Pools.SimplePool<>(list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {
        ImageView imageView=pool.acquire();
        if (imageView==null){
            imageView=new ImageView(context);
            // The click listener is set only on new views; pooled views still carry it.
            imageView.setOnClickListener(this);
        }
        // The tag is refreshed every time a view is instantiated, so a reused view maps clicks to
        // its current page.
        imageView.setTag(position);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageUtil.with(context).display(imageView,list.get(position).getImg_url());

        container.addView(imageView, params);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pool.release(( ImageView)object);
    }

    @Override
    public void onClick(View v) {
        // The tag indexes the padded list, so a padding page opens the same ad as the real page it
        // copies.
        int position= (int) v.getTag();
        IndexAd bean=list.get(position);
        panduan_user(bean.getUrl_link(),bean.getUrl_title(),bean.getPermis(),bean.getJump_sign());
    }



    //判断权限
    public void panduan_user(String WEB_url, String WEB_title, int permis, String jump_sign) {
        // Ads with permis 1 need a logged-in user, otherwise the login screen opens; any other
        // value skips the check.
        if(permis == 1){//需要认证
            if(LMTool.user.isok())
                panduan_url(WEB_url,WEB_title,jump_sign);
            else//跳登录
                ((LMFragmentActivity)context).startLMActivity(NewLoginActivity.class);
        }else{
            panduan_url(WEB_url,WEB_title,jump_sign);
        }
    }

    //判断jump_sign并跳转
    public void panduan_url(String WEB_url, String WEB_title, String jump_sign) {

        if (WEB_url.indexOf("activity://") != -1) {
            ((LMFragmentActivity)context).toast("开发中敬请期待！");
        } else {
            // Public_mode carries the URL and, in its context field, the title to the next screen.
            Public_mode mode=new Public_mode();
            mode.url=WEB_url;
            mode.context=WEB_title;
            if(jump_sign.equals("Y")){

            }else if(jump_sign.equals("N")){//跳转至自己app

                ((LMFragmentActivity)context).startLMActivity(OneWebActivity.class,mode);
            }else{//跳转到原生界面
                // Any jump_sign other than "Y" or "N" is passed to LMTool.tiaozhuan for in-app
                // routing.
                LMTool.tiaozhuan(mode);
            }

        }
    }

}
