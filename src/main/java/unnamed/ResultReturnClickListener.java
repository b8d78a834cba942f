/*
 * Return-button click handler for the status-1 result; it makes the same finishWithResult call as
 * the done button.
 */
package unnamed;

import android.view.View;

class ResultReturnClickListener implements View.OnClickListener {
    final RelieveResultView resultView;

    ResultReturnClickListener(RelieveResultView resultView){
        this.resultView = resultView;
    }

    @Override public void onClick(View v) {
        resultView.finishWithResult();
    }
}
