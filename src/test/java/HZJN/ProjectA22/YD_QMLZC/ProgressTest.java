package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.engine.sprite.SpriteX;

import org.junit.Test;

/** What a player wins is saved when the game is left and read back when it starts again. */
public class ProgressTest extends GameCase {
	@Test
	public void aWonLevelSurvivesQuittingTheGame() throws InterruptedException {
		Tu tu = toRound();
		MyView.isPay = true; // play paid for, so that a win opens the next level
		for (int picture = 0; picture < 5; picture++) {
			int right = tu.right;
			// The next picture takes taps once its banner has played.
			until(() -> tu.foundcount == 0 && !((Boolean) field(tu, "isPass"))
					&& !((SpriteX) field(tu, "sprnext")).getVisible());
			tapDifference(tu, 0);
			tapDifference(tu, 1);
			if (picture < 4) {
				until(() -> tu.right == right + 1);
			}
		}
		until(() -> sprite("sprwin2").getVisible());
		tap(240, 150); // the result screen takes the stars on a tap
		assertEquals(3, MyView.loading2xing[0][0]);
		tap(245, 265); // next, to level 2
		until(() -> Game.state == Game.STATE_STANDARD && tu() != tu && sprite("sprmubu").getAction() == 6);
		key(KeyEvent.KEYCODE_BACK);
		until(() -> sprite("sprmubu").getAction() == 2);
		tap(360, 245); // cover
		untilScreen(Game.STATE_COVER);
		tap(452, 20); // quit
		frames(2);
		quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		restart();
		assertEquals(3, MyView.loading2xing[0][0]);
		assertEquals(1, MyView.loading2jindu[0]);
		assertEquals(-1, MyView.loading2jindu[1]);
	}
}
