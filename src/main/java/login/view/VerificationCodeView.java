/*
 * Draws a rounded-outline button with centred text that requests an SMS verification code and then
 * counts down before it can be pressed again. setPhone gates it: only a number accepted by
 * Tools.isPhoneNumber sets read, which switches the colour and lets onClick act. A click sets
 * countDown, starts the Handler loop and posts the request. The Handler rewrites and re-centres
 * the label once per second until it restores the idle label. The value from setBusType is sent as
 * bus_type and is empty unless it has been set.
 */
package login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMTool;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.system.Tools;
import melderia.system.UrlPathBuilder;

import utils.UiUtil;

public class VerificationCodeView extends View implements View.OnClickListener {

    private Context context;
    private Paint paint;

    private int colorDefault;
    private int colorSelect;
    private RectF backgroundRect;

    private int textSize = 0;
    private float textX = 0;
    private float textY = 0;

    private String text = "获取验证码";
    private boolean countDown = false;
    /**
     * Remaining seconds. It starts at 60 and is reset to 60 when each countdown ends.
     */
    private int countDownTime = 60;

    /**
     * Inset of the outline from the view edges. It matches the stroke width of 3 used in onDraw,
     * so the stroke is not clipped.
     */
    private int paintStrokeWith = 3;

    private String busType = "";
    private String phone = "";

    private boolean read = false;


    /**
     * One tick per message. The first tick takes 60 to 59 and shows "59s后发送". Later ticks follow
     * at 1000 ms each until the count is 1. The next tick then resets, so the button is idle again
     * about 59 seconds after the click.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countDownTime > 1) {
                countDownTime--;
                text = countDownTime + "s后发送";
                measureText();
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                countDown = false;
                text = "获取验证码";
                countDownTime = 60;
                measureText();
            }
            invalidate();
        }
    };

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);

        colorDefault = ResourcesCompat.getColor(getResources(), R.color.color_dddddd, null);
        colorSelect = ResourcesCompat.getColor(getResources(), R.color.color_f02f6e, null);

        textSize = UiUtil.sp2px(14);

        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        backgroundRect.set((float) paintStrokeWith, (float) paintStrokeWith,
                MeasureSpec.getSize(widthMeasureSpec) - paintStrokeWith,
                MeasureSpec.getSize(heightMeasureSpec) - paintStrokeWith);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // measureText centres the text using getWidth and getHeight, which are zero before layout,
        // so it is run again once the real size is known.
        measureText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The select colour is used only when read is true and no countdown is running. Every
        // other state is drawn in the default colour.
        if (!read || (read && countDown)) {//不可点击的状态(输入格式错误、倒计时)
            paint.setColor(colorDefault);
        } else if (read && !countDown) {//可点击状态
            paint.setColor(colorSelect);

        }
        paint.setStrokeWidth(3);//设置画笔粗细
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(backgroundRect, 25, 25, paint);


        paint.setStrokeWidth(0);//设置画笔粗细
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, textX, textY, paint);
    }

    private void measureText() {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the text vertically, because ascent is negative. For example, a
        // height of 100, ascent of -40 and descent of 10 give (100 - (-30)) / 2 = 65.
        textY = (getHeight() - (fm.descent + fm.ascent)) / 2;

        char[] chars = text.toCharArray();
        int textW = 0;
        // The width is built from each character's measured width, added into an int.
        for (char c : chars) {
            textW += paint.measureText(String.valueOf(c));
        }

        textX = (getWidth() - textW) / 2;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a valid phone is set and while a countdown is running.
        if (read && !countDown) {
            countDown = true;
            // A delay of 0 makes the first tick show the countdown label at once.
            handler.sendEmptyMessageDelayed(1, 0);

            getVerification();
        }
    }


    public void getVerification() {
        // Today's date, as yyyyMMdd in the device's default time zone, goes into the MD5 sms_sign
        // together with the phone number.
        SimpleDateFormat sDateFormat   =   new SimpleDateFormat("yyyyMMdd");

        String   date   =   sDateFormat.format(new   Date());

        Map<String, String> map = new HashMap<>();
        map.put("sms_sign", LMTool.md5("spyg:phone=" + phone + "date=" + date));
        map.put("phone", phone);
        map.put("bus_type", busType);
        ((PostStringBuilder) OkHttpManager.getInstance().post().url(Http_URL.send_yanzhengma))
                .params(UrlPathBuilder.appendBaseParams(map))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's message is shown whatever the result. The countdown
                            // keeps running even when the request fails.
                            Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "获取验证码失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Returns the new read state. An invalid number clears read but keeps the previously stored
     * phone.
     */
    public boolean setPhone(String phone) {
        if (Tools.isPhoneNumber(phone)) {
            this.phone = phone;
            read = true;
        } else {
            read = false;
        }

        invalidate();
        return read;
    }

    public boolean isRead() {
        return read;
    }
}
