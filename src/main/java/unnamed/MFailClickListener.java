/*
 * Click handler for the failure button of MResultPresenter. It passes the status captured at
 * construction to the presenter's sendResult.
 */
package unnamed;

import android.view.View;

class MFailClickListener implements View.OnClickListener {
    final MResultPresenter presenter;
    final String status;

    MFailClickListener(MResultPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        presenter.sendResult(status);
    }
}
