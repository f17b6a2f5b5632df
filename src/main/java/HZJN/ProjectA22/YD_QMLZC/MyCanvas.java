/*
 * Draws the game into a fixed 480x320 off-screen bitmap and stretches it to the device's pixel
 * size on every draw. A background thread drives input updates about every 100 ms and asks for a
 * redraw. The constructor builds the shared static paint and canvas, then init hands them to the
 * engine, creates the Game and MyView pair, links each to the other and starts the loop thread.
 * Key and pointer callbacks are passed straight on to MyView.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.android.engine.map.Map;
import com.android.engine.tools.Render;


public class MyCanvas extends View implements Runnable {
	public static final byte KEY_NUM0 = 7;
	public static final byte KEY_NUM1 = 8;
	public static final byte KEY_NUM2 = 9;
	public static final byte KEY_NUM3 = 10;
	public static final byte KEY_NUM4 = 11;
	public static final byte KEY_NUM5 = 12;
	public static final byte KEY_NUM6 = 13;
	public static final byte KEY_NUM7 = 14;
	public static final byte KEY_NUM8 = 15;
	public static final byte KEY_NUM9 = 16;

	public static final byte KEY_LS = 82; // 系统软键
	public static final byte KEY_RS = 4; // 系统返回键

	public static final byte KEY_UP = 19; // 上
	public static final byte KEY_DOWN = 20; // 下
	public static final byte KEY_LEFT = 21; // 左
	public static final byte KEY_RIGHT = 22; // 右
	public static final byte KEY_OK = 23; // 确定

	public static Paint paint;
	public static Canvas canvas;

	/**
	 * Read once at class load from _Project.instance, so that instance must exist before this
	 * class is first used.
	 */
	public static int WidthDevice = _Project.instance.getResources().getDisplayMetrics().widthPixels;
	public static int HeightDevice = _Project.instance.getResources().getDisplayMetrics().heightPixels;
	public static final int WIDTH_SCREEN = 480;
	public static final int HEIGHT_SCREEN = 320;
	public static final int WIDTH_GAME = 480;
	public static final int HEIGHT_GAME = 320;

	// 线程更新时间
	private static final int UPDATA_SLEEP = 100;
	private static final int MAX_FPS = 10;

	private long updataStart;
	private long updataTime;
	public Game game;
	public MyView view;
	public static final int FONT_HEIGHT = 12;

	public Bitmap bufferBm;
	public float scaleWidth;
	public float scaleHeight;
	int width;// 屏幕宽度
	int height;// 屏幕高度

	protected MyCanvas(Context context) {
		super(context);
		paint = new Paint();
		paint.setTextSize(FONT_HEIGHT);
		canvas = new Canvas();
		// 固定尺寸的缓冲图，绘制后按设备尺寸缩放
		bufferBm = Bitmap.createBitmap(WIDTH_SCREEN, HEIGHT_SCREEN, Bitmap.Config.RGB_565);
		canvas.setBitmap(bufferBm);
		width = bufferBm.getWidth();// 屏幕宽度
		height = bufferBm.getHeight();// 屏幕高度
		// Buffer pixels map to device pixels by these factors, e.g. a 960x640 screen gives 2.0 in
		// each direction; the two factors can differ, so aspect ratio is not kept.
		scaleWidth = (float) WidthDevice / width;
		scaleHeight = (float) HeightDevice / height;

		// Runs last because init hands the already created paint and canvas to Render and Map.
		init();
	}

	public void init() {
		Render.setPaint(paint);
		Map.setActivityAndCanvas(_Project.instance, canvas);
		game = new Game();
		view = new MyView();
		// Both objects hold a reference to each other before the thread starts, so the first
		// inputUpdate sees them linked.
		game.init(view);
		view.init(game);
		// The loop starts at once and keeps going while _Project.running stays true.
		new Thread(this).start();
	}

	@Override
	protected void onDraw(Canvas g) {
		// The state is advanced and the frame painted into the shared buffer canvas, not into g;
		// only then is the buffer scaled and copied to g. A new scaled bitmap is made each frame.
		view.stateUpdate();
		view.paintUpdate(canvas);
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bufferBm, 0, 0, width, height,
				matrix, true);
		g.drawBitmap(resizeBmp, 0, 0, paint);
	}

	protected void keyPressed(int keyCode) {
		view.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		view.keyReleased(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		view.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		view.pointerReleased(x, y);
	}

	protected void hideNotify() {
		// Nothing is paused on the pay info screen.
		if (Game.state != Game.STATE_PAY_INFO) {
			System.gc();
			view.isPause = true;
			if (game.mo.isMusicOn) {
				game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
				game.mo.voicePause(MyOption.VOICE_TYPE_SOUND);
			}
		}
	}

	@Override
	public void run() {
		while (_Project.running) { // 游戏退出后，run的内容也不再执行
// 得到当前更新主方法的时间，用于计算使用的时间
			updataStart = System.currentTimeMillis();
			view.inputUpdate();
// 计算 更新主方法使用的时间
			updataTime = System.currentTimeMillis() - updataStart;
			// Sleeps only for what is left of the 100 ms budget, e.g. an update taking 30 ms
			// sleeps 70 ms; an update over 100 ms gets no sleep.
			if (updataTime < UPDATA_SLEEP)
				try {
// 保证帧率
					Thread.sleep(UPDATA_SLEEP - updataTime);
				} catch (Exception e) {
				}
			// postInvalidate may be called from this non-UI thread; it schedules onDraw on the UI
			// thread.
			this.postInvalidate();
// 刷新页面
		}
	}
}
