/*
 * Shows one tab-like label per partner member account, each carrying that account's description.
 * getView inflates a row or reuses a recycled one through AccountViewHolder, sets the label text,
 * then calls applyTabBackground. That method picks a drawable from two facts: whether the row is
 * the selected one, and how many accounts exist. setSelectedPosition only stores the index, so a
 * new highlight appears only when getView runs again for the affected rows.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.relateaccount.model.GetPartnerMemberInfoResponse;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<GetPartnerMemberInfoResponse.Account> accounts;
    /**
     * Index of the highlighted tab. It starts at 0, so the first account is highlighted until
     * setSelectedPosition changes it.
     */
    private int selectedPosition = 0;


    public AccountListAdapter(Context context, ArrayList<GetPartnerMemberInfoResponse.Account> accounts) {
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a slot rather than a particular
        // account.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // label is cached in the tag. Otherwise the cached holder is reused, which avoids calling
        // findViewById on every bind.
        if (convertView == null) {
            viewHolder = new AccountViewHolder();
            convertView = inflater.inflate(R.layout.fund_title_item_one, null, false);
            viewHolder.label = (TextView) convertView.findViewById(R.id.accountDes1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }
        Log.d("POSTest", "the pos is " + position);
        viewHolder.label.setText(this.accounts.get(position).accountDesc);
        // The background is reset on every bind because a recycled row may still carry the
        // highlight of another position.
        applyTabBackground(position, viewHolder.label);
        return convertView;
    }

    /**
     * Chooses the drawable in two steps: selected (_s) versus normal (_n), then by account count.
     * Counts 1 and 2 have their own shapes, and any count of 3 or more shares the tab3 set.
     * Example: with 4 accounts and selectedPosition 0, position 0 gets fund_detail_tab3_s and
     * positions 1 to 3 get fund_detail_tab3_n.
     */
    private void applyTabBackground(int position, TextView label) {
        if (position == this.selectedPosition) {
            if (this.accounts.size() == 1) {
                label.setBackgroundResource(R.drawable.fund_detail_tab1_s);
            } else if (this.accounts.size() == 2) {
                label.setBackgroundResource(R.drawable.fund_detail_tab2_s);
            } else {
                label.setBackgroundResource(R.drawable.fund_detail_tab3_s);
            }
        } else {
            if (this.accounts.size() == 1) {
                label.setBackgroundResource(R.drawable.fund_detail_tab1_n);
            } else if (this.accounts.size() == 2) {
                label.setBackgroundResource(R.drawable.fund_detail_tab2_n);
            } else {
                label.setBackgroundResource(R.drawable.fund_detail_tab3_n);
            }
        }
    }

    /**
     * Records the index only; rows show the new highlight after getView binds them again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    class AccountViewHolder {
        public TextView label;
    }
}
