/*
 * A runnable entry rather than a check: it asserts nothing and prints what each screen shows.
 * start opens the launch intent and lets the intro's timers run for 3000 ms so the intro starts
 * the game screen. It then shows that screen and prints the operator and MM son channel the game
 * picked.
 */
package skt.board.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import channel.Channel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//启动游戏（见README）：打开清单的启动界面，开场画面后进入游戏界面，打印屏幕上显示的内容
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The launch intent comes from the manifest of the skt.eliminate.magic package, so
		// whatever activity it names is shown first.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("skt.eliminate.magic");
		Activity intro = show(intent);
		// Advancing the main looper clock by 3000 ms runs the intro's delayed callbacks; a longer
		// intro leaves no started activity, and the next show call fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		intent = shadowOf(intro).getNextStartedActivity();
		System.out.println("after 3000 ms " + intro.getLocalClassName() + (intro.isFinishing() ? " finished and" : "") + " opened:");
		Activity game = show(intent);
		System.out.println("operator " + Channel.curOperator + ", MM son channel " + Channel.LoadMMSonChannelID(game));
		Thread.sleep(1000); // the start-up record goes to the log server
	}

	private static Activity show(Intent intent) throws Exception {
		// The class is loaded from the intent's component name, so any Activity subclass can be
		// shown this way.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		String shows = view.getClass().getName();
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			// For an image, the resource entry name, alpha and scale type are printed, the same
			// three things IntroActivity sets for each image.
			shows = "image " + activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId())
					+ ", alpha " + image.getImageAlpha() + ", " + image.getScaleType();
		}
		System.out.println(activity.getLocalClassName() + " shows " + shows);
		return activity;
	}
}
