/*
 * Handles a tap in the bank choice list. It marks that card selected, copies the card's fields
 * into an Intent, and ends the screen with RESULT_OK so the opening activity receives the choice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.withdraw.WithDrawChooseBankActivity;

public class BankItemClickListener implements AdapterView.OnItemClickListener {
	final WithDrawChooseBankActivity activity;
	
	public BankItemClickListener(final WithDrawChooseBankActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Selection must come first, because each getter below reads whichever card is flagged.
		WithDrawChooseBankActivity.getAdapter(activity).selectItem(position);
		Intent i = new Intent();
		i.putExtra("bankName", WithDrawChooseBankActivity.getAdapter(activity).getSelectedBankName());
		i.putExtra("lastNumber", WithDrawChooseBankActivity.getAdapter(activity).getSelectedLastNumber());
		i.putExtra("logoUrl", WithDrawChooseBankActivity.getAdapter(activity).getSelectedLogoUrl());
		i.putExtra("cardId", WithDrawChooseBankActivity.getAdapter(activity).getSelectedCardId());
		// Carries the translated label, not the raw card-type code.
		i.putExtra("cardType", WithDrawChooseBankActivity.getAdapter(activity).getSelectedCardType());
		activity.setResult(activity.RESULT_OK, i);
		activity.finish();
	}
}
