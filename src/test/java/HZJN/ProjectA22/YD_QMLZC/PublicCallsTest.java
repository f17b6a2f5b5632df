/*
 * Calls public methods of the game directly after start, not through taps, and checks what each
 * returns or changes. They cover scoring, opening a web page, reading images from a .bmi archive,
 * loading sprite images with and without mirroring, and the package's own Vector.
 */
package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

/** The public calls nothing in the game makes yet work when called as written. */
public class PublicCallsTest extends GameCase {
	@Test
	public void doScoreKeepsTheFiveBestHighestFirst() {
		Game game = start().canvas.game;
		// Eight scores: the table keeps the five highest, 60, 50, 40, 35, 30, and drops 20, 10 and
		// 5.
		for (int score : new int[] { 30, 10, 50, 20, 40, 60, 5, 35 }) {
			game.doScore(score);
		}
		assertArrayEquals(new int[] { 60, 50, 40, 35, 30 }, game.scoreArray);
	}

	@Test
	public void openWapOpensTheBrowserThenExits() {
		// openWap starts a VIEW intent for the address and then leaves the game as gameExit does.
		start().canvas.game.mo.openWap("http://localhost/more");
		Intent intent = shadowOf(project).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/more", intent.getDataString());
		assertFalse(_Project.running);
		assertTrue(project.isFinishing());
	}

	@Test
	public void createImageFromFileReadsAnEntryOfABmiArchive() throws IOException {
		MyView view = start().canvas.view;
		// One overload takes an archive name, the other an open stream of pictures.bmi; both find
		// an entry by name.
		Bitmap blue = view.createImageFromFile("pictures", "blue");
		assertEquals(20, blue.getWidth());
		assertEquals(0xff0000ff, blue.getPixel(5, 5));
		Bitmap red = view.createImageFromFile(new DataInputStream(project.getAssets().open("pictures.bmi")), "red");
		assertEquals(12, red.getWidth());
		assertEquals(0xffff0000, red.getPixel(5, 5));
	}

	@Test
	public void resourceLoaderMapsSpriteImagesAndMirrorsThemWhenAsked() {
		start();
		Bitmap[] plain = ResourceLoader.getInstance().loadImage("cg2/cg2.anu", 9, 0);
		assertEquals(40, plain[0].getWidth());
		// With orientation 0 only index 0 is filled.
		assertNull(plain[1]);
		Bitmap[] mirrored = ResourceLoader.getInstance().loadImage("logo/logo.anu", 3, 1);
		Bitmap image = mirrored[0];
		int w = image.getWidth();
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Orientation 1 fills index 1 with the left-right mirror of index 0; each channel
				// may differ by 2.
				int a = image.getPixel(x, y), b = mirrored[1].getPixel(w - 1 - x, y);
				assertEquals(Color.red(a), Color.red(b), 2);
				assertEquals(Color.green(a), Color.green(b), 2);
				assertEquals(Color.blue(a), Color.blue(b), 2);
			}
		}
	}

	@Test
	public void removingPastTheEndOfAVectorKeepsItsSize() {
		// Vector here is the package's own class; removing past the end must neither throw nor
		// change its size.
		Vector vector = new Vector();
		vector.removeElementAt(0);
		vector.addElement("a");
		assertEquals(1, vector.size());
		assertEquals("a", vector.elementAt(0));
	}
}
