package imagepagetool;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import com.ixranor.adaper.MyAdapter;

/**
 * Shows the pictures of the extra "image_urls" one a page, starting at "image_index", with
 * "n/total" under them.
 */
public class ImagePagerActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        final int total = urls == null ? 0 : urls.size();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(this).load(urls.get(i)).into(image);
            pages.add(image);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        final TextView indicator = (TextView) findViewById(R.id.image_indicator);
        pager.setAdapter(new MyAdapter(pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + total);
            }
        });
        pager.setCurrentItem(index);
        indicator.setText(total == 0 ? "" : (pager.getCurrentItem() + 1) + "/" + total);
    }
}
