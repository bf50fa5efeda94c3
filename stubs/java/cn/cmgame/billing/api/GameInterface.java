// Stand-in for the China Mobile game billing SDK (AndGame): no billing service here, so every
// billing answers unpaid (2) unless a test sets paid; exit asks in a plain dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

public class GameInterface {

	//only a test sets it
	public static boolean paid = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex);
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://andgame.example/more")));
	}

	//asks in the same plain dialog as the Telecom exit stand-in
	public static void exit(Activity activity, final GameExitCallback callback) {
		CheckTool.exit(activity, new ExitCallBack() {
			public void exit() {
				callback.onConfirmExit();
			}

			public void cancel() {
				callback.onCancelExit();
			}
		});
	}
}
