/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel listing the entries of cont. On
 * confirm, it writes the selected entry's site_name to a target chosen by the Long_dialog overload
 * used. Each overload records its target and a type code, then show_loing builds the window and
 * runs setUpViews, setUpListener and setUpData in that order. Every wheel change rebuilds the
 * adapter and caches the current entry's site_name and action_id in zhizhi and ss_id, which the
 * confirm click reads.
 */
package welderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;

import java.util.List;
import java.util.Map;

import renmetia.OnWheelChangedListener;
import renmetia.WheelView;
import renmetia.adapters.OneWheelAdapter;

public class OneWheelDialog implements View.OnClickListener, OnWheelChangedListener {

    private AlertDialog dialog;
    Activity activity;
    private WheelView mViewProvince;
    private TextView mOK, mCancle;
    /*-----------------------------------------*/
    protected List<Map<String, String>> cont;
    TextView textView;
    Button button;
    EditText editText;

    /**
     * Filled from the current wheel entry by upyear and stays null until a lookup succeeds.
     */
    String zhizhi;
    String ss_id;
    /**
     * Selects the target in showSelectedResult: 0 shows a toast, 1 sets the TextView, 2 the
     * Button, 3 the EditText.
     */
    private int type=0;

    public OneWheelDialog(Activity activity) {
        this.activity = activity;
    }

    public void Long_dialog() {
        type = 0;
        show_loing();
    }

    public void Long_dialog(TextView textView, List<Map<String, String>> cont) {
        this.cont = cont;
        this.textView = textView;
        type=1;
        show_loing();
    }

    public void Long_dialog(Button button) {
        this.button = button;
        type=2;
        show_loing();
    }
    public void Long_dialog(EditText editText) {
        this.editText = editText;
        type=3;
        show_loing();
    }


    public void show_loing() {
        dialog = new AlertDialog.Builder(activity).create();
        // show comes first because AlertDialog builds its own content when shown, which would
        // replace a layout set before that.
        dialog.show();
        Window window = dialog.getWindow();
        /**
         * *关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
         */
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.onewheel_main, null);
        window.setContentView(view);

        WindowManager.LayoutParams windowparams = window.getAttributes();
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);//内部背景透明

        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        window.setGravity(Gravity.BOTTOM);  //默认居中,可以改为Bottom

        // Views must be found before listeners are attached, and setUpData calls upyear, which
        // needs both the wheel and cont.
        setUpViews(view);
        setUpListener();
        setUpData();

    }



    /**
     * 初始化控件
     */
    private void setUpViews(View v) {

        mViewProvince = (WheelView) v.findViewById(R.id.onewheel_p);
        mOK = (TextView) v.findViewById(R.id.onewheel_queding);
        mCancle = (TextView) v.findViewById(R.id.onewheel_quxiao);

        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping round.
        mViewProvince.setCyclic(false);

    }

    /**
     * 为控件添加事件监听
     */
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mOK.setOnClickListener(this);
        mCancle.setOnClickListener(this);
    }

    /**
     * 初始化控件的数据
     */
    private void setUpData() {
        mViewProvince.setVisibleItems(7);
        upyear();//刷新滚轮数据

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            // Each change replaces the adapter and re-reads the entry at the new position, so
            // zhizhi always follows the wheel.
            upyear();
        }
    }

    /**
     * 刷新滚轮数据
     */
    private void upyear() {

        //适配器
        OneWheelAdapter adapter = new OneWheelAdapter(activity, cont);
        //给控件设置适配器
        mViewProvince.setViewAdapter(adapter);

        // If the lookup throws, for example because the index falls outside cont, the exception is
        // printed and zhizhi and ss_id keep their earlier values.
        try {
            //拿到当前选中项的下标
            int pCurrent = mViewProvince.getCurrentItem();
            zhizhi = cont.get(pCurrent).get("site_name");
            ss_id=   cont.get(pCurrent).get("action_id");

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * button监听接口
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onewheel_queding:
                showSelectedResult();
                // The result is written before the dialog is dismissed; cancel dismisses without
                // touching the target.
                dialog.dismiss();
                break;
            case R.id.onewheel_quxiao:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
    private void showSelectedResult() {
        // A type outside 0 to 3 writes nothing.
        switch (type){
            case 0:
                Toast.makeText(activity, "当前选中:" + zhizhi, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                textView.setText(zhizhi);
                break;
            case 2:
                button.setText(zhizhi);
                break;
            case 3:
                editText.setText(zhizhi);
                break;
        }

    }
}
