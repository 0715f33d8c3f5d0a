/*
 * Shows a fixed layout with no views to set up. startIntent opens it from any Context, and back
 * closes it.
 */
package newactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;

public class VipExplain extends LMFragmentActivity{
        @Override
        public Integer getContent() {
        return R.layout.activity_vip_explain;
        }

@Override
protected void findViews() {

        }

@Override
protected void init() {


        }

public static void startIntent(Context context){
        Intent intent = new Intent(context,VipExplain.class);
        context.startActivity(intent);
        }

/**
 * The View parameter gives it the signature a layout's onClick attribute needs.
 */
public void back(View view){
        finish();
        }

        }
