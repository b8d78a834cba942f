/*
 * A password variant of CEditText: once the parent constructor has built and wired the shared row,
 * it shows and wires the eye button when custom_pwd_eye is set, forces the textPassword input type
 * and draws the eye icon from passwordHidden. The static accessors read and write that flag for a
 * given view. updateToggle must run after a change so the icon matches.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valnolor.wallet.R;

import unnamed.PasswordToggleClickListener;

/**
 * Password row: a CEditText that starts hidden, with an eye toggle (pwd_eye) that shows or hides
 * the password.
 */
public class CEditTextPwd extends CEditText
{

    /**
     * Starts true to match the textPassword type that the constructor forces.
     */
    private boolean passwordHidden = true;
    private ImageView eyeButton;

    public CEditTextPwd(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        eyeButton = (ImageView) findViewById(R.id.editText_eye);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom);
        if (ta.getBoolean(R.styleable.custom_pwd_eye, false))
        {
            eyeButton.setVisibility(VISIBLE);
            eyeButton.setOnClickListener(new PasswordToggleClickListener(this));
        }
        ta.recycle();
        // Overrides any custom_input_typed value the parent constructor already applied.
        setInputType("textPassword");
        updateToggle();
    }

    public static boolean isPasswordHidden(CEditTextPwd view)
    {
        return view.passwordHidden;
    }

    /**
     * Changes only the flag; neither the input type nor the icon changes until they are updated
     * separately.
     */
    public static void setPasswordHidden(CEditTextPwd view, boolean hidden)
    {
        view.passwordHidden = hidden;
    }

    /**
     * Shows the eye that matches the current state.
     */
    public void updateToggle()
    {
        eyeButton.setImageResource(passwordHidden ? R.drawable.pwd_invisible : R.drawable.pwd_visible);
    }

    public void setClearIconVisible(boolean visible)
    {
        clearButton.setVisibility(visible ? VISIBLE : GONE);
    }

}
