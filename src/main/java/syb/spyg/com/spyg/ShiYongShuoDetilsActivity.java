/*
 * Shows one commodity from the CommodityList_mode handed to this screen: its image, name and
 * reference price, plus four web pages in a ViewPager tied to four radio buttons. findViews looks
 * up the buttons and makes each tap select the page at its own index. init fills the header,
 * inflates four pages, pairs each one with its URL through Web_Tool and installs the pager. The
 * huadong listener keeps the buttons in step when the user swipes by checking and highlighting the
 * selected one. Index i means the same tab in rad_id, urlid, lists and radioButtons.
 */
package syb.spyg.com.spyg;

import com.ixranor.adaper.MyAdapter;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import welderia.CircleImageView;
import welderia.LMFragmentActivity;
import welderia.ViewTool;

import model.CommodityList_mode;

import web.Web_Tool;

public class ShiYongShuoDetilsActivity extends LMFragmentActivity {
    private CircleImageView shiyongbaodetils_img;
    private TextView shiyongbaodetils_name, shiyongbaodetils_money;
    private RadioButton[] radioButtons = new RadioButton[4];
    private ViewPager viewPager;
    private MyAdapter myAdapter;
    private List<View> lists = new ArrayList<>();
    private int rad_id[] = {R.id.shiyongbaodetils_radio1, R.id.shiyongbaodetils_radio2, R.id.shiyongbaodetils_radio3, R.id.shiyongbaodetils_radio4};
    /**
     * URLs for the four pages, filled in init in tab order: pinjian, yingyong, kehu, guige.
     */
    private String urlid[] = new String[4];
    private CommodityList_mode mode;

    @Override
    public Integer getContent() {
        return R.layout.shiyongshuodetils;
    }

    @Override
    protected void findViews() {
        shiyongbaodetils_img = (CircleImageView) findViewById(R.id.shiyongbaodetils_img);
        shiyongbaodetils_name = (TextView) findViewById(R.id.shiyongbaodetils_name);
        shiyongbaodetils_money = (TextView) findViewById(R.id.shiyongbaodetils_money);
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = (RadioButton) findViewById(rad_id[i]);
            // Highlights the first tab, which matches the pager's starting page; it runs on every
            // pass but only touches index 0.
            radioButtons[0].setTextColor(ContextCompat.getColor(this, R.color.zhuyanse));
            // Copies the loop index into a final local so each click listener keeps its own tab
            // number.
            final int q = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // viewPager is only read when a button is tapped, so init only has to set it
                    // before the first tap.
                    viewPager.setCurrentItem(q);

                }
            });
        }

    }

    @Override
    protected void init() {
        setLMtiele("识用说详情");
        mode = (CommodityList_mode) getLMMode(ShiYongShuoDetilsActivity.class);
        shiyongbaodetils_img.setUseDefaultStyle(false);
        finalB(shiyongbaodetils_img, mode.getP_img_url());
        shiyongbaodetils_name.setText(mode.getP_name());
        shiyongbaodetils_money.setText(ViewTool.money(mode.getRef_price(), "参考价格 "));

        urlid[0] = mode.getPinjian();
        urlid[1] = mode.getYingyong();
        urlid[2] = mode.getKehu();
        urlid[3] = mode.getGuige();
        lists.add(LinearLayout.inflate(this, R.layout.danyi_webview, null));
        lists.add(LinearLayout.inflate(this, R.layout.danyi_webview, null));
        lists.add(LinearLayout.inflate(this, R.layout.danyi_webview, null));
        lists.add(LinearLayout.inflate(this, R.layout.danyi_webview, null));
        for (int i = 0; i < lists.size(); i++) {
            // Hands each inflated page and the URL at the same index to Web_Tool.
            new Web_Tool(lists.get(i), urlid[i]);
        }
        myAdapter = new MyAdapter(lists);
        viewPager = (ViewPager) findViewById(R.id.shiyongbaodetils_viewpage);
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new huadong());

    }

    public class huadong implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Checking the button at the new index keeps the radio group in step; a button tap
            // calls setCurrentItem, and the page change it causes leads back here.
            radioButtons[arg0].setChecked(true);
            // Colours every tab, the selected one with zhuyanse and the rest black, so only one
            // stays highlighted.
            for (int i = 0; i < radioButtons.length; i++) {
                if (i == arg0) {
                    radioButtons[i].setTextColor(ContextCompat.getColor(ShiYongShuoDetilsActivity.this, R.color.zhuyanse));
                } else {
                    radioButtons[i].setTextColor(ContextCompat.getColor(ShiYongShuoDetilsActivity.this, R.color.black));

                }
            }
        }
    }
}
