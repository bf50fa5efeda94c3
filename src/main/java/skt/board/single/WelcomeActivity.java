/*
 * Sets up the intro screen with one logo image and names Single as the activity shown after it.
 */
package skt.board.single;

import java.util.List;

import skt.eliminate.magic.R;

public class WelcomeActivity extends IntroActivity {

	@Override
	protected void setIntroResources(List<IntroImgResource> resources) {
		resources.add(new IntroImgResource(R.drawable.egame_welcome_logo, 3000, 255, true));
	}

	@Override
	protected Class<?> nextActivity() {
		return Single.class;
	}

}
