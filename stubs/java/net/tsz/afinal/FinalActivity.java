// Small working replacement for afinal's FinalActivity (net.tsz.afinal, not served by any registry):
// @ViewInject fields are filled when the content view is set.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Activity whose setContentView fills every @ViewInject field (of its class and its superclasses)
 * with findViewById(id) and hooks up the named click handler.
 */
public abstract class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView(this);
	}

	public static void initInjectedView(Activity activity) {
		initInjectedView(activity, activity.getWindow().getDecorView());
	}

	/** Fills the @ViewInject fields of injectedSource with the views under sourceView. */
	public static void initInjectedView(Object injectedSource, View sourceView) {
		for (Class<?> c = injectedSource.getClass(); c != null && c != Object.class
				&& !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = sourceView.findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(injectedSource, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (view != null && inject.click().length() > 0) {
					view.setOnClickListener(new ClickHandler(injectedSource, inject.click()));
				}
			}
		}
	}

	/** Calls the named public method(View) of the handler object. */
	private static class ClickHandler implements View.OnClickListener {
		private final Object handler;
		private final String methodName;

		ClickHandler(Object handler, String methodName) {
			this.handler = handler;
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			try {
				Method method = handler.getClass().getMethod(methodName, View.class);
				method.invoke(handler, v);
			} catch (NoSuchMethodException e) {
				throw new RuntimeException("no method " + methodName + "(View) for @ViewInject click", e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			}
		}
	}
}
