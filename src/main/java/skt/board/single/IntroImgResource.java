/*
 * Immutable description of one splash image, read field by field in IntroActivity.showNext.
 */
package skt.board.single;

//开场图片：资源、显示时间(毫秒)、透明度、是否铺满屏幕
public class IntroImgResource {
	final int resId;
	final int showMillis;
	/**
	 * Passed to ImageView.setImageAlpha, so 0 is transparent and 255 is opaque.
	 */
	final int alpha;
	final boolean fillScreen;

	public IntroImgResource(int resId, int showMillis, int alpha, boolean fillScreen) {
		this.resId = resId;
		this.showMillis = showMillis;
		this.alpha = alpha;
		this.fillScreen = fillScreen;
	}
}
