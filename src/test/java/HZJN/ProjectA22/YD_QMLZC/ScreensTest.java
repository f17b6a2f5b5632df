package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Screens reached by the game's own taps from the cover open on what they load; the chapter board,
 * level list, shop, options and pause screen are opened on the way in InputTest.
 */
public class ScreensTest extends GameCase {
	@Test
	public void aTappedDifferenceIsMarkedFound() {
		Tu tu = toRound();
		assertEquals(2, tu.budingcount);
		tapDifference(tu, 0);
		assertTrue(tu.sprRight[0].getVisible());
		assertEquals(1, tu.foundcount);
	}

	@Test
	public void challengeShowsItIsNotActivatedWhileUnpaid() {
		toCover();
		tap(262, 82);
		frames(2); // the button is let go on one frame and read on the next
		assertTrue((Integer) field(view(), "intweijihuo") > 0);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void challengeOpensARoundOfFiveDifferencesWhenPaid() {
		toCover();
		MyView.isPay = true;
		tap(262, 82);
		untilScreen(Game.STATE_STANDARD);
		assertEquals(1, tu().moshi);
		assertEquals(5, tu().budingcount);
	}

	@Test
	public void aRoundOutOfTimeIsLostAndItsCoverButtonLeaves() {
		Tu tu = toRound();
		tu.time = 1;
		until(() -> sprite("sprfail").getAction() == 1);
		assertTrue(tu.isOver);
		assertFalse(tu.isWin);
		tap(197, 220); // cover
		untilScreen(Game.STATE_COVER);
	}

	@Test
	public void helpOpensWithItsText() {
		toCover();
		tap(402, 82);
		untilScreen(Game.STATE_HELP);
		assertTrue(project.canvas.game.strText[0][0].startsWith("Two pictures"));
	}
}
