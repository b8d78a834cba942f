/*
 * Refilters the platform list on every keystroke by passing the whole current text to applyFilter.
 * The before and after callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnolor.raltator.login.SearchPlatformActivity;

public class SearchPlatformTextWatcher implements TextWatcher {

	final SearchPlatformActivity activity;

	public SearchPlatformTextWatcher(SearchPlatformActivity a) {
		activity = a;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SearchPlatformActivity.applyFilter(activity, s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
