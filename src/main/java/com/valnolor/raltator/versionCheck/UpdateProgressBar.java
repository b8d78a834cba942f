/*
 * Downloads an APK from the "url" extra into a fixed folder on external storage, reports progress
 * to a handler, then opens the system package installer on the saved file. onCreate first rejects
 * URLs without "http" by finishing with result 1. Otherwise it stores the URL and folder through
 * setParams, checks free space and starts a worker thread with DownloadRunnable. Progress is
 * shared across threads through downloadedBytes and totalBytes, and the static downloadCancelled
 * flag stops the copy loop. The static accessors give other classes the private state and the
 * download method.
 */
package com.valnolor.raltator.versionCheck;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.valnolor.wallet.customview.RoundLine;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import unnamed.BackgroundRunnable;
import unnamed.CloseDialogReceiver;
import unnamed.DownloadRunnable;
import unnamed.UpdateProgressHandler;

public class UpdateProgressBar extends BaseActivityW {

	/**
	 * Static, so every instance shares it. download resets it to false at the start and checks it
	 * after each chunk is read.
	 */
	public static boolean downloadCancelled = false;

	private Activity activity;
	public String downloadUrl;
	private String intentUrl;

	private String fileName = "";

	private boolean downloading;
	private String saveDir;
	public long fileSize = 0;
	/**
	 * Written by the download thread: totalBytes comes from the content length, and
	 * downloadedBytes from the saved file's length after every chunk.
	 */
	private long downloadedBytes, totalBytes;

	private TextView scheduleView;
	private RoundLine progressLine;

	private boolean networkAvailable;

	/**
	 * Gets message 1 after each written chunk, and 20002 when the thread cannot start or the
	 * response has no content.
	 */
	Handler handler = new UpdateProgressHandler(this);
	/**
	 * Listens for close-system-dialogs broadcasts only between onResume and onPause.
	 */
	private BroadcastReceiver closeReceiver = new CloseDialogReceiver(this);

	public static long getDownloadedBytes(UpdateProgressBar instance) { return instance.downloadedBytes; }
	/**
	 * Runs download on the caller's thread and passes its exceptions on. Android forbids network
	 * work on the main thread.
	 */
	public static void downloadApk(UpdateProgressBar instance, String downloadUrl) throws Exception { instance.download(downloadUrl); }
	public static boolean setDownloading(UpdateProgressBar instance, boolean downloading) { return instance.downloading = downloading; }
	public static long getTotalBytes(UpdateProgressBar instance) { return instance.totalBytes; }
	public static RoundLine getProgressLine(UpdateProgressBar instance) { return instance.progressLine; }
	public static TextView getScheduleView(UpdateProgressBar instance) { return instance.scheduleView; }
	public static Activity getActivity(UpdateProgressBar instance) { return instance.activity; }
	public static String getSaveDir(UpdateProgressBar instance) { return instance.saveDir; }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_load_dialog);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
		Bundle bundle = this.getIntent().getExtras();
		// The extras and "url" must be present, otherwise this line or the next throws.
		String url = bundle.getString("url");
		// Any URL containing "http" anywhere passes here. download later rejects non-network URLs
		// with URLUtil.
		if( url.contains("http") ) {
			intentUrl = url;
			// Sets downloadUrl and saveDir, which getAvailableStorage and startDownload read, so
			// it must run before them.
			setParams(activity, url);
			// Download only when more than 10 MB of external storage is free.
			long availableStorage = getAvailableStorage();
			// getAvailableStorage returns -1 when storage is not mounted, which also fails this
			// test, so no thread starts.
			if (availableStorage > 10 * 1024 * 1024) {
				startDownload();
			}
			progressLine = (RoundLine) findViewById(R.id.roundLine);
			scheduleView = (TextView) findViewById(R.id.loadSchedule);
		} else {
			setResult(1);
			finish();
		}
	}

	/**
	 * True only when there is a connected, available active network and the Wi-Fi network is also
	 * connected. A null from either lookup gives false.
	 */
	public boolean isNetworkAvailable() {
		boolean isWiFiConnected = false;
		ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo nwInfo = cm.getActiveNetworkInfo();
		if(nwInfo != null && wifiInfo != null && nwInfo.isConnected() && nwInfo.isAvailable()
				&& wifiInfo.isConnected()) {
			isWiFiConnected = true;
		}
		return isWiFiConnected;
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(closeReceiver);
		networkAvailable = isNetworkAvailable();
	}

	public void setParams(Activity activity, String url) {
		this.activity = activity;
		downloadUrl = url;
		// Fixed folder under the external storage root. It ends in a slash so the file name can be
		// appended directly.
		saveDir = Environment.getExternalStorageDirectory() + "/RaltaTor/apk/";
	}

	public void startDownload() {
		startDownloadThread(downloadUrl);
	}

	private void startDownloadThread(final String downloadUrl) {

		// The name is everything after the last slash, so ".../dl/app.apk" gives "app.apk" and a
		// URL ending in "/" gives an empty name.
		fileName = this.downloadUrl.substring(this.downloadUrl.lastIndexOf("/") + 1, this.downloadUrl.length());
		try {
			// Only failures in creating or starting the thread reach this catch. Exceptions inside
			// the thread do not.
			new Thread( new DownloadRunnable(this, downloadUrl) ).start();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(20002);
		}
	}

	private void download(String downloadUrl) throws Exception {

		if (!URLUtil.isNetworkUrl(downloadUrl)) {
			setResult(1);
			finish();
		} else if (downloadUrl != null) {
			downloadCancelled = false;
			URL url = new URL(downloadUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream stream = conn.getInputStream();

			// getContentLength is -1 when the server sends no length, which sends 20002 and
			// finishes without writing a file.
			totalBytes = conn.getContentLength();
			if (stream != null && totalBytes > 0) {
				File dir = new File(saveDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File saveFile = new File(saveDir + fileName);
				// Replaces any earlier file with the same name.
				FileOutputStream fos = new FileOutputStream(saveFile);
				int count = 0;
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream. A zero-length read also ends the loop.
				while ((count = stream.read(buffer)) > 0) {
					// Checked after a chunk is read but before it is written, so a cancelled
					// download leaves its partial file and opens no installer.
					if (downloadCancelled) {
						stream.close();
						return;
					}
					fos.write(buffer, 0, count);
					// Progress is the on-disk length after each write of at most 1024 bytes, so a
					// 1 MB file sends about 1024 progress messages.
					downloadedBytes = saveFile.length();
					handler.sendEmptyMessage(1);
				}
				// installApk already calls finish, and finish runs again after the stream closes.
				installApk(saveFile);
				try {
					stream.close();
					finish();
				} catch (Exception e) { }
			} else {
				handler.sendEmptyMessage(20002);
				finish();
			}
		}
	}

	private void installApk(File saveFile) {

		Intent intent = new Intent();
		// Needed to open the installer as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = getApkMimeType(saveFile);
		intent.setDataAndType(Uri.fromFile(saveFile), type);
		startActivity(intent);
		finish();
	}

	private String getApkMimeType(File file) {
		return "application/vnd.android.package-archive";
	}

	/**
	 * Starts a BackgroundRunnable thread for the given name and returns at once.
	 */
	public static void runInBackground(final String fileName) {
		new Thread( new BackgroundRunnable(fileName) ).start();
	}

	public long getAvailableStorage() {
		String fileName = saveDir;
		runInBackground(fileName);
		long availableSize = -1L;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File file = Environment.getExternalStorageDirectory();
			String path = file.getPath();
			StatFs statFs = new StatFs(path);
			long blocks = statFs.getAvailableBlocks();
			long blockSize = statFs.getBlockSize();
			// Free bytes are available blocks times block size. For example, 5000 × 4096 =
			// 20,480,000 passes the 10 MB check.
			availableSize = blocks * blockSize;
		}
		return availableSize;
	}
}
