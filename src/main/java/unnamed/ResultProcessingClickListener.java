/*
 * Click handler for the processing button; it forwards its stored status to the presenter, which
 * finishes the activity.
 */
package unnamed;

import android.view.View;

class ResultProcessingClickListener implements View.OnClickListener {
	final ResultPresenter owner;
	final String status;
	ResultProcessingClickListener(final ResultPresenter owner,final String status)
	{
		this.owner=owner;
		this.status=status;
	}

	@Override
	public void onClick(View v) {
		owner.returnResultToCaller(status);

	}
}
