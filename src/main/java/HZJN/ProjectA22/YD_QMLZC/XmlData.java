/*
 * Holds four column-major tables of strings, ints, bytes and booleans, each read as [column][row].
 * Column and element getters first check that the table is set and that the column is in range,
 * printing a message and throwing on failure. The row index gets no such check, so an out-of-range
 * row throws Java's array exception instead. Arrays are stored and returned as given, so callers
 * share them and any change shows through.
 */
package HZJN.ProjectA22.YD_QMLZC;

public class XmlData {
	private String[][] stringDatas;
	private int[][] intDatas;
	private byte[][] byteDatas;
	private boolean[][] booleanDatas;

	/**
	 * Leaves all tables null, so every checked getter throws NullPointerException until setData is
	 * called.
	 */
	public XmlData() {
		super();
	}

	public XmlData(String[][] stringDatas, int[][] intDatas,
			byte[][] byteDatas, boolean[][] booleanDatas) {
		super();
		this.stringDatas = stringDatas;
		this.intDatas = intDatas;
		this.byteDatas = byteDatas;
		this.booleanDatas = booleanDatas;
	}

	/**
	 * Replaces all four tables at once; passing null for one makes its checked getters throw.
	 */
	public void setData(String[][] stringDatas, int[][] intDatas,
			byte[][] byteDatas, boolean[][] booleanDatas) {
		this.stringDatas = stringDatas;
		this.intDatas = intDatas;
		this.byteDatas = byteDatas;
		this.booleanDatas = booleanDatas;
	}

	public String[] getStringDataArray(int colIndex) {
		if (stringDatas == null) {
			System.out.println("Exception : stringDatas == null !");
			throw new NullPointerException();
		}

		// The column check covers both ends, so -1 and length both throw
		// IndexOutOfBoundsException.
		if (colIndex >= stringDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getStringDataArray() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return stringDatas[colIndex];
	}
	
	public int[] getIntDataArray(int colIndex) {
		if (intDatas == null) {
			System.out.println("Exception : intDatas = null !");
			throw new NullPointerException();
		}
		if (colIndex >= intDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getIntDataArray() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return intDatas[colIndex];
	}

	public byte[] getbyteDataArray(int colIndex) {
		if (byteDatas == null) {
			System.out.println("Exception : byteDatas = null !");
			throw new NullPointerException();
		}

		if (colIndex >= byteDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getByteDataArray() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return byteDatas[colIndex];
	}

	public boolean[] getBooleanDataArray(int colIndex) {
		if (booleanDatas == null) {
			System.out.println("Exception : booleanDatas = null !");
			throw new NullPointerException();
		}

		if (colIndex >= booleanDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getBooleanArray() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return booleanDatas[colIndex];
	}

	public String getStringData(int colIndex, int rowIndex) {
		if (stringDatas == null) {
			System.out.println("Exception : stringDatas == null !");
			throw new NullPointerException();
		}
		if (colIndex >= stringDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getStringData() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		// The row index is used unchecked and must lie within that column's own length, which may
		// differ between columns.
		return stringDatas[colIndex][rowIndex];
	}

	public int getIntData(int colIndex, int rowIndex) {
		if (intDatas == null) {
			System.out.println("Exception : intDatas == null !");
			throw new NullPointerException();
		}

		if (colIndex >= intDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getIntData() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return intDatas[colIndex][rowIndex];
	}

	public byte getByteData(int colIndex, int rowIndex) {
		if (byteDatas == null) {
			System.out.println("Exception : byteDatas == null !");
			throw new NullPointerException();
		}

		if (colIndex >= byteDatas.length || colIndex < 0) {
			System.out
					.println("Index out of bounds in getByteData() : "
							+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return byteDatas[colIndex][rowIndex];
	}

	public boolean getBooleanData(int colIndex, int rowIndex) {
		if (booleanDatas == null) {
			System.out.println("Exception : booleanDatas = null !");
			throw new NullPointerException();
		}

		if (colIndex >= booleanDatas.length || colIndex < 0) {
			System.out.println("Index out of bounds in getBooleanData() : "
					+ colIndex);
			throw new IndexOutOfBoundsException();
		}
		return booleanDatas[colIndex][rowIndex];
	}

	/**
	 * Count getters have no null check, so an unset table throws NullPointerException here.
	 */
	public int getNumOfStringDatas() {
		return stringDatas.length;
	}

	public int getNumOfIntDatas() {
		return intDatas.length;
	}

	public int getNumOfByteDatas() {
		return byteDatas.length;
	}

	public int getNumOfBooleanData() {
		return booleanDatas.length;
	}

	/**
	 * Matrix getters hand out the stored arrays themselves and skip the null and range checks.
	 */
	public String[][] getStringMatrix() {
		return stringDatas;
	}

	public int[][] getIntMatrix() {
		return intDatas;
	}

	public byte[][] getByteMartix() {
		return byteDatas;
	}

	public boolean[][] getBooleanMatrix() {
		return booleanDatas;
	}
}
