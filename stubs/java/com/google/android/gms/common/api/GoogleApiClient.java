// Stand-in for Google Play services (closed, not served): a client that never reaches Google.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class GoogleApiClient {

	public abstract void connect();

	public abstract void disconnect();

	public static final class Builder {

		public Builder(Context context) {
		}

		public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient() {
				@Override
				public void connect() {
				}

				@Override
				public void disconnect() {
				}
			};
		}
	}
}
