/*
 * Binds a list of bank cards to expandable rows showing logo, bank name, debit or credit label,
 * card role, number, bound mobile and bind time. getView recycles rows through CardViewHolder and
 * sets the expanded state and the alternating background from the position. It then fills the text
 * from the card at that position. Finally it attaches a fresh CardExpandClickListener to the arrow
 * and a CardItemClickListener to the summary area. The card list is held by reference, and a null
 * list is shown as empty.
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

import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.raltator.R;
import com.valnolor.raltator.relateaccount.model.GetCardListResponse;

import java.util.ArrayList;

/**
 * 关联账户卡列表适配器
 */
public class CardListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The initializer is replaced by whatever the constructor receives, including null, which
     * getCount treats as zero rows.
     */
    private ArrayList<GetCardListResponse.GetCard> cards = new ArrayList<GetCardListResponse.GetCard>();

    public CardListAdapter(Context context, ArrayList<GetCardListResponse.GetCard> cards) {
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return this.cards != null ? this.cards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder;
        // New rows look up every child view once and cache it in the holder. contentLayout's id
        // comes from a different R class than the other views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.relate_card_item, null, false);
            viewHolder = new CardViewHolder();
            viewHolder.bankLogo = (AsyncImageView) convertView.findViewById(R.id.bankLogo);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(com.valnolor.wallet.R.id.content);
            viewHolder.showLayout = (RelativeLayout) convertView.findViewById(R.id.showLayout);
            viewHolder.hideLayout = (RelativeLayout) convertView.findViewById(R.id.hideLayout);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bankName);
            viewHolder.bankType = (TextView) convertView.findViewById(R.id.bankType);
            viewHolder.cardType = (TextView) convertView.findViewById(R.id.cardType);
            viewHolder.cardNo = (TextView) convertView.findViewById(R.id.cardNo);
            viewHolder.bindPhone = (TextView) convertView.findViewById(R.id.bindCardPhone);
            viewHolder.bindTime = (TextView) convertView.findViewById(R.id.bindCardTime);
            viewHolder.upDownImage = (ImageView) convertView.findViewById(R.id.upDownImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }
        // The expanded state comes from the position alone on each bind: the first card opens and
        // all others close. A toggle made through CardExpandClickListener lasts only until the row
        // is bound again.
        if (position == 0) {
            viewHolder.hideLayout.setVisibility(View.VISIBLE);
            viewHolder.upDownImage.setBackgroundResource(R.drawable.relate_card_up);
        } else {
            viewHolder.hideLayout.setVisibility(View.GONE);
            viewHolder.upDownImage.setBackgroundResource(R.drawable.relate_card_down);
        }
        // Alternates backgrounds by parity: positions 0, 2 and 4 get the blue card, and 1, 3 and 5
        // get the red one.
        if (position % 2 == 0) {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.relate_card_blue_bg);
        } else {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.relate_card_red_bg);
        }
        viewHolder.bankLogo.setImageUrl(this.cards.get(position).bankLogoUrl);
        viewHolder.bankName.setText(this.cards.get(position).bankName);
        // Only the exact string DEBIT is labelled a debit card (借记卡). Any other value, including
        // null, falls through to credit card (信用卡).
        if ("DEBIT".equals(this.cards.get(position).cardType)) {
            viewHolder.bankType.setText("借记卡");
        } else {
            viewHolder.bankType.setText("信用卡");
        }
        // SAFE_CARD and VERIFIED_CARD each get their own label. Any other flag, including null, is
        // shown as a withdraw card.
        String cardFlag = this.cards.get(position).cardFlag;
        if ("SAFE_CARD".equals(cardFlag)) {
            viewHolder.cardType.setText(context.getString(com.valnolor.wallet.R.string.safe_card));
        } else if ("VERIFIED_CARD".equals(cardFlag)) {
            viewHolder.cardType.setText(context.getString(com.valnolor.wallet.R.string.verified_card));
        } else {
            viewHolder.cardType.setText(context.getString(com.valnolor.wallet.R.string.withdraw_card));
        }
        viewHolder.cardNo.setText(this.cards.get(position).cardNo);
        viewHolder.bindPhone.setText(this.cards.get(position).mobile);
        viewHolder.bindTime.setText(this.cards.get(position).time);
        // Listeners are replaced on each bind so they refer to the current holder. The expand
        // listener works on the holder itself, not on a position.
        viewHolder.upDownImage.setOnClickListener(new CardExpandClickListener(this, viewHolder));
        viewHolder.showLayout.setOnClickListener(new CardItemClickListener(this));
        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById. CardExpandClickListener
     * reads the arrow and the detail section from it.
     */
    public class CardViewHolder {
        private AsyncImageView bankLogo;
        public RelativeLayout showLayout;
        public RelativeLayout hideLayout;
        public RelativeLayout contentLayout;
        public TextView bankName;
        public TextView bankType;
        public TextView cardType;
        public TextView cardNo;
        public TextView bindPhone;
        public TextView bindTime;
        ImageView upDownImage;
    }
}
