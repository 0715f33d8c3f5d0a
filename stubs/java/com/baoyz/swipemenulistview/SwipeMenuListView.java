// Small working replacement for the app's modified SwipeMenuListView (com.baoyz, not served): an
// XListView whose rows slide left to show a menu of buttons.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.xlistview.XListView;

/**
 * Each row of the adapter is wrapped with the menu that the SwipeMenuCreator fills; a swipe to
 * the left opens it, a tap on a button calls OnMenuItemClickListener with the row's adapter
 * position and the button index, then closes the menu unless the listener returns true.
 */
public class SwipeMenuListView extends XListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private final int touchSlop;
	private float downX;
	private float downY;
	private RowLayout touchedRow;
	private RowLayout openRow;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startTouch(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null && isHorizontalSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchedRow != null && (swiping || isHorizontalSwipe(ev))) {
				if (!swiping) {
					swiping = true;
					if (onSwipeListener != null) {
						onSwipeListener.onSwipeStart(touchedRow.position);
					}
				}
				float base = touchedRow == openRow ? -touchedRow.menuWidth() : 0;
				touchedRow.slide(base + ev.getX() - downX);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				RowLayout row = touchedRow;
				if (-row.content.getTranslationX() > row.menuWidth() / 2f) {
					row.slide(-row.menuWidth());
					openRow = row;
				} else {
					row.slide(0);
					if (openRow == row) {
						openRow = null;
					}
				}
				if (onSwipeListener != null) {
					onSwipeListener.onSwipeEnd(row.position);
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		int index = pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition();
		View child = index >= 0 ? getChildAt(index) : null;
		touchedRow = child instanceof RowLayout && ((RowLayout) child).menuWidth() > 0 ? (RowLayout) child : null;
		if (openRow != null && openRow != touchedRow) {
			openRow.slide(0);
			openRow = null;
		}
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (dx < 0 || touchedRow == openRow);
	}

	/** A row: the adapter's view above, the menu buttons behind it on the right. */
	private class RowLayout extends FrameLayout {
		final LinearLayout menuView;
		View content;
		SwipeMenu menu;
		int position;

		RowLayout(Context context) {
			super(context);
			menuView = new LinearLayout(context);
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		void setContent(View view) {
			if (content != view) {
				if (content != null) {
					removeView(content);
				}
				content = view;
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				int height = lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT ? lp.height : LayoutParams.WRAP_CONTENT;
				addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
			}
			slide(0);
		}

		void buildMenu() {
			if (menu != null || menuCreator == null) {
				return;
			}
			menu = new SwipeMenu();
			menuCreator.create(menu);
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				button.setText(item.title);
				if (item.titleSize > 0) {
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				}
				button.setTextColor(item.titleColor);
				button.setBackgroundDrawable(item.background);
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean keepOpen = onMenuItemClickListener != null
								&& onMenuItemClickListener.onMenuItemClick(position, menu, index);
						if (!keepOpen) {
							slide(0);
							if (openRow == RowLayout.this) {
								openRow = null;
							}
						}
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}

		int menuWidth() {
			int width = 0;
			if (menu != null) {
				for (SwipeMenuItem item : menu.items) {
					width += item.width;
				}
			}
			return width;
		}

		void slide(float x) {
			if (content != null) {
				float to = Math.max(-menuWidth(), Math.min(0, x));
				content.setTranslationX(to);
				// Hidden while closed, so that it never shows through a see-through row.
				menuView.setVisibility(to < 0 ? VISIBLE : INVISIBLE);
			}
		}
	}

	/** Wraps every row of the caller's adapter in a RowLayout. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(parent.getContext());
			row.setContent(adapter.getView(position, row.content, parent));
			row.buildMenu();
			row.position = position;
			if (openRow == row) {
				openRow = null;
			}
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// One row type: a RowLayout is only reused with the content view it already holds
			// when the caller's adapter has a single type.
			return adapter.getViewTypeCount() > 1 ? IGNORE_ITEM_VIEW_TYPE : 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
