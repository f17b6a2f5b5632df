package HZJN.ProjectA22.YD_QMLZC;

import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

import org.junit.Test;

/**
 * Starts the game under Robolectric (mvn test -Dtest=Start): runs its loop for a few dozen
 * frames and writes the last frame to target/frame.png.
 */
public class Start extends GameCase {
	@Test
	public void run() throws IOException {
		start();
		frames(40);
		try (FileOutputStream out = new FileOutputStream("target/frame.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Game state " + Game.state + ", frame written to target/frame.png");
	}
}
