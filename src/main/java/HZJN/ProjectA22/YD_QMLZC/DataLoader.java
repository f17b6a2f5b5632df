/*
 * Reads a binary table from a stream into an XmlData. The stream holds a header of counts, then
 * every value column by column, grouped by type in the order string, int, byte, boolean. loadData
 * drives the read and calls readString_UCSI_BIG for each text cell. The counts and arrays are
 * fields, so each call replaces the previous table.
 */
package HZJN.ProjectA22.YD_QMLZC;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataLoader {
	private int numOfCols ;			//数据列的总数
	private int numOfRows ;			//数据行的总数
	
	private byte numOfStringCols ;	//字符型数据列数
	private byte numOfIntCols ;		//整形数据列数
	private byte numOfByteCols ;		//字节型数据列数
	private byte numOfBooleanCols ;	//布尔型数据列数
	
	private String[][] stringDatas ; 	//字符型数据
	private int[][] intDatas ;		//整形数据	
	private byte[][] byteDatas ;		//字节型数据
	private boolean[][] booleanDatas ;	//布尔型数据
	
	public XmlData loadData(InputStream _inputStream)
	{
		DataInputStream dataInputStream = new DataInputStream(_inputStream);

		try
		{
			// Header layout, big-endian as DataInputStream reads it: two ints for total columns
			// and rows, then one byte per type giving how many columns of that type follow.
			numOfCols = dataInputStream.readInt();
			numOfRows = dataInputStream.readInt();
			numOfStringCols = dataInputStream.readByte();
			numOfIntCols = dataInputStream.readByte();
			numOfByteCols = dataInputStream.readByte();
			numOfBooleanCols = dataInputStream.readByte();
			
			// Arrays are indexed [column][row]; with 3 int columns and 10 rows the int section
			// holds 30 ints, with column 0's ten values first.
			stringDatas = new String[numOfStringCols][numOfRows];
			intDatas = new int[numOfIntCols][numOfRows];
			byteDatas = new byte[numOfByteCols][numOfRows];
			booleanDatas = new boolean[numOfBooleanCols][numOfRows];
			
			for(int i = 0 ; i < stringDatas.length ; i++)
			{
				for(int j = 0 ; j < stringDatas[0].length ; j++)
							stringDatas[i][j] = readString_UCSI_BIG(dataInputStream);
			}
			for(int i = 0 ; i < intDatas.length ; i++)
			{
				for(int j = 0 ; j < intDatas[0].length ; j++)
					intDatas[i][j] = dataInputStream.readInt();
			}
			for(int i = 0 ; i < byteDatas.length ; i++)
			{
				for(int j = 0 ; j < byteDatas[0].length ; j++)
					byteDatas[i][j] = dataInputStream.readByte();
			}
			for(int i = 0 ; i < booleanDatas.length ; i++)
			{
				for(int j = 0 ; j < booleanDatas[0].length ; j++)
					booleanDatas[i][j] = dataInputStream.readBoolean();
			}
			dataInputStream.close();
			_inputStream.close();
		}
		catch(Exception e)
		{
			// On any exception the trace is printed and an XmlData is still built from whatever
			// arrays were assigned by then.
			e.printStackTrace();
		}
		return new XmlData(stringDatas,intDatas,byteDatas,booleanDatas);
	}
	

	/**
	 * Reads one string as a single length byte followed by that many two-byte chars, so a 2-char
	 * string takes 5 bytes.
	 */
	private String readString_UCSI_BIG(DataInputStream dataInputStream)
	{
		char[] cArray = null;
		try
		{
			cArray = new char[dataInputStream.readByte()];
			for (int i = 0; i < cArray.length; i++)
			{
				cArray[i] = dataInputStream.readChar();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return String.valueOf(cArray);
	}
}
