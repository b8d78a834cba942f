/*
 * List adapter for a single-choice list of entrust-way names shown with radio images. getView
 * builds or recycles each row through a view holder and shows the row's name. It shows the checked
 * radio image when the row's text equals the value passed in at construction. A click on a row
 * goes to EntrustWayItemClickListener, which reads the name back from items by position and closes
 * the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;

import java.util.ArrayList;

public class EntrustWayAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;

    /**
     * isSelected calls equals on this value, so it must not be null. Every row whose text equals
     * it is drawn as checked, so duplicate names would all show the checked image.
     */
    private String selectedValue;

    private LayoutInflater inflater;

    public EntrustWayAdapter(Context context, ArrayList<String> items, String checkedValue) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.selectedValue = checkedValue;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        EntrustWayViewHolder holder;
        // A null view means no recycled row is available. The layout is then inflated, and its
        // child views are looked up once and kept in the tag for later reuse.
        if (null == view) {
            view = inflater.inflate(R.layout.entrust_way_item, null, false);
            holder = new EntrustWayViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.entrustWayName);
            holder.radioView = (ImageView) view.findViewById(R.id.radio);
            holder.payItemLayout = (RelativeLayout) view.findViewById(R.id.payItemLayout);
            view.setTag(holder);
        } else {
            holder = (EntrustWayViewHolder) view.getTag();
        }

        holder.nameView.setText(items.get(position));
        setRadioImage(isSelected(items.get(position)), holder.radioView);

        // A new listener is made on every bind, so a recycled row always carries its current
        // position and not the one it was first built for.
        holder.payItemLayout.setOnClickListener(new EntrustWayItemClickListener(this, holder, position));
        return view;
    }

    private boolean isSelected(String value) {
        return this.selectedValue.equals(value);
    }

    private void setRadioImage(boolean isSelected, ImageView radioView) {
        if (isSelected) {
            radioView.setImageResource(R.drawable.radio_s);
        } else {
            radioView.setImageResource(R.drawable.radio_n);
        }
    }

    /**
     * 委托方式配置
     */
    public class EntrustWayViewHolder {
        //委托方式名称
        public TextView nameView;
        public ImageView radioView;
        public RelativeLayout payItemLayout;
    }
}
