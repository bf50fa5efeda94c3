/*
 * Sends one start-up record on a background thread so the caller never waits on the network, and
 * only logs a failure, never throwing it.
 */
package skt.tools;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import tools.PhoneUtils;

public class StatisticsLog {

	private static final String TAG = "StatisticsLog";

	//在后台线程把启动记录（子渠道号、IMEI）发到日志服务器；系统属性 statistics.log.url 设置时代替给定的地址
	public static void init(Context context, String url, String sonChannelId) {
		// The statistics.log.url system property wins over the url argument; the tests point it at
		// a local server.
		final String logUrl = System.getProperty("statistics.log.url", url);
		// String.valueOf turns a null channel id or IMEI into the text null, so a record is still
		// built and sent.
		final String channelId = String.valueOf(sonChannelId);
		final String imei = String.valueOf(PhoneUtils.getIMEI(context));
		new Thread(new Runnable() {
			public void run() {
				try {
					// Form-encoded body; for example, channel 1000000001 and IMEI 860000000000001
					// give sonChannelId=1000000001&IMEI=860000000000001.
					String record = "sonChannelId=" + URLEncoder.encode(channelId, "UTF-8") + "&IMEI=" + URLEncoder.encode(imei, "UTF-8");
					HttpURLConnection conn = (HttpURLConnection) new URL(logUrl).openConnection();
					// Five second connect and read limits keep the thread from hanging on a server
					// that does not answer.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(record.getBytes("UTF-8"));
					out.close();
					// getResponseCode waits for the server's answer, so the request completes
					// before the log line is written.
					Log.i(TAG, "start-up record sent: " + conn.getResponseCode());
					conn.disconnect();
				} catch (Exception e) {
					Log.e(TAG, "start-up record not sent to " + logUrl, e);
				}
			}
		}, TAG).start();
	}
}
