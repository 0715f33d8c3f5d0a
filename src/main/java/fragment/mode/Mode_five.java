package fragment.mode;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class Mode_five extends Fragment {


    /**
     * Android re-creates fragments through this constructor when restoring state.
     */
    public Mode_five() {
        // Required empty public constructor
    }


}
