/*
 * Callback for a tapped list row, handing over its view, item and position.
 */
package melderia.listeners;

import android.view.View;

public interface OnRecycleItemClickListener<T> {

    void onRecycleItemClick(View view, T item, int position);
}
