package newfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;

import org.json.JSONObject;

import syb.spyg.com.spyg.Activity_Order_Find_Back;

/**
 * 找回订单 (获取积分): finds a lost order back by the entered id (GetLostOrder), so that its points
 * go to the user, and shows the server's message; on success confirming closes the screen.
 */
public class OrderFindBackFregment extends SYBBaseFragment {
    private EditText orderFindBack_et;
    private Button orderFindBack_et_btn;

    private Activity_Order_Find_Back activity = Activity_Order_Find_Back.mainclassify;

    @Override
    protected int getContentView() {
        return R.layout.order_find_back;
    }

    @Override
    protected void initView() {
        super.initView();
        orderFindBack_et = (EditText) rootView.findViewById(R.id.orderAccreditation_et);
        orderFindBack_et_btn = (Button) rootView.findViewById(R.id.orderAccreditation_et_btn);

        rootView.findViewById(R.id.orderAccreditation_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = orderFindBack_et.getText().toString().trim();
                if (orderId.length() > 0) {
                    findBack(orderId);
                } else {
                    showDialog("订单号不能为空，请填写后找回", false);
                }
            }
        });
        orderFindBack_et_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderFindBack_et.setText("");
            }
        });
    }

    private void findBack(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        activity.postString(Http_URL.GetLostOrder, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                showDialog(activity.mess(jsonObject), LMFragmentActivity.code(jsonObject));
            }
        }, true);
    }

    private void showDialog(String message, final boolean code) {
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (code) {
                            getActivity().finish();
                        }
                    }
                }).show();
    }
}
