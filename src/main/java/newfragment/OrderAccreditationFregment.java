/*
 * Lets the user submit an order number. It posts the number to GetLostOrder through the host
 * activity, adding the user's token when one is available, and shows the server's message in a
 * dialog. If the response code is true, confirming the dialog opens MyOrderActivity and finishes
 * the host. A small clear button next to the field is visible only while the field holds text.
 */
package newfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbetra.syb.R;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import mine.view.MyOrderActivity;

import org.json.JSONObject;

import syb.spyg.com.spyg.Activity_Order_Accreditation;

public class OrderAccreditationFregment extends SYBBaseFragment {
    private EditText orderAccreditation_et;
    private Button orderAccreditation_et_btn;

    /**
     * Read from the static mainclassify once, when the fragment is constructed. It serves both as
     * the poster and as LMTool.NowActivity.
     */
    private Activity_Order_Accreditation activity = Activity_Order_Accreditation.mainclassify;

    @Override
    protected int getContentView() {
        return R.layout.order_accreditation;
    }

    @Override
    protected void initView() {
        super.initView();
        orderAccreditation_et = (EditText) rootView.findViewById(R.id.orderAccreditation_et);
        orderAccreditation_et_btn = (Button) rootView.findViewById(R.id.orderAccreditation_et_btn);

        rootView.findViewById(R.id.orderAccreditation_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = orderAccreditation_et.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty and gets a
                // dialog that does not navigate.
                if (orderId.length() > 0 && orderId != null) {
                    lod_json(orderId);
                } else {
                    showDialog("订单号不能为空，请填写后认证", false);
                }
            }
        });

        orderAccreditation_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button while there is text, e.g. "1" shows it and deleting back
                // to "" hides it.
                if (s.length() == 0) {
                    orderAccreditation_et_btn.setVisibility(View.GONE);
                } else {
                    orderAccreditation_et_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        orderAccreditation_et_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderAccreditation_et.setText("");
            }
        });

    }

    public void lod_json(String orderId) {
        LMTool.NowActivity = activity;
        // The loading dialog opened here is dismissed in onSucceed.
        LMTool.ShowDialog();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // A logged-out user's request carries only order_id.
        if (LMTool.user.isok()) {
            String token = LMTool.user.getToken();
            map.put("token", token);
        }
        activity.postString(Http_URL.GetLostOrder, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    LMTool.DismissDialog();
                    Log.d("找回订单", jsonObject + "");
                    // The response code decides whether confirming the dialog leaves this screen.
                    showDialog(activity.mess(jsonObject), Activity_Order_Accreditation.code(jsonObject));
                } catch (Exception e) {

                }
            }
        }, true);
    }

    /**
     * With code true, the OK button opens the order list and finishes the current activity; with
     * false it only closes the dialog.
     */
    private void showDialog(String message, final boolean code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (code){
                    Intent i = new Intent(getActivity(), MyOrderActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });
        builder.create();
        builder.show();
    }
}
