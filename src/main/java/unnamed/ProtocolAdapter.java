/*
 * List adapter that shows one row per protocol item, with the item's desc in a TextView. Rows are
 * recycled: a new row is inflated from protocal_item only when the list offers no view to reuse.
 * The row's TextView is cached in a ViewHolder set as the view's tag, so later binds skip the id
 * lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.util.ArrayList;

public class ProtocolAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SetInitResponse.Item> items;

    public ProtocolAdapter(Context context, ArrayList<SetInitResponse.Item> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (null == view) {
            view = this.inflater.inflate(R.layout.protocal_item, null, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.proName);
            view.setTag(holder);
        }

        // New and recycled rows both carry a holder tag by this point, so only the text changes
        // for each position.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameText.setText(items.get(position).desc);

        return view;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the list asks for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the row id.
        return position;
    }

    public class ViewHolder {
        private TextView nameText;
    }

}
