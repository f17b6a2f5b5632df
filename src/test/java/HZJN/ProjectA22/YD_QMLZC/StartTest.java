/*
 * Checks the first screens: after setup the game is on the logo and draws it, and a key moves it
 * on to the cover.
 */
package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.KeyEvent;

import org.junit.Test;

public class StartTest extends GameCase {
	@Test
	public void startsOnTheLogoAndDrawsIt() {
		start();
		assertEquals(Game.STATE_LOGO, Game.state);
		frames(3);
		// The logo's cover card sits in the middle of the frame.
		assertNotEquals(0xff000000, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
	}

	@Test
	public void aKeyOnTheLogoLeadsToTheCover() {
		start();
		frames(2);
		// The centre key leaves the logo just as the tap in toCover does.
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		untilScreen(Game.STATE_COVER);
	}
}
