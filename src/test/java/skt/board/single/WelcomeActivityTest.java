/*
 * Robolectric test that creates WelcomeActivity and checks that its content is one ImageView
 * showing egame_welcome_logo, fully opaque and stretched with FIT_XY. It then drives the main
 * looper clock to pin the moment Single is started to exactly 3000 ms, and checks that the welcome
 * activity finishes itself at that point.
 */
package skt.board.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import skt.eliminate.magic.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void showsIntroImageForItsTimeThenOpensSingle() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
		// The image is taken as the first child of the content frame, so this cast fails if the
		// activity puts anything else first in its content view.
		ImageView image = (ImageView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.egame_welcome_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
		// 255 is full opacity, so no fade has started by the time create() returns.
		assertEquals(255, image.getImageAlpha());
		assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());

		// Idling 2999 ms and then 1 more pins the delay to exactly 3000 ms. A start 1 ms early
		// fails the null check, and one 1 ms late leaves no started intent, so the next line
		// fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Single.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
