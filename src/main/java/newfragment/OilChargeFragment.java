/*
 * Recharges one of two kinds of card: GiftIdPersenter loads the top-up options into a grid, and
 * shared preferences keep one list of saved cards and phones for each kind, shown as tappable
 * cards. The card number in use (inputnum) comes from typing in the edit field or from tapping a
 * saved card. Tapping a grid item checks the card number and the phone and opens a confirmation
 * dialog. Its Getclick callback getids stores the history and sends the purchase. A type of 1
 * selects the "zsy" code and the 石油 keys; any other value selects "zsh" and 石化.
 */
package newfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.MyGridView;
import welderia.SharedPreferencesUtils;

import newadapter.TelephoneAdapter;

import newinterface.GetGiftIdInterface;
import newinterface.Getclick;

import newmodel.GiftIdMode;

import renribex.GiftIdPersenter;

import newwidget.OilCardView;
import newwidget.ThephoneDialog;

/**
 * Acts as the grid's item listener, as the dialog's Getclick callback and as the presenter's
 * GetGiftIdInterface receiver.
 */
public class OilChargeFragment extends SYBBaseFragment implements AdapterView.OnItemClickListener, Getclick, GetGiftIdInterface {
    @BindView(R.id.oilcharge_edit)
    EditText oilchargeEdit;
    @BindView(R.id.oilcharge_addLin)
    LinearLayout oilchargeAddLin;
    @BindView(R.id.oilcharge_lin)
    LinearLayout oilchargeLin;
    @BindView(R.id.oilcharge_grid)
    MyGridView oilchargeGrid;
    @BindView(R.id.oilcharge_phone)
    EditText oilchargePhone;
    /**
     * Set from the arguments; it chooses the preference keys, the presenter code and the label
     * shown in the dialog.
     */
    int type;
    String ids;
    LMTool lmTool;
    TelephoneAdapter adapter;
    ThephoneDialog thephoneDialog;
    /**
     * Comma-terminated list such as "111,222,". historytele holds the phones in the same order, so
     * index i of one list matches index i of the other.
     */
    String history;
    String historytele;
    /**
     * Card number in use: the field's latest text, or the saved card last tapped.
     */
    String inputnum;
    GiftIdPersenter persenter;

    /**
     * Stores type and ids in the arguments bundle, which getData reads back during initView.
     */
    public static OilChargeFragment CallingFragment(int type, String ids) {
        OilChargeFragment fragment = new OilChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("ids", ids);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Expects arguments set by CallingFragment; getArguments returns null for an instance built
     * without them.
     */
    public void getData() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        ids = bundle.getString("ids");
    }

    @Override
    protected int getContentView() {
        return R.layout.oilcharge_frgment;
    }


    @Override
    protected void initView() {
        super.initView();
        // Must run before the presenter call below, which sends ids and a code derived from type.
        getData();
        lmTool = new LMTool(activity);
        adapter = new TelephoneAdapter(getActivity());
        oilchargeGrid.setAdapter(adapter);
        oilchargeGrid.setOnItemClickListener(this);
        thephoneDialog = new ThephoneDialog(activity, this);
        oilchargeEdit.addTextChangedListener(new EditChangedListener());
        persenter = new GiftIdPersenter(getActivity(), this);
        persenter.getData(ids, type == 1 ? "zsy" : "zsh");
        // Draws the saved cards with none highlighted.
        addOil(-1);
    }

    /**
     * Rebuilds the saved-card row from preferences each time it is called; ok is the index to
     * highlight, and -1 highlights none.
     */
    public void addOil(int ok) {
        oilchargeAddLin.removeAllViews();
        history = (String) SharedPreferencesUtils.getParam(activity, type == 1 ? "石油" : "石化", "");
        historytele = (String) SharedPreferencesUtils.getParam(activity, type == 1 ? "石油telephone" : "石化telephone", "");
        if (!history.isEmpty()) {
            oilchargeLin.setVisibility(View.VISIBLE);
            // Drops the trailing comma before splitting, e.g. "111,222," becomes "111,222" and
            // then ["111","222"].
            String num = history.substring(0, history.length() - 1);
            String num1 = historytele.substring(0, historytele.length() - 1);
            final String[] strings = num.split(",");
            final String[] strings1 = num1.split(",");
            for (int i = 0; i < strings.length; i++) {
                OilCardView cardView = new OilCardView(activity);
                cardView.setNum(strings[i]);
                cardView.setTelephoneNum(strings1[i]);
                cardView.setImg(ok == i);
                final int finalI = i;
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addOil(finalI);
                        // Clearing the field fires afterTextChanged, which sets inputnum to "".
                        // inputnum is assigned only after that, so the tapped number is the one
                        // kept.
                        oilchargeEdit.setText("");
                        inputnum = strings[finalI];
                    }
                });
                oilchargeAddLin.addView(cardView);
            }
        } else {
            oilchargeLin.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final GiftIdMode mode = (GiftIdMode) adapter.getItem(position);
        // A card number must be more than 16 characters long, so a 16-character entry is rejected.
        if (inputnum != null && !inputnum.equals("") && inputnum.length() > 16) {
            if (oilchargePhone.getText().toString().trim().equals("") || !lmTool.getuserphoenistrue(oilchargePhone)) {
                ((LMFragmentActivity) activity).toast("请正确输入手机号");
                return;
            }
            // getids later uses its argument as an index into this same adapter.
            adapter.setitem(position);
            thephoneDialog.SetData(inputnum, type == 1 ? "(中国石油)" : "(中国石化)", position, String.valueOf(mode.getGift_trade_price()), String.valueOf(mode.getGift_price()));
            thephoneDialog.show();
        } else {
            ((LMFragmentActivity) activity).toast("请正确输入充值卡号");
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing a second character or more redraws the saved cards without a highlight. A
            // single character leaves the highlight as it was.
            if (s.length() > 1)
                addOil(-1);
            // Runs on every change, including the clear done by a saved-card tap.
            inputnum = s.toString();


        }
    }


    @Override
    public void getids(int number) {
        GiftIdMode mode = (GiftIdMode) adapter.getItem(number);
        // The card is inputnum: the typed number or the saved card picked (which empties the field).
        // Appending a trailing comma keeps the format addOil parses. Both lists are saved before
        // the purchase request is sent, whatever its outcome.
        // A card already in the list is not appended again.
        if (!("," + history).contains("," + inputnum.trim() + ",")) {
            history = history + inputnum.trim() + ",";
            historytele = historytele + oilchargePhone.getText().toString().trim() + ",";
        }
        SharedPreferencesUtils.setParam(activity, type == 1 ? "石油" : "石化", history);
        SharedPreferencesUtils.setParam(activity, type == 1 ? "石油telephone" : "石化telephone", historytele);
        persenter.loadPurchaseGift(-1, mode.getGift_id(), "", inputnum.trim(), oilchargePhone.getText().toString().trim());
    }

    /**
     * Replaces the grid's options with the presenter's result and redraws.
     */
    @Override
    public void getid(List<GiftIdMode> mlist) {
        adapter.mlist = mlist;
        adapter.notifyDataSetChanged();
    }

    /**
     * Has no effect in this fragment.
     */
    @Override
    public void getjifen() {

    }

}
