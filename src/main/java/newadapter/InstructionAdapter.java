package newadapter;

/**
 * Rows of the flash-sale rules window: one numbered rule a row (the rows of ShopsListAdapter).
 */
public class InstructionAdapter extends ShopsListAdapter {

    public InstructionAdapter(String[] instructions) {
        super(instructions);
    }

    @Override
    protected String text(int position) {
        return (position + 1) + ". " + rows[position];
    }
}
