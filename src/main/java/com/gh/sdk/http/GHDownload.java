/*
 * Streams the plugin on a background thread into a part file, then renames the part to ghmini.apk.
 * Every callback is posted to the main looper. Resuming works only when the server answers 206; a
 * 200 starts over, and any other code becomes an error.
 */
package com.gh.sdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gh.sdk.dto.GHVersionInfo;
import com.gh.sdk.util.GHFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the plugin of a version answer (getSdkUpdateUrl) into the SDK's download folder.
 */
public class GHDownload {

	/**
	 * Takes a Context but keeps nothing; downloadBreakpoint receives its own.
	 */
	public GHDownload(Context context) {
	}

	/**
	 * A download that goes on where an earlier one stopped (an HTTP Range request for the rest of
	 * the part file); isRestart drops the part first. Progress, the end and errors are told on the
	 * main thread.
	 */
	public void downloadBreakpoint(final Context context, final GHVersionInfo versionInfo, final boolean isRestart,
			final GHDownloadCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		final String url = versionInfo.getSdkUpdateUrl();
		new Thread() {
			@Override
			public void run() {
				File dir = new File(GHFile.getDir(context), "download");
				dir.mkdirs();
				final File file = new File(dir, "ghmini.apk");
				File part = new File(dir, "ghmini.apk.part");
				try {
					if (isRestart) {
						part.delete();
					}
					// The finished file is deleted first, and it only reappears after a successful
					// rename.
					file.delete();
					long done = part.length();
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					if (done > 0) {
						connection.setRequestProperty("Range", "bytes=" + done + "-");
					}
					int code = connection.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						// A 200 means the Range was ignored and the whole file follows, so
						// counting restarts and the part is overwritten.
						done = 0;
					} else if (code != HttpURLConnection.HTTP_PARTIAL) {
						throw new IOException("HTTP " + code);
					}
					// A partial answer's length covers only the rest. For example, 300 kept plus
					// 700 sent gives a total of 1000.
					long total = done + connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(part, done > 0);
					byte[] buffer = new byte[8192];
					int len;
					int told = -1;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						done += len;
						// Capped at 99 so that 100 is told only after the rename. An unknown total
						// reports 0.
						final int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
						// Posts only when the percent changes, so there are at most about 100
						// posts rather than one per buffer.
						if (percent != told) {
							told = percent;
							handler.post(new Runnable() {
								@Override
								public void run() {
									callback.onDownload(String.valueOf(percent), false, null, versionInfo);
								}
							});
						}
					}
					in.close();
					out.close();
					if (!part.renameTo(file)) {
						throw new IOException("cannot keep " + file);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onDownload("100", true, file.getAbsolutePath(), versionInfo);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onDownloadError(url, e.toString(), versionInfo);
						}
					});
				}
			}
		}.start();
	}

	public interface GHDownloadCallback {
		void onDownload(String percent, boolean isFinish, String localFile, GHVersionInfo versionInfo);

		void onDownloadError(String url, String error, GHVersionInfo versionInfo);
	}
}
