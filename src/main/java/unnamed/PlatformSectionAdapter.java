/*
 * List adapter that shows PlatformItem rows grouped by catalog. The first row of each group gets a
 * catalog header and every other row gets a divider line. A row's section is the character code of
 * its catalog's first character. getView compares the row's position with the first position
 * holding that section to choose header or divider. The list is expected to be sorted so that each
 * catalog forms one run, as SectionComparator orders it. Otherwise, later rows of a scattered
 * catalog get a divider instead of a header.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.raltator.R;

import java.util.ArrayList;
import java.util.List;

public class PlatformSectionAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<PlatformItem> items = null;
    private ArrayList<String> shownCatalogs = new ArrayList<String>();
    static final class ViewHolder {
        TextView catalogText;
        TextView titleText;
        AsyncImageView iconView;
        ImageView divLine;
    }
    ;
    public PlatformSectionAdapter(Context mContext, List<PlatformItem> items) {
        this.context = mContext;
        this.items = items;
    }

    /**
     * Replaces the backing list by reference and refreshes the view. getCount and getView read
     * this list directly on every call.
     */
    public void setItems(List<PlatformItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.items.size();
    }
    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        PlatformItem icon = items.get(i);
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a new row is inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.search_platform_item, null);
            viewHolder.titleText = (TextView) view.findViewById(R.id.title);
            viewHolder.catalogText = (TextView) view.findViewById(R.id.catalog);
            viewHolder.divLine = (ImageView)view.findViewById(R.id.divLine);
            viewHolder.iconView = (AsyncImageView) view.findViewById(R.id.head_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(i);
        // Example: catalogs A, A, B give sections 65, 65, 66. Rows 0 and 2 are the first rows of
        // their sections and show the header, while row 1 shows the divider.
        if (i == getPositionForSection(section)) {
            viewHolder.divLine.setVisibility(View.GONE);
            viewHolder.catalogText.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(icon.getCatalog());
            shownCatalogs.add(icon.getCatalog());
        } else {
            viewHolder.divLine.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(this.items.get(i).getTitle());
        return view;
    }
    @Override
    public int getSectionForPosition(int i) {
        PlatformItem icon = items.get(i);
        // Throws if the catalog is null or empty. The character is used as is, with no case
        // change.
        return icon.getCatalog().charAt(0);
    }
    @Override
    public int getPositionForSection(int i) {
        for (int index = 0; index < getCount(); index++) {
            // Scans from the top on every call, so each getView makes a pass over the list.
            // Returns -1 when no catalog starts with that code.
            if (items.get(index).getCatalog().toUpperCase().charAt(0) == i) {
                return index;
            }
        }
        return -1;
    }
    @Override
    public Object[] getSections() {
        return null;
    }
}
