/*
 * Click handler for the success button of MResultPresenter. It passes the captured status to the
 * presenter's sendResult.
 */
package unnamed;

import android.view.View;

class MSuccessClickListener implements View.OnClickListener {
    final MResultPresenter presenter;
    final String status;

    MSuccessClickListener(MResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
