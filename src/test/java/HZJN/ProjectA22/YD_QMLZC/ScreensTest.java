package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each screen, reached by the game's own taps from the cover, opens on what it loads. */
public class ScreensTest extends GameCase {
	@Test
	public void normalModeOpensTheChapterBoard() {
		toCover();
		tap(192, 82);
		until(() -> Game.state == Game.STATE_LOADING && !fading());
		assertNotNull(sprite("sprbackboard"));
		frames(3);
	}

	@Test
	public void aChapterOpensItsLevelList() {
		toCover();
		tap(192, 82);
		until(() -> Game.state == Game.STATE_LOADING && !fading());
		tap(240, 160);
		until(() -> Game.state == Game.STATE_LOADING2 && !fading());
		assertNotNull(field(view(), "imgcrown_gold"));
	}

	@Test
	public void aTappedDifferenceIsMarkedFound() {
		Tu tu = toRound();
		assertEquals(2, tu.budingcount);
		tapDifference(tu, 0);
		assertTrue(tu.sprRight[0].getVisible());
		assertEquals(1, tu.R);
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
		until(() -> Game.state == Game.STATE_STANDARD && !fading());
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
		until(() -> Game.state == Game.STATE_COVER && !fading());
	}

	@Test
	public void theShopOpensFromTheRound() {
		toRound();
		tap(452, 297);
		until(() -> Game.state == Game.STATE_SHOP && !fading());
		assertNotNull(field(view(), "sprbuy"));
	}

	@Test
	public void optionsOpen() {
		toCover();
		tap(332, 82);
		until(() -> Game.state == Game.STATE_OPTIONS && !fading());
		assertNotNull(field(view(), "imgsoundbar"));
	}

	@Test
	public void helpOpensWithItsText() {
		toCover();
		tap(402, 82);
		until(() -> Game.state == Game.STATE_HELP && !fading());
		assertTrue(project.canvas.game.strText[0][0].startsWith("Two pictures"));
	}

	@Test
	public void leavingTheAppShowsThePauseScreen() {
		toCover();
		controller.pause();
		frame();
		assertTrue(view().isPause);
		assertFalse(screen.getPixel(400, 240) == 0xff000000);
	}
}
