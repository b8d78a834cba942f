/*
 * OK button on the success result view: it finishes the result page through finishWithResult.
 */
package unnamed;

import android.view.View;

class SuccessOkListener implements View.OnClickListener {
    final ResultPage page;

    SuccessOkListener(ResultPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finishWithResult();
    }
}
