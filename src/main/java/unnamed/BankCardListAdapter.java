/*
 * Turns a list of bank card entries into list rows, each with a bank logo, a label picked from the
 * card's flag, and the bank name joined with a card-type label and the card's last digits. Rows
 * are recycled: a ViewHolder in each row's tag keeps the view lookups to the moment a row is first
 * inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.customview.AsyncImageView;

import java.util.ArrayList;

public class BankCardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private ArrayList<UnBindBankCardResponse.UnBindBankCardInfo> cards;

    /**
     * Card-type label for the row being bound; it is a field, set in getView just before the name
     * text uses it.
     */
    private String cardTypeLabel;

    /**
     * Holds the three child views of one row, so a recycled row is rebound without calling
     * findViewById again.
     */
    class ViewHolder {
        private AsyncImageView bankIcon;

        private TextView bankName;

        private TextView cardFlagView;
    }

    public BankCardListAdapter(Context context, ArrayList<UnBindBankCardResponse.UnBindBankCardInfo> cards) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {

        // A null list counts as empty and gives zero rows.
        return cards != null ? cards.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row ids are simply positions; entries carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // one in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.unbank_list_item, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.bankIcon = (AsyncImageView) convertView.findViewById(R.id.bankIcon);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bankName);
            viewHolder.cardFlagView = (TextView) convertView.findViewById(R.id.cardType);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (cards.get(position).logoUrl != null) {
            holder.bankIcon.setImageUrl(cards.get(position).logoUrl);
        }

        // Any flag other than the three known values, null included, clears the text, so a
        // recycled row shows no leftover flag.
        if ("SAFE_CARD".equals(cards.get(position).cardFlag)) {
            holder.cardFlagView.setText("安全卡");
        }
        else if ("VERIFIED_CARD".equals(cards.get(position).cardFlag)) {
            holder.cardFlagView.setText("认证卡");
        }
        else if ("WITHDRAW_CARD".equals(cards.get(position).cardFlag)) {
            holder.cardFlagView.setText("提现卡");
        }
        else {
            holder.cardFlagView.setText("");
        }

        if ("DEBIT".equals(cards.get(position).cardType)) {
            cardTypeLabel = "储蓄卡";
        }
        else if ("CREDIT".equals(cards.get(position).cardType)) {
            cardTypeLabel = "信用卡";
        }
        else if ("PASSBOOK".equals(cards.get(position).cardType)) {
            cardTypeLabel = "存折";

        }
        else if ("OTHER".equals(cards.get(position).cardType)) {
            cardTypeLabel = "其它";
        }
        // The name line is bankName, then the type label, then lastNumber in parentheses; with
        // lastNumber "1234" it ends in "(1234)".
        holder.bankName.setText(
                cards.get(position).bankName + cardTypeLabel + "(" + cards.get(position).lastNumber
                        + ")");
        return convertView;
    }

}
