/*
 * Click handler for the processing-state button of MResultPresenter. It passes the captured status
 * to the presenter's sendResult.
 */
package unnamed;

import android.view.View;

class MProcessingClickListener implements View.OnClickListener {
    final MResultPresenter presenter;
    final String status;

    MProcessingClickListener(MResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
