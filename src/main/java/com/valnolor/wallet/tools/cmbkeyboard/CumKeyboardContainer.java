/*
 * Builds a keyboard panel from the customkeyboard layout with three Keyboard models and routes
 * every key press through onKey. CumKeyboardEditText calls showFor to make itself the target and
 * show the panel. Character keys then edit that field's text at its selection, and the delete key
 * removes either the selection or one character. Shift state lives in a
 * CumKeyboardShiftController, which calls back onStateChanged to redraw the letter keys.
 * attachKeyBoardView must be called once, or the panel is never in the window.
 */
package com.valnolor.wallet.tools.cmbkeyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnolor.wallet.R;

/**
 * The in-app secure keyboard, laid at the bottom of the activity: letters (kb_qwerty), digits
 * (kb_number) and symbols (kb_symbols) on a CumKeyboardView. Keys are typed into the field that
 * last opened it; the green keys are the mode change (-2) and done (-100).
 */
public class CumKeyboardContainer extends LinearLayout implements KeyboardView.OnKeyboardActionListener,
        CumKeyboardShiftController.OnShiftStateChangedListener {

    /**
     * onKey tests for this code before any other case, so it never reaches the target field as a
     * character.
     */
    public static final int KEYCODE_DONE = -100;

    private Activity activity;
    private CumKeyboardView keyboardView;
    private Keyboard qwertyKeyboard;
    private Keyboard numberKeyboard;
    private Keyboard symbolsKeyboard;
    private CumKeyboardShiftController shiftController;
    /**
     * The field that receives keystrokes. Only showFor sets it, and until then it is null, so
     * character and delete keys are ignored.
     */
    private EditText target;
    private OnKeyDoneListener onKeyDoneListener;

    /**
     * Starts on the letter keyboard with key previews off and the panel hidden. The arrow view
     * hides the panel without calling the done listener.
     */
    public CumKeyboardContainer(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Inflating with attach set to true adds the layout as a child of this view, so the
        // findViewById calls below find the keyboard view and the arrow inside it.
        LayoutInflater.from(activity).inflate(R.layout.customkeyboard, this, true);
        qwertyKeyboard = new Keyboard(activity, R.xml.kb_qwerty);
        numberKeyboard = new Keyboard(activity, R.xml.kb_number);
        symbolsKeyboard = new Keyboard(activity, R.xml.kb_symbols);
        // The layout's cmbkeyboard_view must be a CumKeyboardView, or this cast throws a
        // ClassCastException.
        keyboardView = (CumKeyboardView) findViewById(R.id.cmbkeyboard_view);
        keyboardView.setKeyboard(qwertyKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        shiftController = new CumKeyboardShiftController();
        shiftController.setOnShiftStateChangedListener(this);
        findViewById(R.id.kb_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCmbVisibility(GONE);
            }
        });
        setVisibility(GONE);
    }

    public interface OnKeyDoneListener {
        void onKeyDoneClicked();
    }

    public void setOnKeyDoneListener(OnKeyDoneListener onKeyDoneListener) {
        this.onKeyDoneListener = onKeyDoneListener;
    }

    /**
     * Lays the keyboard, hidden, over the bottom of the activity's content.
     */
    public void attachKeyBoardView() {
        // Expects the activity's content root to be a FrameLayout. The panel is added at full
        // width, at its own height and with bottom gravity, so it lies over the lower edge of the
        // content. Adding a view that already has a parent throws an IllegalStateException, so
        // this must run only once.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCmbVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Package-private, so only classes in this package, such as CumKeyboardEditText, can retarget
     * the keyboard. The previous target is simply replaced.
     */
    void showFor(EditText editText) {
        target = editText;
        setVisibility(VISIBLE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Done hides the panel first and then notifies the listener if one is set. The target is
        // not cleared, so the next character key still goes to the same field.
        if (primaryCode == KEYCODE_DONE) {
            setVisibility(GONE);
            if (onKeyDoneListener != null) {
                onKeyDoneListener.onKeyDoneClicked();
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Shift changes only the controller's state, and the redraw comes back through
            // onStateChanged.
            shiftController.onShiftKeyClicked();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Letters, then digits, then symbols, then letters again.
            Keyboard current = keyboardView.getKeyboard();
            keyboardView.setKeyboard(current == qwertyKeyboard ? numberKeyboard
                    : current == numberKeyboard ? symbolsKeyboard : qwertyKeyboard);
        } else if (target != null) {
            // The selection bounds are read fresh on every key, so typing follows the cursor
            // wherever it has been moved.
            Editable editable = target.getText();
            int start = target.getSelectionStart();
            int end = target.getSelectionEnd();
            // With a range selected, the whole range is deleted. With a bare cursor, the one
            // character before it is deleted, and at position 0 nothing happens.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(start, end);
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                // The key code is taken as a single char, so code 97 gives a, which becomes A
                // while shift is on.
                String text = String.valueOf((char) primaryCode);
                if (shiftController.getCurrentState() != CumKeyboardShiftController.NORMAL) {
                    text = text.toUpperCase();
                }
                // replace inserts at the cursor when start equals end and otherwise overwrites the
                // selection. For example, text abc with c selected and key d gives abd.
                editable.replace(start, end, text);
                // A single shift tap lasts one letter; a double tap stays locked.
                if (shiftController.getCurrentState() == CumKeyboardShiftController.SINGLECLICKED) {
                    shiftController.reset();
                }
            }
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Only the letter keyboard is shifted, and the digit and symbol keyboards keep their
        // labels. invalidateAllKeys makes the view redraw the keys in the new case.
        qwertyKeyboard.setShifted(newState != CumKeyboardShiftController.NORMAL);
        keyboardView.invalidateAllKeys();
    }

    /**
     * This and the callbacks below are required by OnKeyboardActionListener and do nothing here,
     * since all input goes through onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
