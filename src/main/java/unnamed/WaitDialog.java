/*
 * Modal wait dialog that shows an animated dot image and one of two layouts. Views are looked up
 * in onCreate, which runs on the first show, so the style setter needs the dialog to have been
 * shown. show reloads the dot drawable each time, and dismiss hides it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnolor.wallet.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitDialog extends Dialog {

	private GifImageView dotImage = null;
	private ImageView circleImage = null;
	private RelativeLayout valnolorLayout = null;
	private RelativeLayout weiboLayout = null;
	private Context context = null;

    /**
     * Instantiates a new wait dialog.
     *
     * @param context the context
     */
    public WaitDialog(Context context) {
        super(context, R.style.wait_dialog);
        this.context = context;
        // Set here and again in onCreate, so touches outside the window do not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wait_dialog_t);
		dotImage = (GifImageView) findViewById(R.id.dotGif);
		circleImage = (ImageView)findViewById(R.id.circleImg);
		valnolorLayout = (RelativeLayout)findViewById(R.id.valnolorDialog);
		weiboLayout = (RelativeLayout)findViewById(R.id.weiboDialog);
		this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
				// dotImage is null until onCreate has run; after that, the drawable is reloaded
				// and made visible on every show.
				if( dotImage != null ) {
					dotImage.setImageResource(R.drawable.wait_dialog_dot);
					dotImage.setVisibility(View.VISIBLE);
				}
    }

	/**
	 * Needs the views found in onCreate; true shows the first layout and hides the other, and
	 * false does the reverse.
	 */
	public void setValnolorStyle(boolean valnolorDialog) {
		if(valnolorDialog) {
			valnolorLayout.setVisibility(View.VISIBLE);
			weiboLayout.setVisibility(View.GONE);
		} else {
			weiboLayout.setVisibility(View.VISIBLE);
			valnolorLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public void dismiss() {
				super.dismiss();
        dotImage.setVisibility(View.GONE);
    }
}
