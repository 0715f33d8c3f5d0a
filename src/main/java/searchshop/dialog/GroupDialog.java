/*
 * Builds a dialog that fetches every shop category from the server as soon as it is constructed,
 * shows the categories as tags, and opens the category's shop list when a tag is tapped. The
 * constructor sets the layout and window animation, registers the tag click handler, posts the
 * request and prepares an enter animation. Each show() replays the tag layout animation and slides
 * the tags down into place.
 */
package searchshop.dialog;

import welderia.Http_URL;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.alibaba.fastjson.JSON;
import com.lanbetra.syb.R;

import java.util.List;

import model.ShopClassify;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.dialog.CustomBaseDialog;
import melderia.system.UrlPathBuilder;

import searchshop.SearchShopActivity;
import searchshop.view.TagContainerLayout;
import searchshop.view.TagView;

import utils.ListUtils;

public class GroupDialog extends CustomBaseDialog {

    private TagContainerLayout tagContainerLayout;
    private LayoutAnimationController controller;
    /**
     * Filled by the response, and tag positions index into it, so the tags and this list must come
     * from the same parsed result.
     */
    private List<ShopClassify> list;

    private ObjectAnimator objectEnterAnimator;

    public GroupDialog(final Context mcontext) {
        super(mcontext, R.layout.view_searchshop_classifydialog, true);
       getWindow().setWindowAnimations(R.style.search_classify_dialog_anima);
        controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.tag_enter_layout);
        tagContainerLayout = (TagContainerLayout) getView(R.id.toshoppingcar_classify);
        tagContainerLayout.setLayoutAnimation(controller);
        tagContainerLayout.setTagBdDistance(0);
        tagContainerLayout.setClickable(true);
        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The tag text becomes the list title and the matching entry's cat_id the
                // category, then the dialog closes.
                SearchShopActivity.startIntentFromClassify(mcontext, text, list.get(position).getCat_id());
                dismiss();
            }
        });
        ((PostStringBuilder) OkHttpManager.getInstance().post()
                .url(Http_URL.BASE + "shopCatAll"))
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    // A failed request is ignored, and the dialog stays open with no tags.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is code "1", and here result is the category array itself;
                            // tags are set only when it is non-empty.
                            if (jsonObject.optString("code").equals("1")) {
                                String data = jsonObject.getJSONArray("result").toString();
                                list = JSON.parseArray(data, ShopClassify.class);
                                if (!ListUtils.isListEmpty(list)) {
                                    tagContainerLayout.setTags(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Moves the tags from 1500 pixels above their place down to 0 over 400 ms; it is built
        // once and restarted on each show.
        objectEnterAnimator=ObjectAnimator.ofFloat(tagContainerLayout,"translationY",-1500f,0);
        objectEnterAnimator.setDuration(400);
    }

    @Override
    public void show() {
        super.show();
        // The layout animation is restarted on each show so the tags animate in again.
        tagContainerLayout.startLayoutAnimation();
        objectEnterAnimator.start();
    }
}
