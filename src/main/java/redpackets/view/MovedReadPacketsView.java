/*
 * Hosts a rocking red-packet image that the user can drag inside this layout or tap to open
 * ReadPacketsActivity. onFinishInflate finds the image and starts an endless rotation, and
 * onSizeChanged caches half the image size and the lowest Y allowed. dispatchTouchEvent follows
 * one gesture through rpViewMoved and rpViewClick. A down on the image sets both flags, a move
 * past the touch slop turns the tap into a drag, and an up opens the activity only if no drag
 * happened.
 */
package redpackets.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbetra.syb.R;

import redpackets.ReadPacketsActivity;

import utils.UiUtil;

@SuppressLint("AppCompatCustomView")
public class MovedReadPacketsView extends RelativeLayout {

    private Context context;
    private ImageView rpView;
    /**
     * Half sizes are subtracted from the finger position so the image stays centred under the
     * finger while dragged.
     */
    private int rpHalfW = 0,rpHalfH = 0;//点击误差值
    private float oldMoveX = 0,oldMoveY = 0;//记录触点按下位置
    private int touchSlop;//触发移动事件最短距离,如果小于这个距离就不触发移动控件
    private boolean rpViewMoved,rpViewClick;//判定控件
    private ObjectAnimator anim;
    private int moveRangeY;//移动范围Y轴

    public MovedReadPacketsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        touchSlop = ViewConfiguration.getTouchSlop();//(系统)最小移动距离
    }

    /**
     * View尺寸位置变化方法回调，一般在里面做初始化
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relies on rpView, which onFinishInflate has already looked up.
        rpHalfW = rpView.getMeasuredWidth() / 2;
        rpHalfH = rpView.getMeasuredHeight() / 2;
        // Lowest top position for the image: the layout height minus 45 dp, as converted by
        // UiUtil.dip2px.
        moveRangeY = getHeight() - UiUtil.dip2px(45);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isHandle = false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN://1.手指落下触发
                // The down point is kept so that later moves can be measured against it to tell a
                // drag from a tap.
                oldMoveX = Math.abs(ev.getX());
                oldMoveY = Math.abs(ev.getY());
                if(childContainsEventXY(rpView,ev)){//如果点击到了rpView
                    rpViewClick = true;
                    rpViewMoved = true;
                    // Consuming the down keeps it from the children. Downs elsewhere fall through
                    // to super, so other children still get their touches.
                    isHandle = true;
                }else {
                    rpViewClick = false;
                    rpViewMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE://2.手指移动时触发
                float moveX = Math.abs(ev.getX());
                float moveY = Math.abs(ev.getY());
                //点击包子view并且滑动时
                if(rpViewMoved && (Math.abs(moveX - oldMoveX) > touchSlop || Math.abs(moveY - oldMoveY) > touchSlop)){
                    rpViewClick = false;//此次点击无效
                    // A 120 px wide image gives rpHalfW 60, so a finger at x=300 puts the image's
                    // left edge at 240.
                    rpView.setX(moveX - rpHalfW);
                    // Only the bottom edge is bounded, through min with moveRangeY. X and the top
                    // are left free.
                    rpView.setY(Math.min(moveRangeY,moveY - rpHalfH));
                }
                break;
            case MotionEvent.ACTION_UP://3.手指离开屏幕触发
                if(rpViewClick){
                    ReadPacketsActivity.startIntent(context);
                }
                rpViewClick = false;
                rpViewMoved = false;
                break;
        }
        // isHandle can only be true for a down on the image, so moves and ups are always passed on
        // to super as well.
        return isHandle ? true : super.dispatchTouchEvent(ev);
    }


    /**
     * 判定点击区域是否在view的范围内
     * @param view
     * @param event
     * @return
     */
    private boolean childContainsEventXY(View view, MotionEvent event) {
        // getHitRect returns the child's bounds in this layout's coordinates, the same space as
        // the event's x and y.
        Rect rect = new Rect();

        // Gets current child view`s hit rect and store it in rect.
        view.getHitRect(rect);

        // Checks whether given point is within current child view.
        return rect.contains((int)event.getX(), (int)event.getY());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rpView = (ImageView) findViewById(R.id.iv_receive_rp);
        rpAnimStart();
    }

    public void rpAnimStart(){
        // The animator is built lazily, so rpAnimStart rebuilds it after rpAnimDestory has cleared
        // it.
        if(anim == null){
            // Swings the image from 30° to -30° and back to 30° in each 1500 ms cycle, at constant
            // speed, with no end.
            anim = ObjectAnimator.ofFloat(rpView, "rotation", 30f, -30f,30f);
            anim.setDuration(1500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
        }
        if(!anim.isRunning()){
            anim.start();
        }
    }

    public void rpAnimStop(){
        // cancel leaves the image at its current angle, and a later rpAnimStart restarts the swing
        // from 30°.
        if(anim.isRunning()){
            anim.cancel();
        }
    }

    public void rpAnimDestory(){
        // Dropping the reference makes the next rpAnimStart create a fresh animator.
        anim.cancel();
        anim = null;
    }
}
