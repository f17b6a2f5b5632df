/*
 * Drives _Project as a player would, through GameCase: taps and keys enter by dispatchTouchEvent
 * and dispatchKeyEvent in the 480 x 320 frame's units, frames are drawn by the test's own loop,
 * and checks read the game's static fields or, by reflection, private fields of MyView and Tu.
 * Most tests start from a helper such as toCover or toRound, so each relies on that path reaching
 * its screen. Counts such as MyView.intfdj are static, so a test reads them after its setup and
 * compares against that.
 */
package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.engine.sprite.SpriteX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Touch, keys and leaving the app reach the game through _Project. */
public class InputTest extends GameCase {
	@Test
	public void quitAsksAndConfirmingEndsTheGame() {
		toCover();
		// (452, 20) is the cover's quit corner; the two frames run the UI queue, where the quit
		// dialog is posted.
		tap(452, 20);
		frames(2);
		quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the confirm button leads to, so running is false and finish has
		// been called before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(_Project.running);
		assertTrue(project.isFinishing());
	}

	@Test
	public void backOnTheCoverAsksAndCancellingStays() {
		toCover();
		// Back on the cover asks with the same dialog; the negative button must leave the game
		// running on the cover.
		key(KeyEvent.KEYCODE_BACK);
		quitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(_Project.running);
		assertFalse(project.isFinishing());
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void moreGamesAndPoloAnswerTaps() {
		toCover();
		tap(280, 15);
		// viewMoreGames posts its toast to the UI thread, so the queue is idled before the toast's
		// text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
		tap(75, 200);
		assertEquals(2, sprite("sprpolo").getAction());
	}

	@Test
	public void swipingShowsTheNextChapterWhichStaysClosed() {
		toBoard();
		// A 50-unit drag to the left: onTouchEvent takes previousX 300 and x 250 and passes one
		// step of 50 to MyView.move. The board then shows chapter index 1, but the state stays
		// LOADING, because that chapter is closed.
		touch(MotionEvent.ACTION_DOWN, 300, 160);
		touch(MotionEvent.ACTION_MOVE, 250, 160);
		touch(MotionEvent.ACTION_UP, 250, 160);
		settle();
		assertEquals(1, project.canvas.game.index);
		assertEquals(1, MyView.loadingindex);
		assertEquals(Game.STATE_LOADING, Game.state);
	}

	@Test
	public void aClosedLevelDoesNothing() {
		toLevels();
		tap(140, 100); // level 2 is not open yet
		// Twenty frames give the game time to react; the level list must still be up.
		frames(20);
		assertEquals(Game.STATE_LOADING2, Game.state);
	}

	@Test
	public void aMissCostsTimeAndShowsTheMarker() {
		Tu tu = toRound();
		int time = tu.time;
		// (5, 255) hits no difference. A miss costs at least 20 of tu.time; the <= leaves room for
		// the clock ticking meanwhile.
		tap(5, 255);
		assertTrue(tu.time <= time - 20);
		assertTrue(((SpriteX) field(tu, "sprWrong")).getVisible());
		assertEquals(0, tu.foundcount);
	}

	@Test
	public void theMagnifierFindsADifference() {
		Tu tu = toRound();
		int lenses = MyView.intfdj;
		// (350, 297) is the magnifier button: one use finds one difference and takes one lens.
		tap(350, 297);
		assertEquals(1, tu.foundcount);
		assertEquals(lenses - 1, MyView.intfdj);
	}

	@Test
	public void theClockRefillsTime() {
		Tu tu = toRound();
		// A miss first, so that there is time to refill; the clock is tapped only after the miss
		// marker has hidden.
		tap(5, 255);
		until(() -> !((SpriteX) field(tu, "sprWrong")).getVisible());
		int clocks = MyView.intxnz;
		tap(385, 297);
		assertEquals(clocks - 1, MyView.intxnz);
		// The - 1 allows for one tick between the refill and the check.
		assertTrue(tu.time >= tu.timemax - 1);
	}

	@Test
	public void theBombShowsEveryDifference() {
		Tu tu = toRound();
		int bombs = MyView.intzd;
		// One bomb is spent at once; the differences are then shown over the next frames, here
		// both of the first level's two.
		tap(415, 297);
		assertEquals(bombs - 1, MyView.intzd);
		until(() -> tu.foundcount == tu.budingcount);
		assertTrue(tu.sprRight[0].getVisible() && tu.sprRight[1].getVisible());
	}

	@Test
	public void theChestGivesAReward() {
		toRound();
		until(() -> sprite("sprgift").getVisible());
		// Summing gold and the three item counts lets the check pass whichever reward the chest
		// gives.
		int before = MyView.gold + MyView.intfdj + MyView.intxnz + MyView.intzd;
		tap(450, 65);
		until(() -> sprite("sprjiangli").getAction() != 4);
		assertTrue(MyView.gold + MyView.intfdj + MyView.intxnz + MyView.intzd > before);
	}

	@Test
	public void backOpensTheCurtainMenuWhoseButtonsWork() {
		toRound();
		Tu first = tu();
		key(KeyEvent.KEYCODE_BACK);
		until(() -> sprite("sprmubu").getAction() == 2);
		tap(114, 245); // sound off
		assertFalse(project.canvas.game.mo.isMusicOn);
		assertEquals(7, sprite("sprmubu").getAction());
		tap(232, 245); // resume
		until(() -> sprite("sprmubu").getAction() == 6);
		assertSame(first, tu());
		key(KeyEvent.KEYCODE_BACK);
		// With sound off, the curtain menu opens as action 7 rather than 2.
		until(() -> sprite("sprmubu").getAction() == 7);
		tap(170, 245); // restart
		// Restart builds a new Tu, so the wait also needs tu() to differ from the first.
		until(() -> Game.state == Game.STATE_STANDARD && tu() != first && !fading());
		assertNotSame(first, tu());
	}

	@Test
	public void theCurtainMenuLeadsToHelpAndBackAndToTheCover() {
		Tu tu = toRound();
		key(KeyEvent.KEYCODE_BACK);
		until(() -> sprite("sprmubu").getAction() == 2);
		tap(297, 245); // help
		untilScreen(Game.STATE_HELP);
		tap(440, 160); // next page
		assertEquals(1, project.canvas.game.index);
		tap(40, 160);
		assertEquals(0, project.canvas.game.index);
		// Returning from help keeps the same round and its curtain menu, so the cover button at
		// (360, 245) still answers.
		tap(452, 20); // back, to the same round
		untilScreen(Game.STATE_STANDARD);
		assertSame(tu, tu());
		tap(360, 245); // cover
		untilScreen(Game.STATE_COVER);
	}

	@Test
	public void theShopSellsTimeForGold() {
		toRound();
		tap(452, 297);
		untilScreen(Game.STATE_SHOP);
		MyView.gold = 150;
		tap(100, 95); // the time row
		tap(445, 275); // buy
		// The time row costs 100: 150 gold leaves 50, and the purchase is also written to the
		// DATA_ALWAYS preferences.
		assertEquals(50, MyView.gold);
		assertEquals(1, MyView.timebuy);
		assertEquals(1, project.getSharedPreferences(MyOption.DATA_ALWAYS, 0).getInt("timebuy", 0));
		assertEquals(0, view().sprchenggong.getAction());
		tap(445, 275);
		// With only 50 gold left, the buy shows action 1 and takes nothing.
		assertEquals(1, view().sprchenggong.getAction()); // too little gold
		MyView.timebuy = 5;
		tap(445, 275);
		// Once timebuy reaches 5, buying is refused with action 2 and gold stays 50.
		assertEquals(2, view().sprchenggong.getAction()); // all bought
		assertEquals(50, MyView.gold);
		key(KeyEvent.KEYCODE_BACK);
		untilScreen(Game.STATE_STANDARD);
	}

	@Test
	public void optionsBarsFollowTapsAndDrags() {
		toCover();
		tap(332, 82);
		untilScreen(Game.STATE_OPTIONS);
		MyOption mo = project.canvas.game.mo;
		tap(270, 120);
		// Both bars span 200 frame units per whole volume: 270 gives 0.5 and 210 on the music bar
		// gives 0.2, so a 12-unit drag adds 0.06.
		assertEquals(0.5f, mo.soundvolume, 0.02f);
		tap(210, 190);
		assertEquals(0.2f, mo.musicvolume, 0.02f);
		// Dragging the sound bar starts from the sound level, leaves the music one and ends at the
		// level under the finger.
		touch(MotionEvent.ACTION_DOWN, 270, 120);
		// The settle after each press lets the game thread read the press before the move arrives.
		settle();
		touch(MotionEvent.ACTION_MOVE, 282, 120);
		touch(MotionEvent.ACTION_UP, 282, 120);
		settle();
		assertEquals(0.56f, mo.soundvolume, 0.01f);
		assertEquals(0.2f, mo.musicvolume, 0.01f);
		touch(MotionEvent.ACTION_DOWN, 210, 190);
		settle();
		touch(MotionEvent.ACTION_MOVE, 222, 190);
		settle();
		assertEquals(0.26f, mo.musicvolume, 0.01f);
		assertEquals(0.56f, mo.soundvolume, 0.01f);
		key(KeyEvent.KEYCODE_BACK);
		untilScreen(Game.STATE_COVER);
	}

	@Test
	public void leavingPausesAndATapResumes() {
		toCover();
		MyOption mo = project.canvas.game.mo;
		assertTrue(mo.playerMusic.isPlaying());
		// pause runs onPause, which saves and calls hideNotify; that sets isPause and stops the
		// music.
		controller.pause();
		assertTrue(view().isPause);
		assertFalse(mo.playerMusic.isPlaying());
		frame();
		// The frame drawn while paused shows the pause screen, not black, at that point.
		assertFalse(screen.getPixel(400, 240) == 0xff000000); // the pause screen
		tap(240, 160);
		assertFalse(view().isPause);
		assertTrue(mo.playerMusic.isPlaying());
	}
}
