/*
 * A reusable title bar view that inflates the c_title layout and exposes a left (back) button, a
 * right button, a title, a center note and a left image. After initViews looks up the child views,
 * applyAttributes styles them from the XML attributes of the title styleable, and bindListeners
 * attaches default click handlers. The public setters then let a screen change the text,
 * visibility, style, background and click handlers at runtime. Most setters skip their work when
 * the target view is still null; getRightBtnText, setShowRightBtnText and the background and image
 * setters do not check.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;

import unnamed.TitleBackClickListener;
import unnamed.TitleEmptyClickListener;

public class CTitle extends BaseRelativeLayoutView
{

    /**
     * Kept from the constructor because setTextAppearance on the center text and right button
     * needs a Context.
     */
    private Context context;
    private RelativeLayout titleBg;
    private TextView leftButton, rightButton, titleText;
    private TextView centerText;
    private ImageView titleLeftImage;


    public CTitle(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void initViews()
    {
        titleBg = (RelativeLayout) findViewById(R.id.titleBg);
        leftButton = (TextView) findViewById(R.id.leftButton);
        rightButton = (TextView) findViewById(R.id.rightButton);
        titleText = (TextView) findViewById(R.id.txt);
        titleLeftImage=(ImageView) findViewById(R.id.titleLeftImg);
        centerText = (TextView) findViewById(R.id.centerText);
    }

    @Override
    public void applyAttributes(Context context, AttributeSet attrs)
    {
        // Every attribute below is read from this array, which must be recycled once the last read
        // is done.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title);
        boolean isTransparency = ta.getBoolean(R.styleable.title_transparency, false);
        int titleBgColor =  ta.getColor(R.styleable.title_title_bg, getResources().getColor(R.color.white));
        // A title_bg set explicitly to white cannot be told apart from an unset one, so both fall
        // through to the transparency and drawable branch.
        if (titleBgColor != getResources().getColor(R.color.white)) {
            //自定义了titleBarBg使用自定义值
            setBackgroundColor(titleBgColor);
        } else {
            // Transparency is used only when no non-white color was given, and it clears the inner
            // titleBg layout rather than this view's own background.
            if (isTransparency) {
                findViewById(R.id.titleBg).setBackgroundColor(Color.TRANSPARENT);
            } else {
                setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebar_bg));
            }
        }


        String titleTxt = ta.getString(R.styleable.title_text);
        // An empty title keeps the layout's text, whereas the left and right button texts below
        // are applied even when they are empty strings.
        if (titleTxt != null && !"".equals(titleTxt))
        {
            titleText.setText(titleTxt);
        }

        String leftTxt = ta.getString(R.styleable.title_left_btn_txt);
        if (leftTxt != null)
        {
            leftButton.setText(leftTxt);
        }

        String rightTxt = ta.getString(R.styleable.title_right_btn_txt);
        if (rightTxt != null)
        {
            rightButton.setText(rightTxt);
        }

        boolean rightVisible = ta.getBoolean(R.styleable.title_right_btn_visible, false);
        // This attribute can only make the right button visible; when it is false the layout's own
        // visibility stays in effect.
        if(rightVisible) rightButton.setVisibility(View.VISIBLE);

        // Defaults to true, so the back button is removed only when the attribute is explicitly
        // false.
        boolean isVisable = ta.getBoolean(R.styleable.title_back_visible, true);
        if (!isVisable)
        {
            leftButton.setVisibility(View.GONE);
        }

        Drawable leftBg = ta.getDrawable(R.styleable.title_left_btn_bg);
        if (leftBg != null)
        {
            leftButton.setBackgroundDrawable(leftBg);
        }

        Drawable rightBg = ta.getDrawable(R.styleable.title_right_btn_bg);
        if (rightBg != null)
        {
            rightButton.setBackgroundDrawable(rightBg);
        }

        String centerNote = ta.getString(R.styleable.title_centerNote);
        if (centerNote != null && !"".equals(centerNote))
        {
            centerText.setText(centerNote);
            centerText.setVisibility(VISIBLE);
        }

        // Releases the attribute array; no read may follow this call.
        ta.recycle();
    }

    @Override
    public void bindListeners()
    {
        // A View holds one click listener, so setLeftBtnListener and setRightBtnListener replace
        // these defaults rather than adding to them.
        leftButton.setOnClickListener(new TitleBackClickListener(this));
        rightButton.setOnClickListener(new TitleEmptyClickListener(this));
    }
    public void setCenterValue(String centerNote)
    {
        // Null or empty text leaves the center note unchanged; this method never hides it.
        if (centerNote != null && !"".equals(centerNote)&&titleText!=null)
        {
            centerText.setText(centerNote);
            centerText.setVisibility(VISIBLE);
        }
    }
    public void setBtnBackVisable(boolean isVisable)
    {
        if (isVisable)
        {
            leftButton.setVisibility(View.VISIBLE);
        }
        else
        {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setBtnLeftClickable(boolean groupClickable)
    {
        leftButton.setClickable(groupClickable);
    }

    public void setCenterTextStyle(int style){
        centerText.setTextAppearance(context,style);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_title;
    }

    /**
     * 设置title左侧按钮点击事件
     * @param clickListener
     */
    public void setLeftBtnListener(View.OnClickListener clickListener)
    {
        if (leftButton != null)
        {
            leftButton.setOnClickListener(clickListener);
        }
    }

    public void setRightBtnListener(View.OnClickListener clickListener)
    {
        if (rightButton != null)
        {
            rightButton.setOnClickListener(clickListener);
        }
    }


    /**
     * 设置title标题
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 设置RightBtn文字
     * @param title
     */
    public void setRightBtnText(String title) {
        if (rightButton != null) {
            rightButton.setText(title);
        }
    }

    /**
     * 设置 RightBtn文字样式
     * @param stype
     */
    public void setRightTxtStyle(int stype){
        if (rightButton!=null)
            rightButton.setTextAppearance(context, stype);
    }



    /**
     * 获得RightBtn文字
     * @return
     */
    public String getRightBtnText(){
       // Unlike the setters, this has no null check and depends on initViews having already run.
       return rightButton.getText().toString();
    }


    /**
     * 设置Title右上角按钮是否显示
     * @param isShow
     */
    public void setShowRightBtnText(boolean isShow) {
        if (isShow) {
            rightButton.setVisibility(View.VISIBLE);
        }
        else
        {
            rightButton.setVisibility(View.GONE);
        }
    }


    public void setRightBtnBg(int resid){
        rightButton.setBackgroundResource(resid);
    }

    public void setTitleBg(int resid){
        // The int is passed to setBackgroundColor on the inner titleBg layout, so it is read as an
        // ARGB color value.
        titleBg.setBackgroundColor(resid);
    }

    public void setTitleImg(int resid)
    {
        titleLeftImage.setImageResource(resid);
    }

}
