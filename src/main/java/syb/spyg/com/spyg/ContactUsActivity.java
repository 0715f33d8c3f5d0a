/*
 * Builds the contact screen: init creates the ViewAdd helper and calls addview, which appends two
 * tappable rows into the contactus_lin layout, with three ViewAdd items between them. The first
 * row opens a chat link through an ACTION_VIEW intent, and the second places a call with
 * ACTION_CALL when the CALL_PHONE permission is already granted.
 */
package syb.spyg.com.spyg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.ViewAdd;

/**
 * 联系客服
 */
public class ContactUsActivity extends LMFragmentActivity {

    private LMTool lmTool;
    private ViewAdd viewAdd;
    private LinearLayout geren_heng;



    @Override
    public Integer getContent() {
        return R.layout.contactus;
    }

    @Override
    protected void findViews() {
        geren_heng = (LinearLayout) findViewById(R.id.contactus_lin);
    }

    @Override
    protected void init() {
        setLMtiele("联系客服");
        lmTool = new LMTool(this);
        viewAdd = new ViewAdd(this);
        // addview appends its rows into geren_heng, so findViews must have set that field before
        // this call.
        addview();
    }


    /**
     * 添加条目
     */
    public void addview(){
        viewAdd.addeditview(geren_heng, R.drawable.contactus_kefu, "在线客服", "在线即时为您解决问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toast appears when LMTool.packages returns false and when startActivity
                // throws, for example when no activity handles the chat link.
                if (LMTool.packages("QQ")) {
                    try {
                        String url="mqqwpa://im/chat?chat_type=wpa&uin=1000000000";
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    }catch (Exception e){
                        toast("请先安装QQ");
                    }

                } else {
                    toast("请先安装QQ");
                }
            }
        });
        viewAdd.view_1(geren_heng);
        viewAdd.view_5(geren_heng);
        viewAdd.view_1(geren_heng);
        viewAdd.addeditview(geren_heng, R.drawable.contactus_phone, "官方电话", "400-0000-000", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                // The permission is only checked here, not requested; when it is missing, a toast
                // is shown and no call starts.
                if (ActivityCompat.checkSelfPermission(ContactUsActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ContactUsActivity.this, "没有电话权限", Toast.LENGTH_SHORT).show();

                } else {
                    startActivity(intent);
                }
            }
        });
    }

}
