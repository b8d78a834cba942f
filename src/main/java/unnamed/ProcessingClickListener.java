/*
 * Click handler for the processing-state button of PayResultPresenter. It passes the captured
 * status to the presenter's sendResult.
 */
package unnamed;

import android.view.View;

class ProcessingClickListener implements View.OnClickListener {
    final PayResultPresenter presenter;
    final String status;

    ProcessingClickListener(PayResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
