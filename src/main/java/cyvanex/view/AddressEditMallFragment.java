/*
 * Lets the user enter or edit a shipping address and submit it to the server. newInstance packs a
 * mode flag and an optional address into the arguments. initView reads them, labels the submit
 * button by mode and, when editing, fills the form from the stored address. onClick later compares
 * the button's label to choose between the update and add requests, so the label also acts as the
 * mode. Both requests check the form, post through the host LMFragmentActivity, and close the host
 * activity on a successful reply.
 */
package cyvanex.view;

import welderia.Http_URL;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;
import com.kyleduo.switchbutton.SwitchButton;

import cyvanex.model.MallAddressModel;

import java.util.HashMap;
import java.util.Map;

import welderia.LMFragmentActivity;

import newfragment.SYBBaseFragment;

import newwidget.MyChangeAddressPopupWindow;

import org.json.JSONObject;

import utils.InputUtil;

public class AddressEditMallFragment extends SYBBaseFragment implements View.OnClickListener, MyChangeAddressPopupWindow.OnSureRegionChangeListener {
    @BindView(R.id.et_name_get_address)
    EditText et_name_get_address;
    @BindView(R.id.et_phone_get_address)
    EditText et_phone_get_address;
    @BindView(R.id.et_detail_get_address)
    EditText et_detail_get_address;
    @BindView(R.id.sb_status_default_address)
    SwitchButton mSwitchSwitchButton;
    @BindView(R.id.container_name_get)
    LinearLayout container_name_get;
    @BindView(R.id.tv_region_address_edit)
    TextView tv_region_address_edit;
    @BindView(R.id.btn_go_change)
    Button btn_go_change;

    /**
     * Argument keys shared by newInstance and initView; renaming one side alone leaves initView
     * reading 0 for the flag.
     */
    public static final String TAG_TYPE = "ADDRESS_TYPE";
    public static final String TAG_CONTENT = "ADDRESS_CONTENT";
    private MyChangeAddressPopupWindow mChangeAddressPopupWindow;
    /**
     * Set only in edit mode; updateUserAddress reads its id.
     */
    private MallAddressModel addressModel;

    @Override
    protected int getContentView() {
        return R.layout.fragment_address_edit;
    }

    /**
     * The address is stored only when non-null, so in add mode TAG_CONTENT is absent from the
     * arguments.
     */
    public static AddressEditMallFragment newInstance(int flag, MallAddressModel mallAddressModel) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TYPE, flag);
        if (mallAddressModel != null) {
            bundle.putSerializable(TAG_CONTENT, mallAddressModel);
        }
        AddressEditMallFragment addressEditFragment = new AddressEditMallFragment();
        addressEditFragment.setArguments(bundle);
        return addressEditFragment;
    }

    @Override
    protected void initView() {
        int flag = getArguments().getInt(TAG_TYPE);
        // Flag 106 sets the edit label and pre-fills the form, and 107 sets the add label; any
        // other flag leaves the button's layout text and addressModel null.
        if (106 == flag) {
            btn_go_change.setText("保存修改");
            addressModel = (MallAddressModel) getArguments().getSerializable(TAG_CONTENT);
            initAddress(addressModel);
        } else if (107 == flag) {
            btn_go_change.setText("添加地址");
        }
        container_name_get.setOnClickListener(this);
    }

    private void initAddress(MallAddressModel mallAddressModel) {
        et_name_get_address.setText(mallAddressModel.getName());
        et_phone_get_address.setText(mallAddressModel.getPhone());
        et_detail_get_address.setText(mallAddressModel.getAddress());
        tv_region_address_edit.setText(mallAddressModel.getRegion());
        // The switch is checked only when isDefault is "2", the same value onClick sends for a
        // checked switch ("1" otherwise), so an unchanged switch resends "1" or "2" as loaded.
        mSwitchSwitchButton.setChecked("2".equals(mallAddressModel.getIsDefault()));
    }

    private void showPopWindow(View v) {
        // Created on first use and reused afterwards, with this fragment as its region listener.
        if (mChangeAddressPopupWindow == null)
            mChangeAddressPopupWindow = new MyChangeAddressPopupWindow(getContext(), this);
        mChangeAddressPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({2131689845, 2131689847, 2131689849, 2131689851, 2131689854})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_region_get:
                InputUtil.hideKeyboard(v);
                showPopWindow(v);
                break;
            case R.id.btn_go_change:
                // The mode is chosen by comparing the button text with the edit label set in
                // initView, so changing that label in one place alone would send edits through
                // addUserAddress. The region text has every space removed, so "A B C" becomes
                // "ABC", and the switch becomes "2" when checked or "1" otherwise.
                if ("保存修改".equals(btn_go_change.getText().toString()))
                    updateUserAddress(tv_region_address_edit.getText().toString().replace(" ", ""), et_detail_get_address.getText().toString(), et_name_get_address.getText().toString(), et_phone_get_address.getText().toString(), (mSwitchSwitchButton.isChecked()) ? "2" : "1", addressModel.getId());
                else
                    addUserAddress(tv_region_address_edit.getText().toString().replace(" ", ""), et_detail_get_address.getText().toString(), et_name_get_address.getText().toString(), et_phone_get_address.getText().toString(), (mSwitchSwitchButton.isChecked()) ? "2" : "1");
                break;
        }
    }

    @Override
    public void onSureRegionChange(String provinceName, String cityName, String areaName) {
        // Joins the three names with single spaces for display; onClick strips those spaces again
        // before sending.
        tv_region_address_edit.setText(provinceName + " " + cityName + " " + areaName);
    }

    /**
     * 添加新的收货地址*
     */
    private void addUserAddress(String areaInfo, String areaName, String realName, String phoneNum, String isDefault) {
        // All four values must be non-empty, or a toast asks the user to complete the address. The
        // phone number is then checked by lmTool, and only a passing number reaches the request.
        // The second argument is the detail-address text, sent as areaName.
        if (!TextUtils.isEmpty(areaInfo) && !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(phoneNum)) {
            // The cast needs the fragment to be hosted by an LMFragmentActivity; any other host
            // throws ClassCastException here.
            if (!((LMFragmentActivity) getContext()).lmTool.getuserphoenistrue(phoneNum))
                Toast.makeText(getContext(), "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            else {
                Map<String, String> params = new HashMap<>();
                params.put("areaInfo", areaInfo);
                params.put("areaName", areaName);
                params.put("realName", realName);
                params.put("phoneNum", phoneNum);
                params.put("isDefault", isDefault);
                ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "AddUserAddress", params, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject json) {
                        LMFragmentActivity context = (LMFragmentActivity) AddressEditMallFragment.this.getContext();
                        // code(json) decides success: on success the host activity is finished,
                        // otherwise the text from mess(json) is shown and the form stays open.
                        if (LMFragmentActivity.code(json)) {
                            Toast.makeText(AddressEditMallFragment.this.getContext(), "地址添加成功", Toast.LENGTH_SHORT).show();
                            ((Activity) AddressEditMallFragment.this.getContext()).finish();
                        } else
                            Toast.makeText(AddressEditMallFragment.this.getContext(), ((LMFragmentActivity) AddressEditMallFragment.this.getContext()).mess(json), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), "请完善您的收货地址信息!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新收货地址*
     */
    private void updateUserAddress(String areaInfo, String areaName, String realName, String phoneNum, String isDefault, long id) {
        // Same checks, parameters and reply handling as addUserAddress, plus addressId.
        if (!TextUtils.isEmpty(areaInfo) && !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(phoneNum)) {
            if (!((LMFragmentActivity) getContext()).lmTool.getuserphoenistrue(phoneNum))
                Toast.makeText(getContext(), "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            else {
                Map<String, String> params = new HashMap<>();
                params.put("areaInfo", areaInfo);
                params.put("areaName", areaName);
                params.put("realName", realName);
                params.put("phoneNum", phoneNum);
                params.put("isDefault", isDefault);
                // The long id is sent as its decimal string; addressModel comes only from the
                // edit-mode arguments.
                params.put("addressId", String.valueOf(id));
                ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "UpdateUserAddress", params, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject json) {
                        LMFragmentActivity context = (LMFragmentActivity) AddressEditMallFragment.this.getContext();
                        if (LMFragmentActivity.code(json)) {
                            Toast.makeText(AddressEditMallFragment.this.getContext(), "地址修改成功", Toast.LENGTH_SHORT).show();
                            ((Activity) AddressEditMallFragment.this.getContext()).finish();
                        } else
                            Toast.makeText(AddressEditMallFragment.this.getContext(), ((LMFragmentActivity) AddressEditMallFragment.this.getContext()).mess(json), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), "请完善您的收货地址信息!", Toast.LENGTH_SHORT).show();
        }
    }
}
