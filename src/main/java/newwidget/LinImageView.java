/*
 * Builds a vertical feed of promotion groups from BrandMode items. For each item, addImage creates
 * a card with a full-width image above a row holding a left and a right description. It then
 * appends the card to the linimage container from the inflated layout. Tapping a card opens
 * PromotionActivity when the item's redirect link is empty, otherwise RXGoodsWebViewActivity with
 * that link.
 */
package newwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbetra.syb.R;

import java.util.List;

import welderia.LMApplication;

import newactivity.PromotionActivity;

import newadapter.BrandMode;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.ImageUtil;

public class LinImageView extends LinearLayout {
    LinearLayout linearLayout;
    Context context;
    public LinImageView(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context){
        this.context = context;
        View view = inflate(context, R.layout.linimage_view,null);
        linearLayout = view.findViewById(R.id.linimage);
        this.addView(view);

    }
    /**
     * Appends without clearing first, so calling it twice with the same list shows every group
     * twice.
     */
    public void addImage(final List<BrandMode> mlist){
        Log.i("促销商品","addImage");
        for(int i=0;i<mlist.size();i++){
            // This local card shadows the container field; the card is put into the field at the
            // end through this.linearLayout.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(context);
            // The image spans LMApplication.window_width, and adjustViewBounds lets its wrapped
            // height follow the picture's aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LMApplication.window_width, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            ImageUtil.with(context).display(imageView, mlist.get(i).getGroup_img());


            LinearLayout linlayout = new LinearLayout(context);
            linlayout.setOrientation(HORIZONTAL);
            linlayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            // Both halves get the same starting width and a 20-pixel bottom margin; the weights 1
            // and 2 decide how the row divides its space between them.
            LinearLayout.LayoutParams param1  = new LinearLayout.LayoutParams(LMApplication.window_width, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            LinearLayout.LayoutParams param2  = new LinearLayout.LayoutParams(LMApplication.window_width, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
            param1.setMargins(0,0,0,20);
            param2.setMargins(0,0,0,20);
            // Each half is a LinTextViewToLinImageView; setLayoutParams below replaces the
            // half-width params it set for itself.
            LinTextViewToLinImageView  lintext1 = new LinTextViewToLinImageView(context, LMApplication.window_width);
            LinTextViewToLinImageView lintext2 = new LinTextViewToLinImageView(context, LMApplication.window_width);
            lintext1.tTextView.setText(mlist.get(i).getGroup_left_desc());
            lintext1.tTextView.setTextColor(Color.BLACK);
            lintext1.tTextView.setTextSize(14);
            lintext1.tTextView.setPadding(20,20,0,20);
            lintext1.setBackgroundColor(Color.WHITE);
            lintext1.setLayoutParams(param1);

            lintext2.tTextView.setText(mlist.get(i).getGroup_right_desc());
            lintext2.tTextView.setTextColor(Color.rgb(240, 47, 112));
            lintext2.tTextView.setTextSize(14);
            lintext2.tTextView.setPadding(0,20,20,20);
            // The right description is held to one line and right-aligned in pink; the left one
            // may wrap.
            lintext2.tTextView.setMaxLines(1);
            lintext2.setGravity(Gravity.RIGHT);
            lintext2.setBackgroundColor(Color.WHITE);
            lintext2.setLayoutParams(param2);

            linlayout.addView(lintext1);
            linlayout.addView(lintext2);

            linearLayout.addView(imageView);
            linearLayout.addView(linlayout);

            // Copies the index into a final local so the anonymous listener can capture it.
            final int finalI = i;
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty link means there is no web page, so the in-app promotion screen for
                    // the group opens instead; a null link would throw here.
                    if(mlist.get(finalI).getRedirect_link().equals("")){
                        context.startActivity(PromotionActivity.getCallingIntent(context, mlist.get(finalI).getGroup_id(),mlist.get(finalI).getGroup_name(),1));
                    } else {
                        context.startActivity(RXGoodsWebViewActivity.getCallingIntent(context, mlist.get(finalI).getRedirect_link(), mlist.get(finalI).getGroup_name()));
                    }


                }

            });
            this.linearLayout.addView(linearLayout);
        }

    }
}
