/*
 * Pairs an Android View with a shop name string. Both are plain references, set by the constructor
 * or the setters without checks, and both stay null when the no-arg constructor is used.
 */
package model;

import android.view.View;

public class SelcItemMode {
	private View view;
	private String shopName;

    public SelcItemMode() {
    }

    public SelcItemMode(View view, String shopName) {
        this.view = view;
        this.shopName = shopName;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
