/*
 * Any toggle of the watched button, on or off, makes the set-password activity recompute its next
 * button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnolor.raltator.login.RegisterSetPwdActivity;

public class SetPwdCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterSetPwdActivity activity;

	public SetPwdCheckedChangeListener(RegisterSetPwdActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateNextButton();
	}

}
