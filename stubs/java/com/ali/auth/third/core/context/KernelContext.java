// Stand-in for the closed Alibaba sign-in kernel: the application it was started with.
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {
	public static Context context;
}
