package com.gh.sdk.action;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gh.sdk.activity.GHBaseActivity;
import com.gh.sdk.dto.GHData;
import com.gh.sdk.util.GHDebug;
import com.gh.sdk.util.GHFile;
import com.gh.sdk.util.ResLoader;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the SDK's server (the string resource gh_server_url, which the game sets): asked
 * off the main thread, answered on it to the screen's onHttpSuccess, or onHttpError when the
 * server cannot be read. The server answers JSON with "code" (1000 = ok) and "message".
 */
abstract class GHHttpAction {

	protected GHBaseActivity activity;

	GHHttpAction(GHBaseActivity activity) {
		this.activity = activity;
	}

	/** What the screen gets as GHData.getData() of the server's answer. */
	abstract Object parse(JSONObject answer);

	void request(final int taskId, final String path, final HashMap<String, String> params) {
		final String url = ResLoader.getString(activity, "gh_server_url") + path;
		GHDebug.debugUrl(activity, url, params);
		new Thread() {
			@Override
			public void run() {
				GHData data;
				boolean isSuccess = false;
				try {
					StringBuilder query = new StringBuilder(url).append('?');
					for (Map.Entry<String, String> entry : params.entrySet()) {
						query.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					GHFile.copy(connection.getInputStream(), out);
					JSONObject answer = JSON.parseObject(out.toString("UTF-8"));
					data = new GHData(answer.getIntValue("code"), answer.getString("message"), parse(answer));
					isSuccess = true;
				} catch (Exception e) {
					data = new GHData(-1, e.toString(), null);
				}
				final GHData result = data;
				final boolean success = isSuccess;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							activity.onHttpSuccess(taskId, result);
						} else {
							activity.onHttpError(taskId, result);
						}
					}
				});
			}
		}.start();
	}
}
