/*
 * Click handler for the button on the processing screen. It passes the status captured when the
 * screen was drawn to PayResultView.deliverResult.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayResultView owner;
    final String status;

    BackClickListener(PayResultView resultView, String s) {
        owner = resultView;
        status = s;
    }

    @Override
    public void onClick(View view) {
        PayResultView.deliverResult(owner, status);
    }
}
