/*
 * Button listener for a CommonDialog. OK dismisses the dialog passed in at construction, and
 * Cancel takes no action here.
 */
package unnamed;

import com.valnolor.wallet.comm.BaseActivity;

/**
 * 点击确定后关闭对话框的监听。
 * 
 */
public class DismissDialogListener implements CommonDialog.ButtonClickListener{

	final BaseActivity activity;
	
	final CommonDialog dialog;
	
	public DismissDialogListener(BaseActivity activity,CommonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void OkClick() {
		dialog.dismiss();
	}
	
	@Override
	public void CancelClick() {
		
	}

}
