/*
 * Shows a non-cancellable popup whose red-packet image slides down from above each time the dialog
 * is shown. A tap on the packet image opens ReadPacketsActivity, and a tap on either image closes
 * the dialog.
 */
package redpackets.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanbetra.syb.R;

import melderia.dialog.CustomBaseDialog;

import redpackets.ReadPacketsActivity;

public class MinRedPacketsDialog extends CustomBaseDialog implements View.OnClickListener{

    private ImageView readPackets;
    private ImageView ivRedpacdialogClose;
    private Context mcontext;
    private ObjectAnimator objectEnterAnimator;

    public MinRedPacketsDialog(Context mcontext) {
        super(mcontext,R.layout.view_mian_readpackets_dialog,false);
        this.mcontext = mcontext;
        getWindow().setWindowAnimations(R.style.search_classify_dialog_anima);

        readPackets = (ImageView) getView().findViewById(R.id.iv_redpacdialog);
        readPackets.setOnClickListener(this);

        ivRedpacdialogClose = (ImageView) getView().findViewById(R.id.iv_redpacdialog_close);
        ivRedpacdialogClose.setOnClickListener(this);

        //动画初始化
        objectEnterAnimator = ObjectAnimator.ofFloat(readPackets, "translationY", -1500, 0);
        // The packet image starts 1500 px above its laid-out spot (translationY -1500) and slides
        // to 0 over 400 ms.
        objectEnterAnimator.setDuration(400);
    }

    @Override
    public void show() {
        super.show();
        // The same animator is replayed on every show, so the packet drops in again each time.
        objectEnterAnimator.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_redpacdialog:
                ReadPacketsActivity.startIntent(mcontext);
                break;
        }
        // dismiss runs for every click, so the close image needs no case of its own, and the
        // packet image both opens the activity and closes the dialog.
        dismiss();
    }
}
