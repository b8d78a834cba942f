/*
 * Click handler for the failure button of PayResultPresenter. It passes the status captured at
 * construction to the presenter's sendResult.
 */
package unnamed;

import android.view.View;

class FailClickListener implements View.OnClickListener {
    final PayResultPresenter presenter;
    final String status;

    FailClickListener(PayResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
