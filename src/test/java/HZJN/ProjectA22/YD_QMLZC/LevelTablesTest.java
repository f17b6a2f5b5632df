/*
 * Reads the level tables straight from the assets folder with DataLoader, outside any Activity,
 * and checks the column layout a round relies on: column 0 holds the row's own number, column 1
 * the icon, and from column 2 on, each of five differences takes four columns (x, y, w, h).
 */
package HZJN.ProjectA22.YD_QMLZC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;

/** The level tables DataLoader reads hold what a round draws from them. */
public class LevelTablesTest {
	private static XmlData load(String name) throws IOException {
		return new DataLoader().loadData(new FileInputStream("assets/data/" + name));
	}

	/** Normal play picks five rows of a level's icon; every difference lies inside the picture. */
	private static void assertPlayable(XmlData table, int icon) {
		int rows = 0;
		for (int row = 0; row < table.getIntDataArray(0).length; row++) {
			assertEquals(row, table.getIntData(0, row));
			for (int k = 0; k < 5; k++) {
				// Difference k uses columns 4k + 2 to 4k + 5; for k = 1 that is columns 6 to 9.
				int x = table.getIntData(k * 4 + 2, row), y = table.getIntData(k * 4 + 3, row);
				// A difference must fit in the 237 x 230 picture.
				assertTrue(x >= 0 && x + table.getIntData(k * 4 + 4, row) <= 237);
				assertTrue(y >= 0 && y + table.getIntData(k * 4 + 5, row) <= 230);
			}
			if (table.getIntData(1, row) == icon) {
				rows++;
			}
		}
		assertTrue("icon " + icon, rows >= 5);
	}

	@Test
	public void everyIconHasFiveRowsInTheFullTableAndTheFirstLevelsInTheFreeOne() throws IOException {
		XmlData full = load("level_full.dat");
		for (int icon = 0; icon < 10; icon++) {
			assertPlayable(full, icon);
		}
		// The free table needs playable rows only for icon 1.
		assertPlayable(load("level_free.dat"), 1);
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void aColumnOutsideTheTableIsRefused() throws IOException {
		// A negative column has to throw rather than read some other value.
		load("level_free.dat").getIntData(-1, 0);
	}
}
