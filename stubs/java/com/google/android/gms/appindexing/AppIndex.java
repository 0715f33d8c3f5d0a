// Stand-in for Google app indexing (closed, not served): the API and its calls, which do nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

	public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>();

	public static final AppIndexApi AppIndexApi = new AppIndexApi() {
		@Override
		public void start(GoogleApiClient client, Action action) {
		}

		@Override
		public void end(GoogleApiClient client, Action action) {
		}
	};
}
