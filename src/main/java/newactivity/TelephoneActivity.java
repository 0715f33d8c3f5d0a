/*
 * Runs the phone top-up screen: the user enters or picks a number, sees top-up options for that
 * number's carrier in a grid, confirms one in a dialog, and submits the purchase. A text watcher
 * on the number field maps the carrier name from LMTool.Operator to a short code and asks
 * GiftIdPersenter for the options. getid fills the grid with the returned list. A grid tap
 * validates the number and opens ThephoneDialog. getids sends the purchase, and getjifen shows a
 * notice that closes the screen when dismissed. The contact picker is a second way to fill the
 * number field, through onActivityResult and ReadContactMsg.
 */
package newactivity;

import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import newadapter.TelephoneAdapter;

import newinterface.GetGiftIdInterface;
import newinterface.Getclick;

import newmodel.GiftIdMode;

import renribex.GiftIdPersenter;

import newwidget.ThephoneDialog;
import newwidget.TipDialog;

/**
 * The activity is handed to GiftIdPersenter and ThephoneDialog as their callback object, so getid,
 * getjifen and getids run on it.
 */
public class TelephoneActivity extends LMFragmentActivity implements AdapterView.OnItemClickListener,Getclick,GetGiftIdInterface{
    @BindView(R.id.telephone_num)
    EditText telephoneNum;
    @BindView(R.id.telephone_img)
    ImageView telephoneImg;
    @BindView(R.id.telephone_name)
    TextView telephoneName;
    @BindView(R.id.telephone_grid)
    GridView telephoneGrid;

    /**
     * Holds the top-up options; both onItemClick and getids read items from it by grid position.
     */
    TelephoneAdapter adapter;
    ReadContactMsg readContactMsg;

    GiftIdPersenter persenter;
    private TipDialog tipDialog;
    ThephoneDialog  thephoneDialog;

    /**
     * Wraps the id in a Bundle stored under "bu". getData reads it back with the same two keys, so
     * they must change together. Starting this screen without that bundle makes getData fail with
     * a NullPointerException.
     */
    public static Intent getCallingIntent(Context context,String id){
        Intent intent=new Intent(context,TelephoneActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        intent.putExtra("bu",bundle);
        return intent;
    }

    /**
     * Sent with the carrier code on every options request, together selecting which list to load.
     */
    String ids;

    public void getData(){
        ids = getIntent().getBundleExtra("bu").getString("id");
    }

    @Override
    public Integer getContent() {
        return R.layout.telephone_activity;
    }

    @Override
    protected void findViews() {
        setLMtiele("充话费");
        getData();

        adapter=new TelephoneAdapter(this);
        persenter=new GiftIdPersenter(this,this);
        telephoneGrid.setAdapter(adapter);
        telephoneGrid.setOnItemClickListener(this);
        thephoneDialog=new ThephoneDialog(this,this);


        // Moves the cursor to the end of the current text, so further typing appends to the
        // number.
        Editable etext = telephoneNum.getText();
        Selection.setSelection(etext, etext.length());
    }

    @Override
    protected void init() {
        // The watcher is attached before the stored user phone is set, so that setText itself
        // fires the carrier lookup and loads options for the account's own number.
        telephoneNum.addTextChangedListener(new EditChangedListener());
        telephoneNum.setText(LMTool.user.getUser_phone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Opens the system contact picker. Request code 1 is the only case onActivityResult handles.
     */
    @OnClick(R.id.telephone_img)
    public void onClick() {
        Intent intent= new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);

    }

    /**
     * Checks the number before anything is selected; an invalid number only shows a toast.
     * Otherwise the tapped item is marked in the adapter, and the dialog gets the number, the
     * carrier name in parentheses, the position, and the item's trade price and face price as
     * strings.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!lmTool.getuserphoenistrue(telephoneNum)){
            toast("请输入正确的手机号");
            return;
        }
        GiftIdMode mode= (GiftIdMode) adapter.getItem(position);
        adapter.setitem(position);
        thephoneDialog.SetData(telephoneNum.getText().toString(),
                "("+LMTool.Operator(telephoneNum.getText().toString())+")",
                position,
                String.valueOf(mode.getGift_trade_price()),
                String.valueOf(mode.getGift_price()));
        thephoneDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 1 is ignored, as is a cancelled pick.
        switch (requestCode) {//选择联系人返回
            case 1:
                if (resultCode == RESULT_OK) {
                    readContactMsg=new ReadContactMsg(this,data);
                    telephoneNum.setText(readContactMsg.getPhone());
                    Editable etext = telephoneNum.getText();
                    Selection.setSelection(etext, etext.length());
                }
                break;
        }
    }
    /**
     * Reads the contact under the cursor's first row, and only if HAS_PHONE_NUMBER is above zero
     * queries all phone rows for that contact id. It keeps the number of the last row whose TYPE
     * is 2, the contacts provider's mobile type. With rows home, mobile A, mobile B it returns B,
     * and with no mobile row it returns the empty string. The passed-in cursor is left open for
     * the caller.
     */
    private String getContactPhone(Cursor cursor) {

        String phoneResult = "";
        int phoneColumn = 0;
        Log.i("电话本","数据 + "+cursor.toString());
        if (cursor.moveToFirst()) {
            Log.i("电话本","有数据");
             phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
            Log.i("电话本","phoneColumn = "+phoneColumn);
            int phoneNum = cursor.getInt(phoneColumn);
            Log.i("电话本","phoneNum = "+phoneNum);
            if (phoneNum > 0)  {
                int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String contactId = cursor.getString(idColumn);
                // The contact id is concatenated straight into the selection string rather than
                // passed as a selection argument.
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                                + contactId, null, null);

                phones.moveToFirst();
                while (!phones.isAfterLast()) {
                	int index = phones
                			.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                	int typeindex = phones
                			.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                  int phone_type = phones.getInt(typeindex);
                  String phoneNumber = phones.getString(index);
                  Log.i("电话本","phoneNumber = "+phoneNumber+" phone_type = "+phone_type);
                  switch (phone_type) {
                  case 2:
                  phoneResult =phoneNumber;
                break;
                }
                 phones.moveToNext();
                }
                if(!phones.isClosed()){
                	 phones.close();
                 }
            }

        }
        return phoneResult;
    }

    /**
     * The number comes back from the dialog as a grid position and is looked up in the adapter's
     * current list. The purchase request carries -1, the gift id, and the number currently in the
     * field, with empty strings for the other two arguments.
     */
    @Override
    public void getids(int number) {
        GiftIdMode mode= (GiftIdMode) adapter.getItem(number);
        persenter.loadPurchaseGift(
                -1,
                mode.getGift_id(),
                "",
                telephoneNum.getText().toString(),
                "");

    }

    @Override
    public void getid(List<GiftIdMode> mlist) {
        addSet(mlist);
    }

    /**
     * The notice dialog is built once and reused. Its dismiss listener finishes the activity, so
     * closing the notice always leaves this screen.
     */
    @Override
    public void getjifen() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this, "充值已提交,请注意查收~");
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        tipDialog.show();
    }

    /**
     * Resolves a picked contact Uri to a display name and a number. loadInBackground is called
     * directly, so the queries run on the calling thread. If the contact has no phone rows, phone
     * keeps the placeholder text. If it has several, the first row is taken whatever its type. If
     * the contact cursor is empty, both name and phone stay null.
     */
    class ReadContactMsg{
        private String name;
        private String phone;
        public String getName() {
            return name;
        }
        public String getPhone() {
            return phone;
        }
        public ReadContactMsg(Context context,Intent data){
            Uri contactData=data.getData();
            CursorLoader cursorLoader = new CursorLoader(context, contactData, null, null, null, null);
            Cursor cursor=cursorLoader.loadInBackground();
            if(cursor.moveToFirst()){
                String contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                name=cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                phone="此联系人暂未存入号码";
                Cursor phones=getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+contactId,
                        null,
                        null
                );
                if (phones.moveToFirst()){
                    phone=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                }
                phones.close();
            }
            cursor.close();
        }

    }
    /**
     * Replaces the adapter's list reference outright rather than copying into it, then redraws the
     * grid.
     */
    public void addSet(List<GiftIdMode> mlist){
        adapter.mlist=mlist;
        adapter.notifyDataSetChanged();
    }
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change. The label always shows the carrier name, but a request is sent
            // only when that name is one of the three carriers mapped to yd, lt or dx. Any other
            // value leaves the code empty and skips the request.
            String name=LMTool.Operator(telephoneNum.getText().toString());
            telephoneName.setText("账户绑定号码("+name+")");
            String  ttyy="";
            if (name.equals("中国移动")){
                ttyy="yd";
            }
            else if (name.equals("中国联通")) {
                ttyy="lt";
            }
            else if (name.equals("中国电信")) {
                ttyy="dx";
            }
            if (!ttyy.equals(""))
            persenter.getData(
                    ids,
                    ttyy);

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The format check only fires once exactly 11 characters are present, so shorter
            // partial input shows no warning while typing.
            if (s.length()==11){
                LMTool lmTool=new LMTool(TelephoneActivity.this);
                if (!lmTool.getuserphoenistrue(s.toString())){
                toast("请输入正确的手机号");}
            }
        }
    }
}
