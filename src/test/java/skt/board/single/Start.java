package skt.board.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import channel.Channel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//启动游戏：从清单的启动界面开始，开场画面之后进入游戏界面，打印屏幕上显示的内容
//mvn -B -q test -Dtest=Start -Dstatistics.log.url=http://127.0.0.1:10017/fishLog/newLog
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("skt.eliminate.magic");
		Activity intro = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println(intro.getClass().getSimpleName() + " shows: " + describe(intro));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent next = shadowOf(intro).getNextStartedActivity();
		System.out.println("after 3000 ms: " + (intro.isFinishing() ? "finished, " : "") + "opens " + next.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println(game.getClass().getSimpleName() + " shows: " + describe(game) + ", operator " + Channel.curOperator
				+ ", MM son channel " + Channel.LoadMMSonChannelID(game));
		Thread.sleep(1000); // let the start-up record reach the log server
	}

	private static String describe(Activity activity) {
		android.view.ViewGroup content = activity.findViewById(android.R.id.content);
		android.view.View view = content.getChildAt(0);
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			return "ImageView " + activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId())
					+ " alpha " + image.getImageAlpha() + " " + image.getScaleType();
		}
		return view.getClass().getName();
	}
}
