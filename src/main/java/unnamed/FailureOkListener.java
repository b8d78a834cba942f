/*
 * OK button on the failed result view: it finishes the result page through finishWithResult.
 */
package unnamed;

import android.view.View;

class FailureOkListener implements View.OnClickListener {
    final ResultPage page;

    FailureOkListener(ResultPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finishWithResult();
    }
}
