package garvibex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页: one full-screen guide image. newInstance(drawableId, n) keeps the image and the page's
 * number in the arguments, so the pager can recreate it.
 */
public class Page4 extends Fragment {
    private static final String KEY_IMAGE = "image";
    private static final String KEY_PAGE = "page";

    public static Page4 newInstance(int drawableId, int n) {
        Page4 page = new Page4();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE, drawableId);
        args.putInt(KEY_PAGE, n);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(getArguments().getInt(KEY_IMAGE));
        return imageView;
    }
}
