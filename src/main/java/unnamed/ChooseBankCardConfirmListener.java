/*
 * On confirm, stores the adapter's initial bank name on the activity, then returns RESULT_OK with
 * the flagged bank's short name and code as "shortBankName" and "bankCode", and finishes. Both
 * extras are "" when no bank is flagged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.bank.ChooseBankCardActivity;

public class ChooseBankCardConfirmListener implements View.OnClickListener {

    final ChooseBankCardActivity activity;

    public ChooseBankCardConfirmListener(ChooseBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getSelectedBank is the name given to the adapter at construction, not the current
        // choice.
        ChooseBankCardActivity.setShortBankName(activity, ChooseBankCardActivity.getBankAdapter(activity).getSelectedBank());

        Intent intent = new Intent();
        intent.putExtra("shortBankName", ChooseBankCardActivity.getBankAdapter(activity).getSelectedShortBankName());
        intent.putExtra("bankCode", ChooseBankCardActivity.getBankAdapter(activity).getSelectedBankCode());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
