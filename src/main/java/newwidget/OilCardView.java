package newwidget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

/**
 * 充值过的油卡: one saved card (card number and the phone given with it) in OilChargeFragment;
 * the chosen card shows the check mark.
 */
public class OilCardView extends LinearLayout {
    @BindView(R.id.oilcard_img)
    ImageView oilcardImg;
    @BindView(R.id.oilcard_num)
    TextView oilcardNum;
    @BindView(R.id.oiltelephone_num)
    TextView oiltelephoneNum;

    public OilCardView(Context context) {
        super(context);
        inflate(context, R.layout.oilcard_view, this);
        ButterKnife.bind(this);
    }

    public void setNum(String num) {
        oilcardNum.setText(num);
    }

    public void setTelephoneNum(String telephoneNum) {
        oiltelephoneNum.setText(telephoneNum);
    }

    public void setImg(boolean checked) {
        oilcardImg.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
