/*
 * Shows an about screen whose version label is a fixed prefix followed by the app's versionName,
 * read from the package manager.
 */
package com.valnolor.raltator.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;

/**
 * <p> 关于页面 </p>
 */
public class AboutActivity extends BaseActivityW{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		initVersionText();
	}

	private void initVersionText() {
		((TextView)findViewById(R.id.version)).setText("微钱包" + getVersionName());
	}
	
	private String getVersionName() {
		// Stays null if the package lookup throws, because the exception is caught and ignored.
		String verName = null;
		try {
			String pkName = this.getPackageName();
			verName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
		} catch (Exception e) {
		}
		return verName;
	}
	
}
