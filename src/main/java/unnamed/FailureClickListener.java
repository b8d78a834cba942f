/*
 * Click handler for the failure button; it hands its stored status to the presenter, which
 * finishes the activity with the result.
 */
package unnamed;

import android.view.View;

class FailureClickListener implements View.OnClickListener {
	final ResultPresenter owner;
	final String status;
	FailureClickListener(final ResultPresenter owner,final String status)
	{
		this.owner=owner;
		this.status=status;
	}

	@Override
	public void onClick(View v) {
		owner.returnResultToCaller(status);
	}
}
