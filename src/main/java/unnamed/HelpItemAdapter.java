/*
 * Shows help entries as a list of rows, each with a title and a detail section that a tap on the
 * title area opens or closes. getView binds the title and detail text and attaches a
 * HelpItemToggleClick that flips the detail's visibility through the row's holder. The holder
 * records which position the view last showed, so a recycled view collapses its detail when it is
 * reused for a different entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.raltator.R;

import java.util.ArrayList;

public class HelpItemAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, which may be null; getCount handles null, while
     * getItem and getView assume a list.
     */
    private ArrayList<HelpResponse.HelpItem> items = new ArrayList<HelpResponse.HelpItem>();
    private LayoutInflater inflater;
    private Context context;

    public HelpItemAdapter(Context context, ArrayList<HelpResponse.HelpItem> helpItems) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = helpItems;
    }

    @Override
    public int getCount() {
        // Reports zero rows for a null list, so the list view never calls getView in that case.
        return items != null? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpItemHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.help_item, null, false);
            holder = new HelpItemHolder();

            holder.contentLayout = (RelativeLayout) convertView.
                    findViewById(R.id.contentLayout);
            holder.detailLayout = (RelativeLayout) convertView.
                    findViewById(R.id.deatilLayout);
            // This id comes from the com.valnolor.wallet R class, while the others come from
            // com.valnolor.raltator.
            holder.content = (TextView) convertView.findViewById(com.valnolor.wallet.R.id.content);
            holder.detail = (TextView) convertView.findViewById(R.id.detail);

            // The holder is stored on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (HelpItemHolder) convertView.getTag();
            // An expanded detail belongs to the entry it was opened for, so reuse for another
            // position collapses it; a rebind at the same position keeps it open. Freshly inflated
            // views take their visibility from the layout.
            if (holder.position != position) {
                holder.detailLayout.setVisibility(View.GONE);
            }
        }
        // Updated after the check, so the next reuse compares against the entry this view shows
        // now.
        holder.position = position;

        holder.content.setText(items.get(position).title);
        holder.detail.setText(items.get(position).detail);
        // A new toggle listener tied to this holder is attached on each bind.
        holder.contentLayout.setOnClickListener(new HelpItemToggleClick(this, holder));

        return convertView;
    }

    public class HelpItemHolder {
        public RelativeLayout contentLayout;
        public RelativeLayout detailLayout;

        public TextView content;
        public TextView detail;

        /**
         * -1 marks a holder that has not been bound yet, which no real position equals.
         */
        public int position = -1;
    }
}
