/*
 * Ties an EditText to a CumKeyboardContainer. setKeyboardContainer turns off the system soft input
 * on focus, and every finished touch calls showFor so that the container types into this field.
 */
package com.valnolor.wallet.tools.cmbkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Edit text of the input rows. Once bound to a CumKeyboardContainer it takes no system keyboard:
 * a tap opens the secure keyboard, whose keys are typed into this field.
 */
public class CumKeyboardEditText extends EditText {

    private CumKeyboardContainer keyboardContainer;

    public CumKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardContainer(CumKeyboardContainer keyboardContainer) {
        this.keyboardContainer = keyboardContainer;
        // Without this line, focusing the field would also raise the system keyboard over the
        // secure one.
        setShowSoftInputOnFocus(false);
    }

    /**
     * Focuses this field and shows the secure keyboard for it; does nothing while unbound.
     */
    public void showCMBKeyboardWindow() {
        if (keyboardContainer != null) {
            requestFocus();
            keyboardContainer.showFor(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The normal handling runs first, so the cursor moves to the tap before the keyboard is
        // shown. Its result is returned unchanged.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showCMBKeyboardWindow();
        }
        return handled;
    }
}
