/*
 * Click handler for the success button of PayResultPresenter. It passes the captured status to the
 * presenter's sendResult.
 */
package unnamed;

import android.view.View;

class SuccessClickListener implements View.OnClickListener {
    final PayResultPresenter presenter;
    final String status;

    SuccessClickListener(PayResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
