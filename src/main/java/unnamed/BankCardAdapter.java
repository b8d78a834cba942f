/*
 * Backs a single-choice list of bank cards. Each row shows the bank name, a Chinese card-type
 * label and the last digits, plus a radio image that reflects the card's isSelect flag. Selection
 * state lives in the cards themselves, not in the adapter. selectItem clears every flag except the
 * one at the given position and then redraws. The getSelected methods read fields of the first
 * flagged card and return "" when none is flagged.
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
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.withdraw.model.BankCardInfoResponse.BankCardInfo;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<BankCardInfo> cards;
	/**
	 * Scratch value rewritten on every getView call; it carries nothing between rows.
	 */
	private String cardTypeText;

	public BankCardAdapter(Context context,ArrayList<BankCardInfo> cards,String selectedCardId) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.cards = cards;
		// Runs after cards is assigned because both calls walk the list. An unknown or null id
		// falls back to position 0, so the first card starts selected.
		selectItem(findPositionByCardId(selectedCardId));
	}

	@Override
	public int getCount() {
		return (cards != null) ? cards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (cards != null) ? cards.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Kept in each row's tag so findViewById runs only when a row is first inflated, not on every
	 * recycle.
	 */
	class ViewHolder {
		private RelativeLayout itemLayout;
		private AsyncImageView bankIcon;
		private TextView bankNameView;
		private ImageView radioView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bank_list_item, null, false);
			ViewHolder holder = new ViewHolder();
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.payItemLayout);
			holder.bankIcon = (AsyncImageView) convertView.findViewById(R.id.bankIcon);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.bankName);
			holder.radioView = (ImageView) convertView.findViewById(R.id.radio);
			convertView.setTag(holder);
		}
		// Recycled rows arrive with a holder already attached, so this one cast covers both new
		// and reused rows.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		cardTypeText = translateCardType(cards.get(position).cardType);
		// Example: bankName "X", cardType "DEBIT" and lastNumber "1234" give "X储蓄卡(1234)".
		holder.bankNameView.setText(cards.get(position).bankName + cardTypeText + "(" + cards.get(position).lastNumber + ")");
        if(cards.get(position).logoUrl!=null||"".equals(cards.get(position).logoUrl)){
        	holder.bankIcon.setImageUrl(cards.get(position).logoUrl);
        }
		// The radio image is set in both branches because a recycled row may still show the
		// previous card's state.
		if (cards.get(position).isSelect) {
			holder.radioView.setImageResource(R.drawable.radio_s);
		} else {
			holder.radioView.setImageResource(R.drawable.radio_n);
		}

		return convertView;
	}

	/**
	 * 选中某一个选项
	 * @param position 要选中的位置
	 */
	public void selectItem(int position) {
		// Iterates cards directly, so the list must not be null here. A position outside
		// 0..size-1, such as -1, leaves every card unselected.
		for (int i = 0; i < cards.size(); i++) {
			if (i == position) {
				cards.get(i).isSelect = true;
			} else {
				cards.get(i).isSelect = false;
			}
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * 在cards中找到cardId相同的卡，并返回它在cards中的位置，找不到时返回0
	 */
	public int findPositionByCardId(String cardId) {
		// Default 0 means an unmatched id selects the first card. For ids A, B, C, searching for D
		// returns 0, the same result as searching for A.
		int result = 0;
		if (cards!=null) {
			for (int i = 0; i < cards.size(); i++) {
				// Calls equals on each card's id, so every card needs a non-null cardId; a null
				// argument matches nothing.
				if (cards.get(i).cardId.equals(cardId)) {
					result = i;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取被选中的银行名称
	 */
	public String getSelectedBankName() {
		// Scans for the first flagged card. Because selectItem leaves at most one flag set, this
		// is the chosen card.
		String bankName = "";
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isSelect) {
				bankName = cards.get(i).bankName;
				break;
			}
		}
		return bankName;
	}
	
	public String getSelectedLastNumber() {
		String lastNumber = "";
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isSelect) {
				lastNumber = cards.get(i).lastNumber;
				break;
			}
		}
		return lastNumber;
	}
	
	public String getSelectedLogoUrl() {
		String logoUrl = "";
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isSelect) {
				logoUrl = cards.get(i).logoUrl;
				break;
			}
		}
		return logoUrl;
	}
	
	public String getSelectedCardId() {
		String cardId = "";
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isSelect) {
				cardId = cards.get(i).cardId;
				break;
			}
		}
		return cardId;		
	}
	
	/**
	 * Returns the translated label, not the raw code, so a DEBIT card yields "储蓄卡".
	 */
	public String getSelectedCardType(){
		String cardType = "";
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isSelect) {
				cardType = translateCardType(cards.get(i).cardType);
				break;
			}
		}
		return cardType;		
	}
	
	/**
	 * Unknown codes pass through unchanged and null stays null, so callers get either a label or
	 * the original value.
	 */
	public String translateCardType(String cardType){
		if("DEBIT".equals(cardType)){
			cardType="储蓄卡";
		}else if("CREDIT".equals(cardType)){
			cardType="信用卡";
		}else if("PASSBOOK".equals(cardType)){
			cardType="存折";
		}else if("OTHER".equals(cardType)){
			cardType="其它";
		}
		return cardType;
	}
}
