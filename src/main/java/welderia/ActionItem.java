/*
 * Holds a title and an optional icon for one action entry. Each constructor either reads them from
 * resource ids through a Context or takes ready values directly.
 */
package welderia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ActionItem {
	public Drawable mDrawable;
	public CharSequence mTitle;

	public ActionItem( Context context, int title_resId,
			int drawable_resId) {
		mTitle = context.getResources().getText(title_resId);
		mDrawable = ContextCompat.getDrawable(context, drawable_resId);
	}

	public ActionItem(Context context, CharSequence title, int drawable_resId) {
		mTitle = title;
		mDrawable = ContextCompat.getDrawable(context, drawable_resId);
	}

	public ActionItem(Drawable drawable, CharSequence title) {
		this.mDrawable = drawable;
		this.mTitle = title;
	}

	/**
	 * This constructor and the resource-title one below set only mTitle and leave mDrawable null,
	 * so code that draws an item must handle one with no icon.
	 */
	public ActionItem(CharSequence title) {
		this.mTitle = title;
	}

	public ActionItem(Context context, int title_resId) {
		this.mTitle = context.getResources().getText(title_resId);
	}

}
