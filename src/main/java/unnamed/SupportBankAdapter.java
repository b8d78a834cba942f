/*
 * Feeds a list of supported banks to a list view, one row per bank with its logo and a label.
 * getView reuses recycled rows through a ViewHolder stored in the row's tag, so findViewById runs
 * only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.QuerySupportBankResponse;
import com.valnolor.wallet.customview.AsyncImageView;

import java.util.ArrayList;

public class SupportBankAdapter extends BaseAdapter {
    private ArrayList<QuerySupportBankResponse.QuerySupportBankItem> banks;
    private LayoutInflater inflater;
    private Context context;

    class ViewHolder {
        private AsyncImageView icon;
        private TextView name;

        private ViewHolder() {
        }
    }

    public SupportBankAdapter(Context context, ArrayList<QuerySupportBankResponse.QuerySupportBankItem> banks){
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.banks = banks;
    }
    
    @Override
    public int getCount() {

        // A null list shows as an empty list rather than failing.
        return banks != null ? banks.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        return banks.get(i);
    }

    @Override
    public long getItemId(int i) {

        // The position is the id, so ids follow list order rather than any bank code.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied against the list.
            view = inflater.inflate(R.layout.support_bank_list_item, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = (AsyncImageView) view.findViewById(R.id.bankIcon);
            viewHolder.name = (TextView) view.findViewById(R.id.bankName);
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Label is the short name followed by the code in parentheses: name "X" with code "01"
        // shows "X(01)".
        viewHolder.name.setText(banks.get(i).shortBankName + "(" + banks.get(i).bankCode + ")");
        viewHolder.icon.setImageUrl(banks.get(i).logoUrl);

        return view;
    }
}
