/*
 * Done-button click handler: it finishes the result view's activity through finishWithResult,
 * which reports success with the title on screen.
 */
package unnamed;

import android.view.View;

class ResultDoneClickListener implements View.OnClickListener {
    final RelieveResultView resultView;

    ResultDoneClickListener(RelieveResultView resultView){
        this.resultView = resultView;
    }

    @Override public void onClick(View v) {
        resultView.finishWithResult();
    }
}
