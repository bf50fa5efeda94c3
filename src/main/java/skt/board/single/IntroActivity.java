/*
 * Plays a splash sequence. onCreate lets the subclass fill the image list, then showNext shows one
 * image and posts itself again after that image's showMillis. When the list is used up it starts
 * nextActivity and finishes. index and the handler are the only state carried between steps.
 */
package skt.board.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

//开场画面：依次显示每张图片，显示完后打开下一个界面
public abstract class IntroActivity extends Activity {

	private final List<IntroImgResource> resources = new ArrayList<IntroImgResource>();
	private final Handler handler = new Handler();
	private ImageView imageView;
	private int index = 0;

	/**
	 * Called once from onCreate, before the first image; the list it fills is the whole sequence,
	 * and an empty list opens the next screen at once.
	 */
	protected abstract void setIntroResources(List<IntroImgResource> resources);

	protected abstract Class<?> nextActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		setContentView(imageView);
		setIntroResources(resources);
		showNext();
	}

	//开场画面提前关闭时，不再打开下一个界面
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	private void showNext() {
		// Example: images of 1000 and 2000 ms appear at 0 and 1000 ms, and the next screen opens
		// at 3000 ms.
		if (index >= resources.size()) {
			startActivity(new Intent(this, nextActivity()));
			finish();
			return;
		}
		IntroImgResource res = resources.get(index++);
		imageView.setImageResource(res.resId);
		imageView.setImageAlpha(res.alpha);
		// FIT_XY stretches the image over the whole view; CENTER keeps its size and centers it
		// without scaling.
		imageView.setScaleType(res.fillScreen ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
		handler.postDelayed(new Runnable() {
			public void run() {
				showNext();
			}
		}, res.showMillis);
	}
}
