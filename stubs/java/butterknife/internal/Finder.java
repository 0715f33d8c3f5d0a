// Small working replacement for butterknife.internal.Finder of the ButterKnife 8.0-era API (not in
// the served 8.8.1): finds a binding's views in a View, Activity or Dialog.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
	VIEW {
		@Override
		protected View findView(Object source, int id) {
			return ((View) source).findViewById(id);
		}
	},
	ACTIVITY {
		@Override
		protected View findView(Object source, int id) {
			return ((Activity) source).findViewById(id);
		}
	},
	DIALOG {
		@Override
		protected View findView(Object source, int id) {
			return ((Dialog) source).findViewById(id);
		}
	};

	protected abstract View findView(Object source, int id);

	/** The view with this id, cast to cls; throws naming who when it is missing or of another type. */
	public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
		View view = findView(source, id);
		if (view == null) {
			throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
		}
		try {
			return cls.cast(view);
		} catch (ClassCastException e) {
			throw new IllegalStateException("View " + who + " with ID " + id + " was of the wrong type.", e);
		}
	}
}
