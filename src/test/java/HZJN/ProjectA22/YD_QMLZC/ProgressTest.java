package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;

import com.android.engine.sprite.SpriteX;

import org.junit.Test;

/** What a player wins is saved and read back when the game starts again. */
public class ProgressTest extends GameCase {
	@Test
	public void aWonLevelAndAnOpenedChestSurviveARestart() throws InterruptedException {
		Tu tu = toRound();
		for (int picture = 0; picture < 5; picture++) {
			int right = tu.right;
			// The next picture takes taps once its banner has played.
			until(() -> tu.R == 0 && !((Boolean) field(tu, "isPass"))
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
		tap(287, 220); // retry
		until(() -> Game.state == Game.STATE_STANDARD && tu() != tu && !fading());
		tap(240, 160);
		until(() -> sprite("sprmubu").getAction() == 6 && sprite("sprgift").getVisible());
		tap(450, 65); // the chest
		until(() -> sprite("sprjiangli").getAction() != 4);
		int gold = MyView.gold, lenses = MyView.intfdj, clocks = MyView.intxnz, bombs = MyView.intzd;
		restart();
		assertEquals(3, MyView.loading2xing[0][0]);
		assertEquals(0, MyView.loading2jindu[0]);
		assertEquals(-1, MyView.loading2jindu[1]);
		assertEquals(gold, MyView.gold);
		assertEquals(lenses, MyView.intfdj);
		assertEquals(clocks, MyView.intxnz);
		assertEquals(bombs, MyView.intzd);
	}
}
