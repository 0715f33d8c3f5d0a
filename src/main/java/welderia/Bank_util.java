/*
 * Maps a bank name to a drawable resource id by substring match, so a name only has to contain a
 * bank's keyword, not equal it.
 */
package welderia;

import com.lanbetra.syb.R;

/**
 * 返回银行对应的图标
 */

public class Bank_util {
    /**
     * Checks run top to bottom and the first keyword found wins. For example, a name containing
     * 工商银行 gets icon_gongshang. A name matching none of the keywords gets the final icon_yinlian.
     * A null name throws NullPointerException at the first indexOf.
     */
    public int Bankicon(String B_name) {
        // This starting value is always replaced, because every branch below, including the final
        // else, assigns s.
        int s = R.drawable.icon_zhonghang;
        if (B_name.indexOf("中国银行") != -1) {
            s = R.drawable.icon_zhonghang;
        } else if (B_name.indexOf("北京银行") != -1) {
            s = R.drawable.icon_beijing;
        } else if (B_name.indexOf("工商银行") != -1) {
            s = R.drawable.icon_gongshang;
        } else if (B_name.indexOf("广发银行") != -1) {
            s = R.drawable.icon_guangfa;
        } else if (B_name.indexOf("华夏银行") != -1) {
            s = R.drawable.icon_huaxia;
        } else if (B_name.indexOf("建设银行") != -1) {
            s = R.drawable.icon_jianshe;
        } else if (B_name.indexOf("交通银行") != -1) {
            s = R.drawable.icon_jiaotong;
        } else if (B_name.indexOf("民生银行") != -1) {
            s = R.drawable.icon_minsheng;
        } else if (B_name.indexOf("农业银行") != -1) {
            s = R.drawable.icon_nonghang;
        } else if (B_name.indexOf("信用社") != -1) {
            s = R.drawable.icon_xinyongshe;
        } else if (B_name.indexOf("招商银行") != -1) {
            s = R.drawable.icon_zhaoshang;
        } else if (B_name.indexOf("中国邮政") != -1) {
            s = R.drawable.icon_youzheng;
        } else if (B_name.indexOf("中信银行") != -1) {
            s = R.drawable.icon_zhongxin;
        } else {
            s = R.drawable.icon_yinlian;
        }
        return s;

    }
}
