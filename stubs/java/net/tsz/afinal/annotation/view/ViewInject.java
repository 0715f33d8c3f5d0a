// Small working replacement for afinal's (net.tsz.afinal, not served by any registry) view-injection annotation.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that FinalActivity.initInjectedView fills with findViewById(id). A non-empty
 * click names a public method (View) of the same object that becomes the view's click handler.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();

	String click() default "";
}
