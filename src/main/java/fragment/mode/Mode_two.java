/*
 * Inflates the mode_two layout as this fragment's view, sets its title text, hides the left title
 * image and shows a short toast, using the static MainActivity.main field as the host activity.
 */
package fragment.mode;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetra.syb.R;

import welderia.LMViewHolder;

import syb.spyg.com.spyg.MainActivity;

public class Mode_two extends Fragment {
    public MainActivity activity;

    private TextView title;
    private ImageView title_left_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toast on the next line uses this value as its context, so MainActivity.main must be
        // set before this view is created.
        activity = MainActivity.main;
        Toast.makeText(activity,"chulaiba",Toast.LENGTH_SHORT).show();
        View 主布局 = inflater.inflate(R.layout.mode_two, container, false);

        title = LMViewHolder.get(主布局, R.id.title_text);
        title.setText("商品汇");
        title_left_image=LMViewHolder.get(主布局, R.id.title_left_image);
        title_left_image.setVisibility(View.GONE);
        return 主布局;
    }

}
