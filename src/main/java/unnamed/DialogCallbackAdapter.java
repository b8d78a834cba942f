/*
 * Click callback for a two-button dialog on the withdraw SMS verification screen: OK dismisses the
 * dialog held here, and cancel does nothing, so the dialog stays open.
 */
package unnamed;

import com.valnolor.wallet.withdraw.WithDrawVerifySmsCodeActivity;

public class DialogCallbackAdapter implements CommonDialog.ButtonClickListener {
    final WithDrawVerifySmsCodeActivity activity;
    final CommonDialog dialog;

    public DialogCallbackAdapter(WithDrawVerifySmsCodeActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void OkClick() {
        this.dialog.dismiss();
    }

    @Override
    public void CancelClick() {
    }
}
