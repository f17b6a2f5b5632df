package HZJN.ProjectA22.YD_QMLZC;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;
import ly.count.android.api.Countly;

import java.io.IOException;

/**
 * The launcher: shows MyCanvas, hands it touch, keys and leaving the app, and takes the game's
 * pay requests to billing.
 */
public class _Project extends Activity {
	public static _Project instance;
	public static Context mContext;
	public static boolean running;
	public static boolean doPaying;

	public int SIMType;
	public MyCanvas canvas;
	private float previousX;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mContext = this;
		String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) { // 中国移动
			SIMType = 10086;
		}
		running = true;
		doPaying = false;
		// A new game has no earlier state to release.
		Game.state = Game.STATE_NULL;
		canvas = new MyCanvas(this);
		setContentView(canvas);
		try {
			canvas.view.setXmlData(new DataLoader().loadData(getAssets().open("data/level_full.dat")),
					new DataLoader().loadData(getAssets().open("data/level_free.dat")));
			// Analytics go to the Countly server and app key that the manifest's meta-data name.
			Bundle settings = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Countly.sharedInstance().init(this, settings.getString("countly.server"),
					settings.getString("countly.app_key"));
		} catch (IOException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		handler.post(payCheck);
	}

	/** Takes a pay request that the game has made to billing, on the UI thread. */
	private final Runnable payCheck = new Runnable() {
		public void run() {
			if (doPaying) {
				doPaying = false;
				GameInterface.doBilling(_Project.this, canvas.game.payType, isPaid -> {
					if (isPaid) {
						canvas.game.payNext();
						canvas.game.payLast();
					}
				});
			}
			if (running) {
				handler.postDelayed(this, 100);
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		canvas.view.setMotionEvent(event);
		// MyView.move takes steps in the frame's 480 x 320 units; a part of a unit waits for the next move.
		float x = event.getX() / canvas.scaleWidth;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			canvas.pointerPressed((int) event.getX(), (int) event.getY());
			previousX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int step = Math.round(previousX - x);
			canvas.view.move(step, event);
			previousX -= step;
			break;
		case MotionEvent.ACTION_UP:
			canvas.view.up(event);
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		canvas.keyPressed(keyCode);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		canvas.keyReleased(keyCode);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keep what the game has raised without a save of its own, such as a won level's stars.
		canvas.game.mo.saveData(MyOption.RMS_DATA_ALWAYS, canvas.game);
		canvas.hideNotify();
	}

	@Override
	protected void onDestroy() {
		// A destroyed launcher no longer takes pay requests; a new one takes them for its own game.
		handler.removeCallbacks(payCheck);
		super.onDestroy();
	}

	public void gameExit() {
		running = false;
		finish();
	}
}
