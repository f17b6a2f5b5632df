/*
 * Plays the pay paths with GameInterface.doBilling answering paid or unpaid, as setAnswerPaid last
 * set it. Requests reach billing through _Project's payCheck, which runs every 100 ms on the UI
 * thread that each frame idles. Checks read MyView's pay flags and item counts, also after
 * restart; restart destroys the Activity and builds a new one, so only what was saved shows there.
 */
package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import com.android.engine.sprite.SpriteX;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** Pay requests reach billing through _Project; only a paid answer grants anything. */
public class PayTest extends GameCase {
	@After
	public void unpaid() {
		// The answer is static, so it is reset after each test to keep a paid answer from reaching
		// the next one.
		GameInterface.setAnswerPaid(false);
	}

	/** Finds both differences of the first picture, after which the unpaid round asks to pay. */
	private void clearFirstPicture(Tu tu) {
		tapDifference(tu, 0);
		tapDifference(tu, 1);
	}

	@Test
	public void anUnpaidRequestGrantsNothingAndTheRoundGoesOn() {
		Tu tu = toRound();
		clearFirstPicture(tu);
		until(() -> tu.right == 1);
		// Waiting until doPaying is cleared and the next-picture banner is gone means billing has
		// answered before anything is checked.
		until(() -> !_Project.doPaying && !((SpriteX) field(tu, "sprnext")).getVisible());
		frames(10);
		assertFalse(MyView.isPay);
		assertEquals(Game.STATE_STANDARD, Game.state);
		// The round has gone on to its next picture, so nothing is found yet.
		assertEquals(0, tu.foundcount);
	}

	@Test
	public void aPaidActivationUnlocksAndSurvivesARestart() throws InterruptedException {
		Tu tu = toRound();
		GameInterface.setAnswerPaid(true);
		clearFirstPicture(tu);
		// A paid activation sets isPay and leads back to the cover; restart then shows whether the
		// flag was saved.
		until(() -> MyView.isPay && Game.state == Game.STATE_COVER && !fading());
		restart();
		assertTrue(MyView.isPay);
	}

	@Test
	public void aPaidPackAddsItsItemsAndSurvivesARestart() throws InterruptedException {
		toCover();
		GameInterface.setAnswerPaid(true);
		int lenses = MyView.intfdj, clocks = MyView.intxnz, bombs = MyView.intzd;
		// The pack adds 5 of each item, checked against the counts read before the tap.
		tap(40, 60); // the new player's pack
		until(() -> !MyView.isFirstNew);
		restart();
		assertEquals(lenses + 5, MyView.intfdj);
		assertEquals(clocks + 5, MyView.intxnz);
		assertEquals(bombs + 5, MyView.intzd);
		assertFalse(MyView.isFirstNew);
		assertFalse(MyView.isPay);
	}

	@Test
	public void aChinaMobileSimShowsItsOwnActivationPrice() {
		// The operator must be set before start, because onCreate reads it once to choose SIMType.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46000");
		start();
		assertEquals(10086, project.SIMType);
		assertEquals(4, project.canvas.game.payTypePrice[Game.PAY_ACTIVATION]);
	}

	@Test
	public void msgPaySendsTheTextAndReadsTheSentReport() {
		start();
		// The test checks that the text goes to PORT with MESSAGE as its body.
		MsgPay.PORT = "10658";
		MsgPay.MESSAGE = "17";
		new MsgPay().run();
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658", sent.getDestinationAddress());
		assertEquals("17", sent.getText());
		assertEquals(MsgPay.RESULT_GOING, MsgPay.result);
		// Until a sent report arrives the result stays RESULT_GOING; an OK result code makes it
		// RESULT_SUCCESS, and a radio-off error makes it RESULT_FAIL.
		project.sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MsgPay.RESULT_SUCCESS, MsgPay.result);
		project.sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null,
				SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MsgPay.RESULT_FAIL, MsgPay.result);
	}
}
