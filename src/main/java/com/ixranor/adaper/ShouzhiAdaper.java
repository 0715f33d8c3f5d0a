/*
 * Binds three text fields per row from the string maps in list_s, choosing which keys to read from
 * the public type and bool flags set by the caller. Type 1 and every other type each have two key
 * sets picked by bool, and only the non-1 branch prefixes the amount with a currency sign. Rows
 * are recycled through a Holder kept in the view tag.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCAdaper;
import com.torvatro.zhushou.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ShouzhiAdaper extends MSCAdaper {
    /**
     * Null shows as an empty list; otherwise each map is read for the keys that match the current
     * type and bool.
     */
    public List<Map<String, String>> list_s;

    /**
     * Only 1 is tested; every other value takes the second branch in getView.
     */
    public int type;
    /**
     * Selects within a type: true reads site_name and a creation time, false reads status and a
     * cash or apply time.
     */
    public boolean bool;

    public ShouzhiAdaper(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list_s == null ? 0 : list_s.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list_s.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int paosition, View contview, ViewGroup arg2) {
        Holder holder = null;
        if (contview == null) {
            holder = new Holder();
            contview = LinearLayout.inflate(myactivity, R.layout.shouzhi_item,
                    null);
            holder.shouzhi_item_shangcheng = (TextView) BaseViewHolder.get(
                    contview, R.id.shouzhi_item_shangcheng);
            holder.shouzhi_item_time = (TextView) BaseViewHolder.get(contview,
                    R.id.shouzhi_item_time);
            holder.shouzhi_item_money = (TextView) BaseViewHolder.get(contview,
                    R.id.shouzhi_item_money);
            contview.setTag(holder);

        } else {
            holder = (Holder) contview.getTag();
        }

        String shangcheng = "";
        String time = "";
        String money = "";
        Map<String, String> text_map = list_s.get(paosition);
        // Example: type 2 with bool false and apply_money "12.50" shows status, apply_time and
        // "￥12.50"; a missing amount key reads as "￥null".
        if (type == 1) {
            if (bool) {
                shangcheng = text_map.get("site_name");
                time = text_map.get("create_time");
                money = text_map.get("fan_money");
            } else {
                shangcheng = text_map.get("status");
                time = text_map.get("cash_time");
                money = text_map.get("cash_fb");
            }
        } else {
            if (bool) {
                shangcheng = text_map.get("site_name");
                time = text_map.get("create_date");
                money = "￥" + text_map.get("commision");
            } else {
                shangcheng = text_map.get("status");
                time = text_map.get("apply_time");
                money = "￥" + text_map.get("apply_money");
            }
        }
        holder.shouzhi_item_shangcheng.setText(shangcheng);
        holder.shouzhi_item_time.setText(time);
        holder.shouzhi_item_money.setText(money);

        return contview;
    }

    class Holder {
        TextView shouzhi_item_shangcheng;
        TextView shouzhi_item_time;
        TextView shouzhi_item_money;
    }

}
