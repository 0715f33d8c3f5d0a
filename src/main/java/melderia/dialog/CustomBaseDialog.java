/*
 * A dialog that shows either a caller-supplied view or a built-in confirm layout with a title, a
 * message, a cancel button and an OK button. The view is either inflated from a layout id or
 * passed in, and the text-and-listener constructor leaves it null so that onCreate builds the
 * default layout instead. After the content is set, onCreate applies the cancel rules and
 * stretches the window to match its parent in both directions. getView(int) finds child views by
 * id and caches them, and setText and setButtonOnClickListener work through it.
 */
package melderia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbetra.syb.R;

import welderia.LMApplication;

import utils.StringUtil;
import utils.UiUtil;

public class CustomBaseDialog extends Dialog {
    /**
     * Drives back-key cancelling, cancelling on an outside touch and dismissing on a tap of the
     * root view; see clickCancelable and setBackgroundClick.
     */
    private boolean cancelable;
    private View view = null;
    private View.OnClickListener okListener = null;
    private View.OnClickListener cancleListener = null;

    /**
     * 取消文本框
     */
    private TextView signframCancle;
    /**
     * 确认文本框
     */
    private TextView signframOk;
    /**
     * 标题文本框
     */
    private TextView signframeTitle;
    /**
     * 内容文本框
     */
    private TextView signframeContent;

    /**
     * 文本框内容
     */
    private String contentValue;
    /**
     * 标题
     */
    private String titleValue;

    private boolean isCustomOnCreate = false;//是否使用自定义的create进行背景设置
    /**
     * 是否可编辑
     */
    private boolean canEdit = false;
    /**
     * 取消文本
     */
    private String cancleValue;
    /**
     * 确认文本
     */
    private String okValue;

    public CustomBaseDialog(Context mcontext, int mviewId, boolean mcancelable) {
        super(mcontext, R.style.Custom_Dialog);
        view = LayoutInflater.from(mcontext).inflate(mviewId, null);
        cancelable = mcancelable;
    }

    public CustomBaseDialog(Context mcontext, View mview, boolean mcancelable) {
        super(mcontext, R.style.Custom_Dialog);
        view = mview;
        cancelable = mcancelable;
    }

    /**
     * Leaves view null, so onCreate inflates the default layout and fills it from these values. A
     * null or empty cancel or OK text keeps the layout's own label.
     */
    public CustomBaseDialog(Context mcontext, String mcontentValue, String mtitleValue, String mcancleValue, String mokValue,
                            View.OnClickListener okClicklistener, View.OnClickListener cancleClicklistener, boolean mcancelable) {
        super(mcontext, R.style.Custom_Dialog);
        okListener = okClicklistener;
        cancleListener = cancleClicklistener;
        contentValue = mcontentValue;
        titleValue = mtitleValue;
        cancleValue = mcancleValue;
        okValue = mokValue;
        cancelable = mcancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isCustomOnCreate) {
            clickCancelable(cancelable);
            setFullScreen(canEdit);
        } else {
            // view is null only when the text-and-listener constructor was used or a null view was
            // passed in.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.view_cusdialog_default, null);
                setContentView(view);
                signframeContent = (TextView) findViewById(R.id.tv_dialog_content);
                signframeContent.setText(contentValue);
                signframeTitle = (TextView) findViewById(R.id.tv_dialog_title);
                if (StringUtil.isEmpty(titleValue)) {
                    this.signframeTitle.setVisibility(View.GONE);
                } else {
                    this.signframeTitle.setText(titleValue);
                }
                if (StringUtil.isEmpty(contentValue)) {
                    signframeContent.setVisibility(View.GONE);
                } else {
                    signframeContent.setText(contentValue);
                }
                signframCancle = (TextView) findViewById(R.id.tv_dialog_cancle);
                if (!StringUtil.isEmpty(cancleValue)) {
                    signframCancle.setText(cancleValue);
                }
                // Without a caller listener, cancel simply dismisses the dialog.
                if (cancleListener == null) {
                    signframCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                } else {
                    signframCancle.setOnClickListener(cancleListener);
                }
                signframOk = (TextView) findViewById(R.id.tv_dialog_ok);
                if (!StringUtil.isEmpty(okValue)) {
                    signframOk.setText(okValue);
                }
                // A null okListener leaves the OK view with no click action, so tapping it does
                // not close the dialog.
                signframOk.setOnClickListener(okListener);
            } else {
                setContentView(view);
            }
            // Runs after setContentView so that setBackgroundClick has a root view to attach
            // dismissal to.
            clickCancelable(cancelable);
            setFullScreen(canEdit);
        }
    }

    /**
     * Looks the id up in the cache first and otherwise searches the root view. view must already
     * be set, which for the text-and-listener constructor means onCreate has run. A miss caches
     * null, so that id is searched again next time.
     */
    public <T extends View> T getView(int viewId) {
        View v = mViews.get(viewId);
        if (v == null) {
            v = view.findViewById(viewId);
            mViews.put(viewId, v);
        }
        return (T) v;
    }


    private final SparseArray<View> mViews = new SparseArray<View>();

    /**
     * 设置指定控件的文本
     */
    public void setText(int viewId, String str) {
        TextView text = getView(viewId);
        text.setText(str);
    }

    public void setText(int viewId, CharSequence str) {
        TextView text = getView(viewId);
        text.setText(str);
    }

    /**
     * 设置指定控件的点击事件
     */
    public void setButtonOnClickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }

    public void setCanEdit(boolean mCanEdit) {
        canEdit = mCanEdit;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets x to 0 and the size to MATCH_PARENT in both directions. Only when canEdit is false is y
     * set to the screen height that UiUtil reports; otherwise y keeps the window's current value.
     */
    private void setFullScreen(boolean canEdit) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        if (!canEdit) {//若不是可编辑界面 则直接铺满全屏
            final int y = UiUtil.getScreenHeight(LMApplication.getInstance());
            lp.y = y;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setAttributes(lp);
        lp.dimAmount = 0f;
    }

    /**
     * setCancelable and setCanceledOnTouchOutside follow the argument, but the background-tap
     * dismissal follows the cancelable field set in the constructor.
     */
    public void clickCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setBackgroundClick(view);
    }

    public View getView() {
        return view;
    }

    /**
     * A tap on the root that no clickable child handles dismisses the dialog. Nothing happens when
     * the dialog is not cancelable or the view is null.
     */
    public void setBackgroundClick(View view) {
        if (cancelable && view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


}
