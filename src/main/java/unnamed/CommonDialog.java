/*
 * Dialog with an optional title and clear-title row, a content block, a top message, one or two
 * buttons and a service-phone row. The setters only store values; Dialog.onCreate builds the
 * layout and initViews applies the values through updateButtons, updateTitle and updateContent.
 * Each handled click dismisses the dialog. Before that, the ok and single buttons call OkClick and
 * the cancel button calls CancelClick when a listener is set, and the phone row opens the dialer.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;

/**
 * <P>
 * 对话框
 * 用法：
 * CommonDialog dialog = new CommonDialog(this);
 * dialog.setContent(content);
 * dialog.setOkText(text);
 * dialog.setMessage(info);
 * dialog.setButtonListener(
 * new ButtonClickListener(){
 * public void OkClick() {
 * 	进入下一步操作或其他操作
 * }
 * public void CancelClick(){
 * 	进入下一步操作或其他操作
 * }
 * });
 * dialog.show();
 * </p>
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Callbacks run before the dialog dismisses: OkClick serves both okBtn and singleBtn, and
     * CancelClick serves cancelBtn.
     */
    public interface ButtonClickListener {
        void OkClick();

        void CancelClick();
    }

    /**
     * These values are read in initViews, which Dialog.onCreate runs once, on the first show, so
     * set them before show(); only setOkText also reaches a dialog already shown.
     */
    private String message = null;
    private String title = null;
    private String titleClear = null;
    private String content = null;
    private String okText = null;

    /**
     * Null or empty selects the single-button layout; any other text shows the two-button row
     * instead.
     */
    private String cancelText = null;
    private ImageView titleLine = null;
    private LinearLayout buttonCont = null;
    private RelativeLayout mainRelative = null;
    private RelativeLayout valnoLorRelative = null;
    private TextView msg = null;
    /**
     * Its displayed text is the number that a click on the row dials.
     */
    private TextView ServerPhone = null;
    private ImageView clear = null;
    private Context context = null;

    /**
     * Optional; without it, a button click only dismisses the dialog.
     */
    private ButtonClickListener buttonClickListener = null;
    /**
     * View visibility constants applied in initViews to the btn container and the server row; by
     * default the buttons show and the server row is hidden.
     */
    private int styleCont = View.VISIBLE;
    private int sinaCont = View.GONE;


    /**
     * Instantiates a new custom alert dialog.
     *
     * @param context the context
     */
    public CommonDialog(Context context) {
        // Applies the dialog style resource; the context is kept so the phone row can start the
        // dialer.
        super(context, R.style.dialog);
        this.context = context;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_dialog);
        initViews();// 设置其他初始化操作
    }

    /**
     * 初始化窗口，须在setContentView之后调用
     */
    private void initViews() {
        buttonCont = (LinearLayout) findViewById(R.id.btn);
        mainRelative = (RelativeLayout)findViewById(R.id.firstR);
        valnoLorRelative = (RelativeLayout)findViewById(R.id.sinaServerR);
        ServerPhone = (TextView)findViewById(R.id.ServerPhone);
        clear = (ImageView)findViewById(R.id.btnClear);
        titleLine = (ImageView)findViewById(R.id.titleLine);
        msg = (TextView) findViewById(R.id.topMsg);
        // Runs after every lookup above, because the update methods use titleLine, msg and
        // mainRelative.
        updateButtons();
        updateTitle();
        updateContent();
        buttonCont.setVisibility(styleCont);
        valnoLorRelative.setVisibility(sinaCont);
        // setButtonText attaches this dialog as the click listener even when the text is null, so
        // every button is handled.
        this.setButtonText((TextView) findViewById(R.id.cancelBtn), cancelText);
        this.setButtonText((TextView) findViewById(R.id.okBtn), okText);
        this.setButtonText(
                (TextView) findViewById(R.id.singleBtn),
                okText);
        findViewById(R.id.ServerPhone).setOnClickListener(CommonDialog.this);
        // The clear image dismisses the dialog without calling either listener callback.
        clear.setOnClickListener(CommonDialog.this);
    }

    private void updateContent() {
        // Empty content hides the whole content block rather than leaving a blank area.
        if (this.content == null || "".equals(this.content)) {
            mainRelative.setVisibility(View.GONE);
        } else {
            mainRelative.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.info_content))
                    .setText(content);
        }
    }

    /**
     * A null text keeps the label from the layout; the listener is attached either way.
     */
    private void setButtonText(TextView button, String text) {
        button.setOnClickListener(this);
        if (text != null) {
            button.setText(text);
        }
    }

    /**
     * 更新窗口标题
     */
    private void updateTitle() {
        if (this.title == null || "".equals(this.title)) {
            findViewById(R.id.dialogTitle).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.dialogTitle))
                    .setText(this.title);
            findViewById(R.id.dialogTitle).setVisibility(View.VISIBLE);
        }
        if (this.titleClear == null || "".equals(this.titleClear)) {
            findViewById(R.id.dialogTitleClearR).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.dialogTitleClear))
                    .setText(this.titleClear);
            findViewById(R.id.dialogTitleClearR).setVisibility(View.VISIBLE);
        }

        // 如果标题为空就不显示标题图片
        if ((this.title == null || "".equals(this.title)) && (this.titleClear == null || "".equals(this.titleClear))) {
            titleLine.setVisibility(View.GONE);
        }
        // A null message keeps the topMsg text from the layout, while an empty string clears it.
        if( this.message != null ){
            msg.setText(this.message);
        }
    }

    /**
     * 更新窗口按钮
     */
    private void updateButtons() {
        // Example: with okText set and cancelText null, buttonContainer is hidden and singleBtn
        // shows the ok text; with both set, singleBtn is hidden instead.
        if (this.cancelText == null || "".equals(this.cancelText)) {
            // 没有取消按钮时只显示单个按钮
            findViewById(R.id.buttonContainer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.singleBtn).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnClear){
            CommonDialog.this.dismiss();
        } else if (view.getId() == R.id.okBtn) {
            if (buttonClickListener != null) {
                this.buttonClickListener.OkClick();
            }
            CommonDialog.this.dismiss();
        } else if (view.getId() == R.id.cancelBtn) {
            if (buttonClickListener != null) {
                this.buttonClickListener.CancelClick();
            }
            CommonDialog.this.dismiss();
        } else if (view.getId() == R.id.singleBtn) {
            if (buttonClickListener != null) {
                this.buttonClickListener.OkClick();
            }
            CommonDialog.this.dismiss();
        } else if (view.getId() == R.id.ServerPhone){
            // Hyphens are removed before the tel: URI is built, so 12-34 gives tel:1234;
            // ACTION_DIAL opens the dialer without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ServerPhone.getText().toString().replace("-","")));
            context.startActivity(intent);
            CommonDialog.this.dismiss();
        }
    }

    /**
     * Sets the title.
     *
     * @param titleClear the new title clear
     */
    public void setTitleClearText(String titleClear) {
        // Fills the second title row; null or empty hides that row and, if the main title is empty
        // too, the title line.
        this.titleClear = titleClear;
    }
    /**
     * Sets the content.
     *
     * @param content the new content
     */
    public void setContent(String content) {
        // Null or empty hides the content block when the views are built.
        this.content = content;
    }

    /**
     * Center the content.
     *
     */
    public void centerContent() {
        ((TextView) findViewById(R.id.info_content))
                .setGravity(Gravity.CENTER);
    }

    /**
     * Sets the OK text.
     *
     * @param okText the new OK text
     */
    public void setOkText(String okText) {
        this.okText = okText;
        // Several callers set it after show(); the shown buttons then take it at once.
        if (buttonCont != null) {
            // buttonCont is assigned only in initViews, so a non-null value means the buttons
            // already exist and can be relabelled.
            this.setButtonText((TextView) findViewById(R.id.okBtn), okText);
            this.setButtonText((TextView) findViewById(R.id.singleBtn), okText);
        }
    }

    /**
     * Sets the button click listener.
     *
     * @param buttonClickListener the new button click listener
     */
    public void setButtonListener(ButtonClickListener buttonClickListener) {
        // The listener is read at click time, so it can be set before or after show().
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Sets the Button visibility
     * @param buttonCont
     */
    public void setButtonVisibility(int buttonCont) {
        // Takes a View visibility constant for the btn container; it is read only in initViews.
        this.styleCont = buttonCont;
    }

    /**
     * Sets the valnolor Relative visibility
     * @param sinaCont
     */
    public void setServerVisibility(int sinaCont) {
        // Takes a View visibility constant for the server phone row; it is read only in initViews.
        this.sinaCont = sinaCont;
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(String message) {
        // Read once in updateTitle and written to topMsg only when non-null.
        this.message = message;
    }
}
