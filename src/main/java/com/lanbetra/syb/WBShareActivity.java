/*
 * Empty subclass whose behavior all comes from the Umeng WBShareCallBackActivity it extends.
 */
package com.lanbetra.syb;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
