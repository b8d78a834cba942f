/*
 * Feeds a list view with supported banks. Each row shows the short name with the bank code in
 * parentheses, a logo loaded from its URL when one exists, and a radio image that reflects the
 * item's isSelect flag. Selection is stored on the bank items themselves. The constructor marks
 * the initially chosen bank, selectPosition moves the mark and refreshes the list, and the
 * getSelected lookups read it back by scanning for the first marked item.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.QuerySupportBankResponse;
import com.valnolor.wallet.customview.AsyncImageView;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> banks;

    private String selectedBank;

    /**
     * The passed list is kept by reference, so the isSelect flags set here are written onto the
     * caller's own items.
     */
    public BankListAdapter(Context context, ArrayList<QuerySupportBankResponse.QuerySupportBankItem> banks, String selectedBank) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.selectedBank = selectedBank;
        this.banks = banks;
        if (this.banks != null && !this.banks.isEmpty()) {
            // When no item matches selectedBank, findBankPosition yields 0, so the first bank gets
            // marked; with three banks and no match, index 0 is selected.
            this.banks.get(findBankPosition(selectedBank)).isSelect = true;
        }
    }

    @Override
    public int getCount() {
        return banks != null ? banks.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return banks.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the ViewHolder tag then spares
        // repeated findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.choose_bank_list_item, null, false);

            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(com.valnolor.wallet.R.id.payItemLayout);
            holder.icon = (AsyncImageView) convertView.findViewById(R.id.bankIcon);
            holder.name = (TextView) convertView.findViewById(R.id.bankName);
            holder.radio = (ImageView) convertView.findViewById(R.id.radio);
            holder.logoUrl = this.banks.get(position).logoUrl;
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(this.banks.get(position).shortBankName + "(" + this.banks.get(position).bankCode + ")");
        // Clearing the bitmap on a null URL stops a recycled row from showing the previous bank's
        // logo.
        if (this.banks.get(position).logoUrl == null) {
            holder.icon.setImageBitmap(null);
        } else {
            holder.icon.setImageUrl(this.banks.get(position).logoUrl);
            Log.d("bankdebug", "test: " + holder.logoUrl);
            Log.d("bankdebug", this.banks.get(position).logoUrl);
            Log.d("bankdebug", this.banks.get(position).shortBankName);
            Log.d("bankdebug", "%d" + position);
        }

        // Both branches set an image, so a reused row never keeps another bank's radio state.
        if (banks.get(position).isSelect) {
            holder.radio.setImageResource(R.drawable.radio_s);
        } else {
            holder.radio.setImageResource(R.drawable.radio_n);
        }

        return convertView;
    }


    /**
     * Returns the first index whose shortBankName equals the argument and falls back to 0 when
     * nothing matches or the list is null, so a miss cannot be told apart from a match at index 0.
     */
    public int findBankPosition(String shortBankName) {
        if (banks != null) {
            for (int i = 0; i < banks.size(); i++) {
                if (banks.get(i).shortBankName.equals(shortBankName)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Marks exactly one item when position is in range and clears all others; an out-of-range
     * position leaves none marked. notifyDataSetChanged redraws the radio images.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < banks.size(); i++) {
            if (i == position) {
                banks.get(i).isSelect = true;
            } else {
                banks.get(i).isSelect = false;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the empty string when no item is marked, as getSelectedBankCode does.
     */
    public String getSelectedShortBankName() {
        for (int i = 0; i < banks.size(); i++) {
            if (banks.get(i).isSelect) {
                return banks.get(i).shortBankName;
            }
        }
        return "";
    }

    public String getSelectedBankCode() {
        for (int i = 0; i < banks.size(); i++) {
            if (banks.get(i).isSelect) {
                return banks.get(i).bankCode;
            }
        }
        return "";
    }

    /**
     * Returns the name given to the constructor, which selectPosition does not update.
     */
    public String getSelectedBank() {
        return selectedBank;
    }

    class ViewHolder {
        private RelativeLayout layout;
        private AsyncImageView icon;
        private TextView name;
        private ImageView radio;
        private String logoUrl;
    }
}
