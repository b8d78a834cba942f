/*
 * Makes the tapped row the only selected bank. arg2 is its position, which selectPosition flags
 * while clearing the others before redrawing the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.bank.ChooseBankCardActivity;

public class ChooseBankCardItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseBankCardActivity activity;

    public ChooseBankCardItemClickListener(ChooseBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        ChooseBankCardActivity.getBankAdapter(activity).selectPosition(arg2);

    }

}
