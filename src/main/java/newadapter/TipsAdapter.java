package newadapter;

/**
 * Rows of the flash-sale tips window (the rows of ShopsListAdapter). The last segment of the tips
 * is the window's footer (TipsWindow shows it under the list), so the rows are the segments before it.
 */
public class TipsAdapter extends ShopsListAdapter {

    public TipsAdapter(String[] tips) {
        super(tips);
    }

    @Override
    public int getCount() {
        return rows.length > 1 ? rows.length - 1 : 0;
    }
}
