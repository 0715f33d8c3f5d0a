/*
 * Cycles a TextView through an array of strings, rolling each one in from above, holding it, then
 * scrolling it out before the next one. The Handler starts each phase as a Scroller run.
 * computeScroll applies the offset on every frame, and when a run finishes it queues the next
 * phase. receiveEnter records which run was last started, so each finish is acted on only once.
 */
package redpackets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ScrollTextView extends TextView {
    private int showPosition = 0;
    private String[] strArray;
    private Scroller scroller;
    //表示启动了哪个动画
    private int receiveEnter = -1;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://滚起来
                    receiveEnter = 1;
                    // Scroll y goes from -30 to 0 over 500 ms, so the text slides down into place.
                    scroller.startScroll(0, -30, 0, 30, 500);
                    invalidate();
                    break;
                case 1://保持状态&准备退场
                    receiveEnter = 0;
                    // Scroll y goes from 0 to 40 over 300 ms, moving the text up and out.
                    scroller.startScroll(0, 0, 0, 40, 300);
                    invalidate();
                    break;
                default:
                    break;
            }
        }
    };

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void notifyData(String[] content){
        if(content != null && content.length > 0){
            setVisibility(View.VISIBLE);
            this.strArray = content;
            // The current index is kept when it still fits the new array and is otherwise reset to
            // the first string.
            if(showPosition >= content.length){
                showPosition = 0;
            }
            // Clears queued phases and stops any running scroll, so only one cycle is ever active.
            // The first roll-in starts after 2 s.
            handler.removeCallbacksAndMessages(null);
            scroller.forceFinished(true);
            receiveEnter = -1;
            handler.sendEmptyMessageDelayed(0,2000);
        }else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // The text is swapped during a scroll run, so the next string appears as it rolls in.
            if(!getText().toString().equals(strArray[showPosition])){
                setText(strArray[showPosition]);
            }
            invalidate();
        } else {
            if(scroller.isFinished()){
                if(receiveEnter == 1){
                    // After the roll-in, the string is held for 3 s before the exit phase starts.
                    handler.sendEmptyMessageDelayed(1,3000);
                    // Resetting to -1 makes later calls that see the finished scroller do nothing
                    // until the handler starts another run.
                    receiveEnter = -1;
                }else if(receiveEnter == 0){
                    showPosition ++;
                    // Wraps around the array. With 3 strings the order is 0, 1, 2, 0, …
                    if(showPosition >= strArray.length){
                        showPosition = 0;
                    }
                    receiveEnter = -1;
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

}
