/*
 * A compound input row that inflates c_edit_text into a vertical LinearLayout and reads the custom
 * styleable once in the constructor to set the label, hint, input type, length limit, backgrounds,
 * clear flag and right button. It then attaches a text watcher, a focus listener and a
 * clear-button listener, and each of them is given this view. Callers work the inner
 * CumKeyboardEditText through delegating methods such as getText, setText, setInputType and
 * setmCmbView. The static getters return the private state of a given instance, including the
 * normal and focused backgrounds, which are fixed at construction.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardContainer;
import com.valnolor.wallet.tools.cmbkeyboard.CumKeyboardEditText;

import unnamed.ClearTextClickListener;
import unnamed.EditTextFocusListener;
import unnamed.EditTextWatcher;

/**
 * Input row inflated from c_edit_text: an optional label, the edit text, a clear button, a right
 * button and a view stub, with an error note below. Configured from the "custom" styleable.
 */
public class CEditText extends LinearLayout
{

    /** Read by EditTextWatcher: the clear button shows only when this is set. */
    public boolean showClearButton;
    /**
     * Public, so that subclasses can change its visibility; both setClearbtnVisibility and
     * CEditTextPwd.setClearIconVisible do so.
     */
    public View clearButton;
    /**
     * Null until setListener assigns it; nothing else in this class sets it.
     */
    public TextStateListener textStateListener;

    protected CumKeyboardEditText editText;
    protected TextView label;
    private View inputLayout;
    /**
     * The unfocused background of inputLayout, taken from custom_nomal_bg or else c_edit_n, so it
     * is never null after construction.
     */
    private Drawable normalBackground;
    /**
     * Taken from custom_select_bg or else c_edit_s; it is not applied here and is only handed out
     * by getFocusedBackground.
     */
    private Drawable focusedBackground;
    private OnFocusChangeListener onFocusListener;
    private OnClearListener onClearListener;

    public CEditText(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        // Set before inflating, so the top-level children of the layout stack vertically.
        setOrientation(VERTICAL);
        // Because attachToRoot is true, the layout's views become children of this view, which is
        // why findViewById on this works straight after.
        LayoutInflater.from(context).inflate(R.layout.c_edit_text, this, true);
        inputLayout = findViewById(R.id.inputLayout);
        label = (TextView) findViewById(R.id.editText_label);
        editText = (CumKeyboardEditText) findViewById(R.id.editText);
        clearButton = findViewById(R.id.clearbtn);
        TextView errNote = (TextView) findViewById(R.id.errNote);
        TextView rightButton = (TextView) findViewById(R.id.rightBtn);

        // Styled attributes are read only here, so later changes to them need a new view; the
        // array is recycled after the last read below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom);
        String labelText = ta.getString(R.styleable.custom_lable);
        // With no custom_lable, the label keeps its visibility from the layout; setLabel can still
        // show it later.
        if (labelText != null)
        {
            label.setText(labelText);
            label.setVisibility(VISIBLE);
        }
        // The padding is applied even when there is no label; missing dimensions default to 0 px,
        // and top and bottom are forced to 0.
        label.setPadding(ta.getDimensionPixelSize(R.styleable.custom_paddingleft_lable, 0), 0,
                ta.getDimensionPixelSize(R.styleable.custom_paddingright_lable, 0), 0);
        String note = ta.getString(R.styleable.custom_errNote);
        if (note != null)
        {
            errNote.setText(note);
            errNote.setVisibility(VISIBLE);
        }
        // A missing custom_hit gives null, which clears any hint the layout set.
        editText.setHint(ta.getString(R.styleable.custom_hit));
        String inputType = ta.getString(R.styleable.custom_input_typed);
        if (inputType != null)
        {
            setInputType(inputType);
        }
        // A custom_length of 0 or less adds no filter, so length is unlimited; a positive value
        // such as 11 replaces all filters with one LengthFilter capped at 11 characters.
        int length = ta.getInt(R.styleable.custom_length, 0);
        if (length > 0)
        {
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        }
        normalBackground = ta.getDrawable(R.styleable.custom_nomal_bg);
        if (normalBackground == null)
        {
            normalBackground = getResources().getDrawable(R.drawable.c_edit_n);
        }
        focusedBackground = ta.getDrawable(R.styleable.custom_select_bg);
        if (focusedBackground == null)
        {
            focusedBackground = getResources().getDrawable(R.drawable.c_edit_s);
        }
        // The row starts with its unfocused look.
        inputLayout.setBackground(normalBackground);
        Drawable allBackground = ta.getDrawable(R.styleable.custom_allbg);
        if (allBackground != null)
        {
            // custom_allbg styles the whole row rather than just inputLayout; without it the view
            // keeps its existing background.
            setBackground(allBackground);
        }
        // Defaults to true, so the clear button is allowed unless custom_clear is explicitly
        // false.
        showClearButton = ta.getBoolean(R.styleable.custom_clear, true);
        // The button is shown only when custom_right_btn is true, but the text and background
        // below are applied either way.
        if (ta.getBoolean(R.styleable.custom_right_btn, false))
        {
            rightButton.setVisibility(VISIBLE);
        }
        String rightText = ta.getString(R.styleable.custom_right_btn_text);
        if (rightText != null)
        {
            rightButton.setText(rightText);
        }
        Drawable rightBackground = ta.getDrawable(R.styleable.custom_btn_right_bg);
        if (rightBackground != null)
        {
            rightButton.setBackground(rightBackground);
        }
        // The secure keyboard replaces the system one once a container is set (setmCmbView).
        editText.setShowSoftInputOnFocus(!ta.getBoolean(R.styleable.custom_show_custom_keyboard, false));
        // This comes after the last read; reading ta after recycle is an error.
        ta.recycle();

        // Attached after all configuration, so the setup calls above raise no callbacks on these
        // listeners.
        editText.addTextChangedListener(new EditTextWatcher(this));
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    /**
     * Hears after each edit whether the field holds text that could be cleared.
     */
    public interface TextStateListener
    {
        void onTextStateChanged(boolean hasText);
    }

    public interface OnClearListener
    {
        void onClear();
    }

    /**
     * The static getters return the given view's private field itself, not a copy, so the same
     * Drawable or View instance is shared with the caller.
     */
    public static View getInputLayout(CEditText view)
    {
        return view.inputLayout;
    }

    public static Drawable getFocusedBackground(CEditText view)
    {
        return view.focusedBackground;
    }

    public static Drawable getNormalBackground(CEditText view)
    {
        return view.normalBackground;
    }

    public static OnFocusChangeListener getOnFocusListener(CEditText view)
    {
        return view.onFocusListener;
    }

    public static OnClearListener getOnClearListener(CEditText view)
    {
        return view.onClearListener;
    }

    public CumKeyboardEditText getEditText()
    {
        return editText;
    }

    /**
     * Returns a String snapshot that later edits do not change.
     */
    public String getText()
    {
        return editText.getText().toString();
    }

    public void setText(String text)
    {
        editText.setText(text);
    }

    public Editable getEditableText()
    {
        return editText.getEditableText();
    }

    public int getSelectionEnd()
    {
        return editText.getSelectionEnd();
    }

    public void setSelection(int index)
    {
        editText.setSelection(index);
    }

    public void addTextWatcher(TextWatcher watcher)
    {
        editText.addTextChangedListener(watcher);
    }

    public void setListener(TextStateListener listener)
    {
        textStateListener = listener;
    }

    /**
     * Shows the label with the given right padding in dp before the edit text.
     */
    public void setLabel(String text, float paddingRight)
    {
        label.setText(text);
        // Keeps the left padding from custom_paddingleft_lable and converts dp to px; for example,
        // 10 dp at density 2.0 gives 20 px, with any fraction truncated by the int cast.
        label.setPadding(label.getPaddingLeft(), 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, paddingRight, getResources().getDisplayMetrics()), 0);
        label.setVisibility(VISIBLE);
    }

    public void setTextHit(String hint)
    {
        editText.setHint(hint);
    }

    public void setEditTextyGravit(int gravity)
    {
        editText.setGravity(gravity);
    }

    /**
     * Changes only the edit text, unlike setEnabled, which also changes this container's enabled
     * state.
     */
    public void setEditable(boolean editable)
    {
        editText.setEnabled(editable);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setClearbtnVisibility(int visibility)
    {
        clearButton.setVisibility(visibility);
    }

    /**
     * Binds the field to the secure keyboard: its keys go to this field instead of the system
     * keyboard's.
     */
    public void setmCmbView(CumKeyboardContainer keyboardContainer)
    {
        editText.setKeyboardContainer(keyboardContainer);
    }

    /**
     * Takes the input type by name: number, numberDecimal, phone, textPassword, visible_password;
     * any other name is plain text.
     */
    public void setInputType(String type)
    {
        if ("number".equals(type))
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if ("numberDecimal".equals(type))
        {
            // The decimal flag adds a decimal point to digit input.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if ("phone".equals(type))
        {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else if ("textPassword".equals(type))
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else if ("visible_password".equals(type))
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            // Unknown names fall back to plain text, and so does null passed from code, because
            // "number".equals(null) is false.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor after the last character; for an empty field the index is 0.
        editText.setSelection(editText.length());
    }

}
