/*
 * Connects each view field of a HomePageDataAdapter.MyViewHolder to the view with the matching
 * resource id inside the holder's row, and later releases those references. The constructor does
 * all lookups at once with ButterKnife's optional lookup. A field whose id is absent from the
 * inflated row is left null instead of failing, which matters because one holder class serves
 * several row layouts. unbind reverses the constructor field by field and may run only once per
 * binding.
 */
package newadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbetra.syb.R;

public class HomePageDataAdapter$MyViewHolder_ViewBinding implements Unbinder
{
  /**
   * The holder being bound. It is set in the constructor and nulled by unbind, so null here means
   * the bindings were already released.
   */
  private HomePageDataAdapter.MyViewHolder target;

  /**
   * Runs on the UI thread, with source being the row's root view. Each lookup searches source's
   * view tree by id and casts the result to the requested widget class. The quoted field
   * description is only used in the error text if a found view has the wrong class.
   */
  @UiThread
  public HomePageDataAdapter$MyViewHolder_ViewBinding(HomePageDataAdapter.MyViewHolder target, View source)
  {
    this.target = target;

    // Optional lookups leave the field null when this row's layout has no such id, so every field
    // may be null depending on which layout was inflated.
    target.iv_noob_navi_home = Utils.findOptionalViewAsType(source, R.id.iv_noob_navi_home, "field 'iv_noob_navi_home'", ImageView.class);
    target.iv_score_navi_home = Utils.findOptionalViewAsType(source, R.id.iv_score_navi_home, "field 'iv_score_navi_home'", ImageView.class);
    target.iv_certify_navi_home = Utils.findOptionalViewAsType(source, R.id.iv_certify_navi_home, "field 'iv_certify_navi_home'", ImageView.class);
    target.iv_theme_navi_home = Utils.findOptionalViewAsType(source, R.id.iv_theme_navi_home, "field 'iv_theme_navi_home'", ImageView.class);
    target.listoftitle_img = Utils.findOptionalViewAsType(source, R.id.listoftitle_img, "field 'listoftitle_img'", ImageView.class);
    target.listoftitle_title = Utils.findOptionalViewAsType(source, R.id.listoftitle_title, "field 'listoftitle_title'", TextView.class);
    target.listoftitle_money = Utils.findOptionalViewAsType(source, R.id.listoftitle_money, "field 'listoftitle_money'", TextView.class);
    target.listoftitle_money_delete = Utils.findOptionalViewAsType(source, R.id.listoftitle_money_delete, "field 'listoftitle_money_delete'", TextView.class);
    target.listoftitle_jifen = Utils.findOptionalViewAsType(source, R.id.listoftitle_jifen, "field 'listoftitle_jifen'", TextView.class);
    target.listoftitle_getPrice = Utils.findOptionalViewAsType(source, R.id.listoftitle_getPrice, "field 'listoftitle_getPrice'", TextView.class);
    target.listoftitle_discription = Utils.findOptionalViewAsType(source, R.id.listoftitle_discription, "field 'listoftitle_discription'", TextView.class);
    target.container_vp_home = Utils.findOptionalViewAsType(source, R.id.container_vp_home, "field 'container_vp_home'", LinearLayout.class);
    target.iv_icon_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.iv_icon_jh_recommend_home, "field 'iv_icon_jh_recommend_home'", ImageView.class);
    target.iv_content_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.iv_content_jh_recommend_home, "field 'iv_content_jh_recommend_home'", ImageView.class);
    target.iv_content_good_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.iv_content_good_jh_recommend_home, "field 'iv_content_good_jh_recommend_home'", ImageView.class);
    target.iv_content_brand_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.iv_content_brand_jh_recommend_home, "field 'iv_content_brand_jh_recommend_home'", ImageView.class);
    // Field name and id differ here: the view with id listofgoods_attention fills
    // iv_listofgoods_attention, matching the @BindView on that field.
    target.iv_listofgoods_attention = Utils.findOptionalViewAsType(source, R.id.listofgoods_attention, "field 'iv_listofgoods_attention'", ImageView.class);
    // Another name mismatch: id time_jh_recommend_home fills tv_time_jh_recommend_home.
    target.tv_time_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.time_jh_recommend_home, "field 'tv_time_jh_recommend_home'", TextView.class);
    target.tv_good_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.tv_good_jh_recommend_home, "field 'tv_good_jh_recommend_home'", TextView.class);
    target.tv_brand_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.tv_brand_jh_recommend_home, "field 'tv_brand_jh_recommend_home'", TextView.class);
    target.tv_desc_good_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.tv_desc_good_jh_recommend_home, "field 'tv_desc_good_jh_recommend_home'", TextView.class);
    target.tv_desc_brand_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.tv_desc_brand_jh_recommend_home, "field 'tv_desc_brand_jh_recommend_home'", TextView.class);
    target.tv_desc_jh_recommend_home = Utils.findOptionalViewAsType(source, R.id.tv_desc_jh_recommend_home, "field 'tv_desc_jh_recommend_home'", TextView.class);
    target.container_jh = Utils.findOptionalViewAsType(source, R.id.container_jh, "field 'container_jh'", LinearLayout.class);
    target.container_brand_home = Utils.findOptionalViewAsType(source, R.id.container_brand_home, "field 'container_brand_home'", RelativeLayout.class);
    target.container_goods_jh = Utils.findOptionalViewAsType(source, R.id.container_goods_jh, "field 'container_goods_jh'", RelativeLayout.class);
    target.container_time = Utils.findOptionalViewAsType(source, R.id.container_time, "field 'container_time'", LinearLayout.class);
    target.tv_over_jh = Utils.findOptionalViewAsType(source, R.id.tv_over_jh, "field 'tv_over_jh'", TextView.class);
    target.tv_hour_rec_home = Utils.findOptionalViewAsType(source, R.id.tv_hour_rec_home, "field 'tv_hour_rec_home'", TextView.class);
    target.tv_minute_rec_home = Utils.findOptionalViewAsType(source, R.id.tv_minute_rec_home, "field 'tv_minute_rec_home'", TextView.class);
    target.tv_second_rec_home = Utils.findOptionalViewAsType(source, R.id.tv_second_rec_home, "field 'tv_second_rec_home'", TextView.class);
    target.tv_info_jhsj = Utils.findOptionalViewAsType(source, R.id.tv_info_jhsj, "field 'tv_info_jhsj'", TextView.class);
    target.tv_type_price = Utils.findOptionalViewAsType(source, R.id.tv_type_price, "field 'tv_type_price'", TextView.class);
    target.iv_ent_home = Utils.findOptionalViewAsType(source, R.id.iv_ent_home, "field 'iv_ent_home'", ImageView.class);
    target.iv_coupon_icon = Utils.findOptionalViewAsType(source, R.id.iv_coupon_icon, "field 'iv_coupon_icon'", ImageView.class);
  }

  /**
   * Releases the views so the holder stops referencing them. Subclasses that override this must
   * call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    // Reads and clears the target before touching the fields, so a second call sees null and
    // throws IllegalStateException instead of silently doing nothing.
    HomePageDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order. A field added to the
    // constructor needs a matching line here.
    target.iv_noob_navi_home = null;
    target.iv_score_navi_home = null;
    target.iv_certify_navi_home = null;
    target.iv_theme_navi_home = null;
    target.listoftitle_img = null;
    target.listoftitle_title = null;
    target.listoftitle_money = null;
    target.listoftitle_money_delete = null;
    target.listoftitle_jifen = null;
    target.listoftitle_getPrice = null;
    target.listoftitle_discription = null;
    target.container_vp_home = null;
    target.iv_icon_jh_recommend_home = null;
    target.iv_content_jh_recommend_home = null;
    target.iv_content_good_jh_recommend_home = null;
    target.iv_content_brand_jh_recommend_home = null;
    target.iv_listofgoods_attention = null;
    target.tv_time_jh_recommend_home = null;
    target.tv_good_jh_recommend_home = null;
    target.tv_brand_jh_recommend_home = null;
    target.tv_desc_good_jh_recommend_home = null;
    target.tv_desc_brand_jh_recommend_home = null;
    target.tv_desc_jh_recommend_home = null;
    target.container_jh = null;
    target.container_brand_home = null;
    target.container_goods_jh = null;
    target.container_time = null;
    target.tv_over_jh = null;
    target.tv_hour_rec_home = null;
    target.tv_minute_rec_home = null;
    target.tv_second_rec_home = null;
    target.tv_info_jhsj = null;
    target.tv_type_price = null;
    target.iv_ent_home = null;
    target.iv_coupon_icon = null;
  }
}
