/*
 * Groups capital detail records into month sections for an expandable list and binds section
 * headers and record rows to recycled views. addItems turns each record's time into a year-month
 * label, adds the record to the section with that label or opens a new one, then notifies the
 * list; replaceItems clears the sections first. Sections appear in the order their month first
 * shows up in the input, and records keep input order within a section. Each header title gets a
 * listener that finds its section again by label through findGroupIndex and collapses it on the
 * list view held in listView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.relateaccount.model.CapitalDetailResponse;
import com.valnolor.raltator.relateaccount.model.FundRecordsMode;
import com.valnolor.raltator.relateaccount.records.FundRecordsListView;

import java.util.ArrayList;

public class FundRecordsAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Package-visible so FundRecordsGroupToggleListener can collapse sections on it; expandAll
     * works on its own argument instead of this field.
     */
    FundRecordsListView listView;

    /**
     * One entry per distinct month label, each holding its label in groupName and its records in
     * items; all child lookups index into this list.
     */
    private ArrayList<FundRecordsMode> groups;

    public FundRecordsAdapter(Context context, FundRecordsListView listView) {
        this.context = context;
        this.listView = listView;
        this.groups = new ArrayList<FundRecordsMode>();
    }

    public void addItems(ArrayList<CapitalDetailResponse.CapitalDetailItem> items) {
        if (null != items) {
            for (int i = 0; i < items.size(); i++) {
                // The formatted label is the lookup key, so records from the same year and month
                // join one section even when they are not adjacent in the input.
                int index = findGroupIndex(formatMonth(items.get(i).time));
                if (-1 == index)
                    groups.add(FundRecordsMode.createGroup(items.get(i),
                            formatMonth(items.get(i).time)));
                else
                    groups.get(index).addItem(items.get(i));
            }
        }
        // Runs even when items is null, so the list still refreshes; after replaceItems that shows
        // an empty list.
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<CapitalDetailResponse.CapitalDetailItem> items) {
        // Clearing first and then delegating means the replacement triggers a single
        // notifyDataSetChanged, from addItems.
        groups.clear();
        addItems(items);
    }

    public void expandAll(ExpandableListView listView) {
        for (int i = 0; i < getGroupCount(); i++)
            listView.expandGroup(i);
    }

    @Override
    public boolean isEmpty() {
        // Counts sections, not records; a section is only created together with its first record.
        return 0 == groups.size();
    }

    /**
     * Linear search by label that returns the first matching position, or -1 when no section has
     * that label; a null item throws because equals is called on it.
     */
    int findGroupIndex(String item) {
        for (int i = 0; i < groups.size(); i++) {
            String value = groups.get(i).groupName;
            if (item.equals(value))
                return i;
        }

        return -1;
    }

    /**
     * Takes the first four characters as the year and characters 5–6 as the month, dropping a
     * leading zero: a time whose month part is "07" gives "7", while "12" stays "12". The time
     * must be at least 7 characters long, or substring throws.
     */
    private String formatMonth(String month) {
        String year = month.substring(0, 4);
        String m = month.substring(5, 6).equals("0") ?
                month.substring(6, 7) : month.substring(5, 7);
        return year + "年" + m + "月";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and shift when sections change, which is why hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (null == convertView) {
            convertView = LinearLayout.inflate(context, R.layout.fund_records_child_item, null);
            holder = new ChildHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.typeIcon);
            holder.typeName = (TextView) convertView.findViewById(R.id.typeName);
            holder.time = (TextView) convertView.findViewById(R.id.timeid);
            holder.amount = (TextView) convertView.findViewById(R.id.amountid);
            holder.row = (RelativeLayout) convertView.findViewById(R.id.transaction_records_id);
            holder.divider = (ImageView) convertView.findViewById(R.id.line_id);

            // The holder is kept on the view so a recycled row can skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        CapitalDetailResponse.CapitalDetailItem item = groups.get(groupPosition).items.get(childPosition);
        // Hides the divider under the last record of a section and shows it on every other row,
        // since a recycled row may carry either state.
        if (groups.get(groupPosition).items.size() - 1 == childPosition) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A null record hides the row but keeps the recycled view.
        if (null != item) {
            holder.row.setVisibility(View.VISIBLE);
            String capitalType = item.capitalType;
            if ("in".equals(capitalType)) {
                holder.typeName.setText(context.getString(R.string.capital_type_in));
                holder.icon.setBackgroundResource(R.drawable.fund_in);
                holder.amount.setText("+" + item.amount + "元");
            } else if ("out".equals(capitalType)) {
                holder.typeName.setText(context.getString(R.string.capital_type_out));
                holder.icon.setBackgroundResource(R.drawable.fund_out);
                holder.amount.setText("-" + item.amount + "元");
            } else if ("profit".equals(capitalType)) {
                holder.typeName.setText(context.getString(R.string.capital_type_profit));
                holder.icon.setBackgroundResource(R.drawable.fund_income);
                holder.amount.setText("+" + item.amount + "元");
            } else {
                // An unknown type clears the text and icon so a recycled row does not keep the
                // previous record's values.
                holder.typeName.setText("");
                holder.icon.setBackgroundResource(0);
                holder.amount.setText("");
            }

            holder.time.setText(item.time);

            // A new listener is attached on every bind, replacing the one from the row's previous
            // use.
            holder.row.setOnClickListener(new FundRecordsChildClickListener(this));
        } else {
            holder.row.setVisibility(View.GONE);
            return convertView;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (null == convertView) {
            convertView = LinearLayout.inflate(context, R.layout.fund_records_item, null);
            holder = new GroupHolder();

            holder.title = (TextView) convertView.findViewById(R.id.textvid);

            convertView.setTag(holder);
            // The header click listener is set only when the view is first inflated; recycled
            // headers keep it.
            convertView.setOnClickListener(new FundRecordsGroupClickListener(this));
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        String item = groups.get(groupPosition).groupName;
        // Color and text are reset on every bind because the view may be recycled from another
        // section.
        holder.title.setTextColor(0xff333333);
        holder.title.setText(item);
        // Rebuilt on each bind with the current label, so a recycled header collapses the section
        // it now shows.
        holder.title.setOnClickListener(new FundRecordsGroupToggleListener(this, item));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    class GroupHolder {
        public TextView title;

        private GroupHolder() {
        }
    }

    class ChildHolder {
        public ImageView icon;
        public TextView typeName;
        public TextView time;
        public TextView amount;
        public RelativeLayout row;
        public ImageView divider;

        private ChildHolder() {
        }
    }
}
