package newadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbetra.syb.R;

/**
 * Rows of the flash-sale rules window: one numbered rule a row.
 */
public class InstructionAdapter extends BaseAdapter {

    private String[] instructions;

    public InstructionAdapter(String[] instructions) {
        this.instructions = instructions;
    }

    @Override
    public int getCount() {
        return instructions.length;
    }

    @Override
    public Object getItem(int position) {
        return instructions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_jh, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text_jh)).setText((position + 1) + ". " + instructions[position]);
        return convertView;
    }
}
