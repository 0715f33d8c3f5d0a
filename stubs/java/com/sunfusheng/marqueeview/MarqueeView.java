// Small working replacement for MarqueeView (com.sunfusheng, not served): a ViewFlipper that shows
// one line of text after another.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

	public interface OnItemClickListener {
		void onItemClick(int position, TextView textView);
	}

	private OnItemClickListener onItemClickListener;

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(3000);
		setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
		setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
	}

	/** Shows the lines in turn, starting with the first (flipping only when there are several). */
	public void startWithList(List<? extends CharSequence> notices) {
		stopFlipping();
		removeAllViews();
		if (notices == null) {
			return;
		}
		for (int i = 0; i < notices.size(); i++) {
			final TextView textView = new TextView(getContext());
			textView.setText(notices.get(i));
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			final int position = i;
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position, textView);
					}
				}
			});
			addView(textView);
		}
		if (notices.size() > 1) {
			startFlipping();
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
