/*
 * Callback interface receiving an ObservableScrollView's current and previous scroll coordinates.
 */
package welderia;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView,
			int x, int y, int oldx, int oldy);

}
