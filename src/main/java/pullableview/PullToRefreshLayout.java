package pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around one list (a PullableListView): pulling the list down past its top asks
 * the listener for onRefresh, pushing it up past its end asks for onLoadMore. The screen answers
 * with refreshFinish / loadmoreFinish (SUCCEED or FAIL) when it is done.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private OnRefreshListener listener;
    private float downY;
    private boolean refreshing;
    private boolean loading;
    private final int distance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes as a pull down would.
     */
    public void autoRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void refreshFinish(int refreshResult) {
        refreshing = false;
    }

    public void loadmoreFinish(int refreshResult) {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > distance && canPullDown()) || (-dy > distance && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > distance && canPullDown() && !refreshing) {
                autoRefresh();
            } else if (-dy > distance && canPullUp() && !loading) {
                loading = true;
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            }
        }
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View v = content();
        return v instanceof PullableListView ? ((PullableListView) v).canPullDown() : v != null && !v.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View v = content();
        return v instanceof PullableListView ? ((PullableListView) v).canPullUp() : v != null && !v.canScrollVertically(1);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
