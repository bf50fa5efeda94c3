/*
 * Small helpers that read a text file from the app's assets and get the device id through
 * PhoneUtils.
 */
package tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonFunc {

	//读取assets中的文件内容，文件不存在时返回null
	public static String getResFileContent(String name, Context context) {
		// Any IOException, whether the asset is missing or a read fails, gives null rather than an
		// exception.
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// All bytes are gathered before decoding, so a UTF-8 character split across two
			// 1024-byte reads stays intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static String getDeviceId(Context context) {
		return PhoneUtils.getIMEI(context);
	}
}
