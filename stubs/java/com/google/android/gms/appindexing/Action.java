// Stand-in for Google app indexing (closed, not served): a user action to index.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

	private Action() {
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action();
	}
}
