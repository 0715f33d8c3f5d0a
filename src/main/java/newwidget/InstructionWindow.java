/*
 * Splits one instruction string into entries and lists them in a popup. The popup reuses a layout
 * that holds both a grid and a list: the grid is hidden and the list is shown with an
 * InstructionAdapter. Sizing, empty background, animation and the dismiss listener that restores
 * the LMFragmentActivity background work as in CouponsWindow.
 */
package newwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

import newadapter.InstructionAdapter;

import utils.DisplayUtil;

public class InstructionWindow extends PopupWindow implements View.OnClickListener {
    private String[] instructions;
    private ListView lv;
    public InstructionWindow(Context context,String instructions){
        super(context);
        // Entries are split on the three-character sequence |^|, which is escaped because | and ^
        // are regex metacharacters. For example, "a|^|b" gives ["a", "b"]. A null argument throws
        // NullPointerException here.
        this.instructions=instructions.split("\\|\\^\\|");
        // init must run after the split, because it builds the adapter from the array.
        init(context);
    }
    private void init(final Context context) {
        DisplayMetrics metrics= DisplayUtil.getSystemMetrics(context);
        // Example: a 1080x1920 screen gives 864 by 1248 pixels.
        int width = (int) (metrics.widthPixels*0.8);
        int height = (int) (metrics.heightPixels*0.65);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        View v= LayoutInflater.from(context).inflate(R.layout.layout_list_other_jh,null);
        this.setContentView(v);
        v.findViewById(R.id.gv_other_jh).setVisibility(View.GONE);
        lv= (ListView) v.findViewById(R.id.lv_other_jh);
        lv.setVisibility(View.VISIBLE);
        v.findViewById(R.id.iv_close_ent).setOnClickListener(this);
        InstructionAdapter adapter=new InstructionAdapter(instructions);
        lv.setAdapter(adapter);
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(),(Bitmap)null));
        this.setAnimationStyle(R.style.pop_anim_style_ent);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context,1.0f);
                ((LMFragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close_ent:
                dismiss();
                break;
        }
    }

}
