/*
 * Binds product maps from list_map into rows showing an image, a name and two labelled amounts,
 * using the inherited inflater and bitmap helpers. A null list counts as zero rows, and inflated
 * rows are reused through a Holder stored in the view tag.
 */
package com.ixranor.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.tool.MSCAdaper;

import java.util.List;
import java.util.Map;

public class TianMaoAdaper extends MSCAdaper {


   /**
    * Each map is read for pic_url, name, coupon_price and commission.
    */
   public List<Map<String, String>> list_map;

   public TianMaoAdaper(Activity activity) {
      super(activity);
   }

   @Override
   public int getCount() {
      return list_map == null ? 0 : list_map.size();
   }

   @Override
   public Object getItem(int position) {
      return list_map.get(position);
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int paosition, View contview, ViewGroup parent) {
      Holder holder = null;
      if (contview == null) {
         holder = new Holder();
         contview = inflater.inflate(R.layout.item_tianmao_layout, null);
         holder.item_id_tianmao_img = (ImageView) contview
               .findViewById(R.id.item_id_tianmao_img);
         holder.item_id_tianmao_title = (TextView) contview
               .findViewById(R.id.item_id_tianmao_title);
         holder.item_id_tianmao_yuanjia = (TextView) contview
               .findViewById(R.id.item_id_tianmao_yuanjia);
         holder.item_id_tianmao_price = (TextView) contview
               .findViewById(R.id.item_id_tianmao_price);
         contview.setTag(holder);
      } else {
         holder = (Holder) contview.getTag();
      }

     Map<String, String> map=list_map.get(paosition);
     
        // A missing or empty pic_url shows the placeholder drawable; setting it explicitly keeps a
        // recycled row from showing the previous product's picture.
        if(map.get("pic_url")!=null&&!map.get("pic_url").equals("")){
           bitmap.display(holder.item_id_tianmao_img, map.get("pic_url"));
        }else{
           holder.item_id_tianmao_img.setImageResource(R.drawable.system_zhanweitu);
        }
        holder.item_id_tianmao_title.setText(map.get("name"));
        
        // The amount is appended to a fixed label, e.g. coupon_price "39.9" gives "促销价：￥39.9"; a
        // missing key appends "null".
        holder.item_id_tianmao_yuanjia.setText("促销价：￥"+map.get("coupon_price"));
        
        // Same pattern for commission, under its own label.
        holder.item_id_tianmao_price.setText("返现金额：￥"+map.get("commission"));
      
      return contview;
   }

   class Holder {
      ImageView item_id_tianmao_img;
      TextView item_id_tianmao_title;
      TextView item_id_tianmao_yuanjia;
      TextView item_id_tianmao_price;
   }
}
