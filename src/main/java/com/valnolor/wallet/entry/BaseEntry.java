/*
 * Base for entry points that start a wallet flow from a Bundle. entry stores the bundle and casts
 * the context to BaseActivity, and subclasses then send requests that report back through a
 * ResponseCallback. The callback sends success to onResponseSucc, errors to showErrorDialog and
 * account exceptions to the activity. entry must run before any callback arrives, because every
 * handler uses activity.
 */
package com.valnolor.wallet.entry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.BaseActivity;

import unnamed.CommonDialog;
import unnamed.EntryDialogListener;
import unnamed.ResponseListener;

public class BaseEntry {
    public BaseActivity activity;
    public Bundle bundle;

    public void entry(Bundle bundle, Context context) {
        this.bundle = bundle;
        // The cast throws ClassCastException when the context is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    /**
     * An inner class, so each callback reaches this entry's overridable methods and its activity
     * field.
     */
    public class ResponseCallback implements ResponseListener {

        @Override
        public void responseSucc(String operationType, Object data, int finalTimes, String msg) {
            onResponseSucc(operationType, data, finalTimes, msg);
        }

        @Override
        public void responseErro(String operationType, String errorCode, String errorInfo) {
            showErrorDialog(operationType, errorCode, errorInfo);
        }

        @Override
        public void accountException(String operationType, String errorCode, String errorInfo) {
            onAccountException(operationType, errorCode, errorInfo);
        }
    }

    public void onAccountException(String operationType, String errorCode, String errorInfo) {
        activity.accountException(operationType, errorCode, errorInfo);
    }

    /**
     * Hides the wait dialog and shows the error text in a dialog that neither the back key nor an
     * outside touch can dismiss. Its button is handled by EntryDialogListener.
     */
    public void showErrorDialog(String operationType, String errorCode, String errorInfo) {
        activity.hideWaitDialog();
        final CommonDialog errorDialog = new CommonDialog(activity);

        errorDialog.setContent(errorInfo);
        errorDialog.setButtonVisibility(View.VISIBLE);
        errorDialog.setButtonListener(new EntryDialogListener(this,errorDialog));
        errorDialog.show();
        errorDialog.centerContent();
        errorDialog.setOkText(activity.getString(R.string.back_to_mer));
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
    }

    /**
     * Does nothing here; subclasses override it to handle the success payload.
     */
    public void onResponseSucc(String operationType, Object data, int finalTimes, String msg) {

    }
}
