package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the operator's billing SDK, which is not served: the quit dialog, the more-games
 * call and a billing call. Billing answers unpaid; only a test's own call to setAnswerPaid makes
 * it answer paid.
 */
public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface BillingCallback {
		void onResult(boolean isPaid);
	}

	private static boolean isAnswerPaid;

	/** For tests only. */
	public static void setAnswerPaid(boolean _isAnswerPaid) {
		isAnswerPaid = _isAnswerPaid;
	}

	/** Asks the player to confirm in a dialog on the UI thread, whatever thread calls it. */
	public static void exit(final Context context, final GameExitCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
				.setMessage("确定退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show());
	}

	/** Shows that more games were asked for. */
	public static void viewMoreGames(final Context context) {
		new Handler(Looper.getMainLooper()).post(
				() -> Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show());
	}

	/** Bills item payType and answers through callback. */
	public static void doBilling(Context context, int payType, BillingCallback callback) {
		callback.onResult(isAnswerPaid);
	}
}
