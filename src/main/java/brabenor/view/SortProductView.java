/*
 * Draws the product sort bar with comprehensive, coupon, price and screen buttons, and keeps the
 * chosen sort in three fields: price order, coupon flag and screen label id. Each button click
 * recolours the texts, updates those fields and reports all of them through OnSortChangeListener.
 * The screen button opens a SortDialog whose tag clicks come back through OnTagItemClick. The
 * getters let callers read the current selection at any time.
 */
package brabenor.view;

import adapter.ViewHolder.ProcuteScreenViewHolder;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import model.ScreenTag;

public class SortProductView extends FrameLayout implements View.OnClickListener, ProcuteScreenViewHolder.OnTagItemClickListener {

    public static final int SORT_PRICE_DEFAULT = -1; //价格默认
    public static final int SORT_PRICE_DOWN = 0;
    public static final int SORT_PRICE_UP = 1;

    public static final String SORT_COUPON = "1"; //带优惠券的

    private Context context;
    private TextView tvSortComprehensive;
    private TextView tvSortCoupon;
    private RelativeLayout rlSortPrice;
    private TextView tvSortPrice;
    private ImageView ivSortPriceSign;
    private FrameLayout flSortScreen;


    /**
     * Holds one of the SORT_PRICE_* values; -1 means price sorting is off.
     */
    private int sortPriceSelectVal = SORT_PRICE_DEFAULT;

    /**
     * Holds either an empty string or SORT_COUPON.
     */
    private String sortIsCouponSelectVal = "";

    /**
     * Holds the label id of the tag chosen in the screen dialog, or an empty string when none is
     * chosen.
     */
    private String sortLabelIdSelectVal = "";

    private int colorTextDefault;
    private int colorTextSelect;

    private SortDialog screenDialog;

    public SortProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        colorTextDefault = ResourcesCompat.getColor(getResources(), R.color.color_333333, null);
        colorTextSelect = ResourcesCompat.getColor(getResources(), R.color.color_f02f6e, null);

        View view = LayoutInflater.from(context).inflate(R.layout.view_product_sort, this);
        tvSortComprehensive = (TextView) view.findViewById(R.id.tv_sort_comprehensive);
        tvSortComprehensive.setOnClickListener(this);
        tvSortCoupon = (TextView) view.findViewById(R.id.tv_sort_coupon);
        tvSortCoupon.setOnClickListener(this);
        rlSortPrice = (RelativeLayout) findViewById(R.id.rl_sort_price);
        rlSortPrice.setOnClickListener(this);
        tvSortPrice = (TextView) view.findViewById(R.id.tv_sort_price);
        ivSortPriceSign = (ImageView) view.findViewById(R.id.iv_sort_price_sign);
        flSortScreen = (FrameLayout) findViewById(R.id.fl_sort_screen);
        flSortScreen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort_comprehensive: {
                // 综合
                setAllDefaultState();
                // Comprehensive resets price and coupon and also clears the dialog's label, so the
                // listener receives -1 with empty coupon and label values.
                setPriceBtnDefaultState();
                sortIsCouponSelectVal = "";
                cancelDialogSelect();
                tvSortComprehensive.setTextColor(colorTextSelect);
                if (onSortChangeListener != null) {
                    onSortChangeListener.OnSortItemClick("", sortPriceSelectVal, sortIsCouponSelectVal, sortLabelIdSelectVal);
                }
                break;
            }
            case R.id.tv_sort_coupon: {
                // 券
                setAllDefaultState();
                // Coupon turns price sorting off but keeps any screen label chosen earlier.
                setPriceBtnDefaultState();
                sortIsCouponSelectVal = SORT_COUPON;
                tvSortCoupon.setTextColor(colorTextSelect);
                if (onSortChangeListener != null) {
                    onSortChangeListener.OnSortItemClick("", sortPriceSelectVal, sortIsCouponSelectVal, sortLabelIdSelectVal);
                }
                break;
            }
            case R.id.rl_sort_price: {
                // 价格
                setAllDefaultState();
                tvSortPrice.setTextColor(colorTextSelect);
                sortIsCouponSelectVal = "";
                // Each tap moves the order from -1 or 0 to 1, and from 1 to 0, so taps starting
                // from the default give 1, 0, 1 and so on. The coupon flag is dropped on every
                // price tap.
                if (sortPriceSelectVal == SORT_PRICE_DEFAULT || sortPriceSelectVal == SORT_PRICE_DOWN) {
                    sortPriceSelectVal = SORT_PRICE_UP;
                    ivSortPriceSign.setImageResource(R.drawable.product_peice_down);
                } else if (sortPriceSelectVal == SORT_PRICE_UP) {
                    sortPriceSelectVal = SORT_PRICE_DOWN;
                    ivSortPriceSign.setImageResource(R.drawable.product_peice_up);
                }
                if (onSortChangeListener != null) {
                    onSortChangeListener.OnSortItemClick("", sortPriceSelectVal, sortIsCouponSelectVal, sortLabelIdSelectVal);
                }
                break;
            }
            case R.id.fl_sort_screen: {
                // 筛选
                if (screenDialog == null)
                    screenDialog = new SortDialog(context, this);
                // screenDialog is created on the first tap and reused afterwards, so it keeps its
                // loaded tags and selection between openings.
                screenDialog.show();
                break;
            }
        }
    }

    /**
     * 将综合、券、价格字体置为默认状态
     */
    private void setAllDefaultState() {
        tvSortComprehensive.setTextColor(colorTextDefault);
        tvSortCoupon.setTextColor(colorTextDefault);
        tvSortPrice.setTextColor(colorTextDefault);
    }

    /**
     * 将价格图标和字体置为默认状态
     */
    private void setPriceBtnDefaultState() {
        // Sets the price order back to -1 and restores the default arrow icon; it does nothing
        // when the order is already -1.
        if (sortPriceSelectVal != SORT_PRICE_DEFAULT) {
            tvSortPrice.setTextColor(colorTextDefault);
            ivSortPriceSign.setImageResource(R.drawable.product_peice_default);
            sortPriceSelectVal = SORT_PRICE_DEFAULT;
        }
    }

    // 筛选
    @Override
    public void OnTagItemClick(String cardId, ScreenTag item) {
        // Runs on tag clicks from screenDialog, which exists by then. The chosen label is sent
        // together with the current price and coupon values, and only this path passes the
        // dialog's cardId, while the bar's buttons pass an empty string.
        screenDialog.dismiss();
        sortLabelIdSelectVal = item.getLabel_id();
        if (onSortChangeListener != null) {
            onSortChangeListener.OnSortItemClick(cardId, sortPriceSelectVal, sortIsCouponSelectVal, sortLabelIdSelectVal);
        }
    }

    /**
     * 清除dialog选中项
     */
    public void cancelDialogSelect() {
        // Used by the comprehensive button and callable from outside. It clears both the stored
        // label and the adapter's highlighted item, the latter only once the dialog has been
        // created.
        sortLabelIdSelectVal = "";
        if (screenDialog != null) {
            screenDialog.cancelScreenItemSelect();
        }
    }

    private OnSortChangeListener onSortChangeListener;

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    public interface OnSortChangeListener {
        /**
         * Receives the full current selection after every change, with cardId empty unless the
         * change came from a dialog tag.
         */
        void OnSortItemClick(String cardId, int sortPriceSelectVal, String isCoupon, String labelId);
    }

    public String getSortLabelIdSelectVal() {
        return sortLabelIdSelectVal;
    }

    public String getSortIsCouponSelectVal() {
        return sortIsCouponSelectVal;
    }

    public int getSortPriceSelectVal() {
        return sortPriceSelectVal;
    }
}
