package HZJN.ProjectA22.YD_QMLZC;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.engine.sprite.SpriteX;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts _Project and plays it as a person would: frames drawn by the host, taps and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	protected ActivityController<_Project> controller;
	protected _Project project;
	protected Bitmap screen;

	protected _Project start() {
		// The host plays every sound as a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(_Project.class).setup();
		project = controller.get();
		screen = Bitmap.createBitmap(MyCanvas.WidthDevice, MyCanvas.HeightDevice, Bitmap.Config.ARGB_8888);
		return project;
	}

	/** Ends the game loop, as leaving the game does, so that a restart begins a new one. */
	@After
	public void stop() throws InterruptedException {
		_Project.running = false;
		Thread.sleep(250);
	}

	/** Leaves the game and starts it again, as a player reopening it would. */
	protected _Project restart() throws InterruptedException {
		controller.pause().stop().destroy();
		stop();
		return start();
	}

	/** One frame: the UI thread's queue runs, then MyCanvas draws. */
	protected void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		project.canvas.draw(new Canvas(screen));
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Draws frames until the condition holds; fails after 600. */
	protected void until(BooleanSupplier condition) {
		for (int i = 0; i < 600; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			frame();
		}
		throw new AssertionError("the game never got there; state " + Game.state);
	}

	/** Draws frames until the game shows the screen state, its fade done. */
	protected void untilScreen(byte state) {
		until(() -> Game.state == state && !fading());
	}

	/** Lets the game thread read what was pressed (it reads once every 100 ms). */
	protected void settle() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected void touch(int action, float frameX, float frameY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, frameX * project.canvas.scaleWidth,
				frameY * project.canvas.scaleHeight, 0);
		project.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at a point of the 480 x 320 frame: press and lift, then the game thread reads it. */
	protected void tap(float frameX, float frameY) {
		touch(MotionEvent.ACTION_DOWN, frameX, frameY);
		touch(MotionEvent.ACTION_UP, frameX, frameY);
		settle();
	}

	protected void key(int code) {
		project.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		project.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		settle();
	}

	/** The quit dialog that billing shows on the UI thread. */
	protected AlertDialog quitDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** From the logo to the cover, by a tap. */
	protected void toCover() {
		start();
		frames(2);
		tap(240, 160);
		untilScreen(Game.STATE_COVER);
	}

	/** From the cover's normal mode to the chapter board. */
	protected void toBoard() {
		toCover();
		tap(192, 82);
		untilScreen(Game.STATE_LOADING);
	}

	/** Lifting a finger on the board opens chapter 1's level list. */
	protected void toLevels() {
		toBoard();
		tap(240, 160);
		untilScreen(Game.STATE_LOADING2);
	}

	/** From the cover through chapter 1 to its first level, until the curtain is open on play. */
	protected Tu toRound() {
		toLevels();
		tap(50, 100); // level 1
		untilScreen(Game.STATE_STANDARD);
		tap(240, 160); // the first level shows how to play until a tap
		until(() -> sprite("sprmubu").getAction() == 6);
		return tu();
	}

	/** Taps the middle of the tu's i-th difference in the left picture. */
	protected void tapDifference(Tu tu, int i) {
		tap(tu.budingX[i] + tu.budingW[i] / 2, 32 + tu.budingY[i] + tu.budingH[i] / 2);
	}

	protected MyView view() {
		return project.canvas.view;
	}

	protected Tu tu() {
		return (Tu) field(view(), "tu");
	}

	protected SpriteX sprite(String name) {
		return (SpriteX) field(view(), name);
	}

	protected boolean fading() {
		return (Boolean) field(view(), "isFadeOn");
	}

	protected static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
