/*
 * Hosts MessageFragment under a "my messages" title. A right title action asks the server to mark
 * messages as read. On a successful reply it posts an Integer of 100 on the default EventBus, so
 * subscribers elsewhere can react.
 */
package newactivity;

import welderia.Http_URL;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newfragment.MessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageActivity extends LMFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_right_text)
    TextView title_right_text;

    @Override
    public Integer getContent() {
        return R.layout.activity_message;
    }

    @Override
    protected void findViews() {
        setLMtiele("我的消息");
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("忽略未读");
        title_right_text.setOnClickListener(this);
    }

    @Override
    protected void init() {
        onNewFragemnt(new MessageFragment());
    }
    public void onNewFragemnt(Fragment mFragment){
        FragmentManager fragmentManager =getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
        // Replace clears any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.container_general, mFragment);
        fragmentTransaction.commit();
    }

    /*忽略未读消息*/
    @Override
    public void onClick(View v) {
        // The only key sent is "id", with an empty value.
        Map<String ,String>map=new HashMap<>();
        map.put("id","");
        postString(Http_URL.BASE + "ChangeReaded", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject mJson) {
                // A failing code returns early, so no event is posted and subscribers don't
                // refresh.
                if (!code(mJson)){return;}
                EventBus.getDefault().post(new Integer(100));
            }
        },false);
    }

    @Override
    protected void onDestroy() {
        // Closes the shared dialog from LMTool before the activity is torn down.
        LMTool.DismissDialog();
        super.onDestroy();
    }
}
