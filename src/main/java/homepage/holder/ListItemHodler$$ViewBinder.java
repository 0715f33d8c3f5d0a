/*
 * Looks up the ten row views of a ListItemHodler and stores them in its package-private fields,
 * then clears them again. bind only creates an InnerUnbinder, and that constructor does every
 * lookup through the Finder against the given source. The returned Unbinder keeps the target; its
 * unbind nulls each field and then the target, so it can succeed only once.
 */
package homepage.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanbetra.syb.R;

/**
 * T is bounded by ListItemHodler so the constructor can write that class's fields directly, which
 * is why those fields must not be private.
 */
public class ListItemHodler$$ViewBinder<T extends ListItemHodler> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ListItemHodler> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required. The quoted text names the field in the error butterknife
            // raises when the id is absent from source, and the class argument is the type the
            // view is cast to.
            target.tv_type_price = finder.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tv_type_price'",
                    TextView.class);
            target.iv_coupon_icon = finder.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'",
                    ImageView.class);
            target.listoftitle_img = finder.findRequiredViewAsType(source, R.id.listoftitle_img, "field 'listoftitle_img'",
                    ImageView.class);
            target.listoftitle_title = finder.findRequiredViewAsType(source, R.id.listoftitle_title,
                    "field 'listoftitle_title'", TextView.class);
            target.listoftitle_money = finder.findRequiredViewAsType(source, R.id.listoftitle_money,
                    "field 'listoftitle_money'", TextView.class);
            target.listoftitle_money_delete = finder.findRequiredViewAsType(source, R.id.listoftitle_money_delete,
                    "field 'listoftitle_money_delete'", TextView.class);
            target.listoftitle_jifen = finder.findRequiredViewAsType(source, R.id.listoftitle_jifen,
                    "field 'listoftitle_jifen'", TextView.class);
            target.listoftitle_getPrice = finder.findRequiredViewAsType(source, R.id.listoftitle_getPrice,
                    "field 'listoftitle_getPrice'", TextView.class);
            target.listoftitle_discription = finder.findRequiredViewAsType(source, R.id.listoftitle_discription,
                    "field 'listoftitle_discription'", TextView.class);
            // The id here is listofgoods_attention, while the field and the message use
            // iv_listofgoods_attention. The id must stay equal to the @BindView id on that field.
            target.iv_listofgoods_attention = finder.findRequiredViewAsType(source, R.id.listofgoods_attention,
                    "field 'iv_listofgoods_attention'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here rather than
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_type_price = null;
            target.iv_coupon_icon = null;
            target.listoftitle_img = null;
            target.listoftitle_title = null;
            target.listoftitle_money = null;
            target.listoftitle_money_delete = null;
            target.listoftitle_jifen = null;
            target.listoftitle_getPrice = null;
            target.listoftitle_discription = null;
            target.iv_listofgoods_attention = null;

            this.target = null;
        }
    }
}
