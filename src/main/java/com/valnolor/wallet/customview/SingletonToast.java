/*
 * Builds toasts from the c_toast layout and keeps one shared instance, created lazily by
 * getInstance. createToast reuses a single Toast for as long as callers pass the same Context and
 * makes a new one when the Context changes. createBottomToast goes through createToast and then
 * moves that same Toast to the bottom with a 60 dp offset.
 */
package com.valnolor.wallet.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.App;

/**
 * 提示条工具类
 * 单例
 */
public class SingletonToast extends Activity {
	
	private static SingletonToast instance = null;
	
	private Toast toast = null;
	
	private Context context;
	
	private SingletonToast(){
		
	}
	
	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static SingletonToast getInstance(){
		if(instance == null){
			instance = new SingletonToast();
		}
		return instance;
	}
	
	/**
	 * 获取提示条
	 * @param _context
	 * @param msg
	 * @param length
	 * @return
	 */
    public Toast createToast(Context _context, String msg, int length) {

    	// The duration is set only when a new Toast is built, so the length argument is ignored
    	// while the cached Toast is reused.
    	if(toast == null || this.context != _context){
    		toast = new Toast(_context);
    		this.context = _context;
    		toast.setDuration(length);
    	}
        // A fresh view is inflated on every call, so each message replaces the previous view on
        // the shared Toast.
        View mView = LayoutInflater.from(_context).inflate(R.layout.c_toast, null);
        toast.setView(mView);
        ((TextView)mView.findViewById(R.id.toastInfo)).setText(msg);
		return toast;
    }

	/**
	 * 获取提示条 出现在底部 60dp
	 * @param _context
	 * @param msg
	 * @param length
	 * @return
	 */
	public Toast createBottomToast(Context _context, String msg, int length) {

		toast = createToast(_context,msg,length);
		if(toast!=null)
		toast.setGravity(Gravity.BOTTOM,0, App.instance().dip2px(60));
		return toast;
	}
}
