/*
 * Item listener for the bank list of SupportBankActivity. It consumes row taps without starting a
 * screen or changing any state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.bank.SupportBankActivity;

/**
 * Rows of SupportBankActivity only inform: a tap on a bank does nothing.
 */
public class SupportBankItemClickListener implements AdapterView.OnItemClickListener {

    final SupportBankActivity activity;

    public SupportBankItemClickListener(SupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
