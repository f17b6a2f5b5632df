/*
 * Integer codes for buttons: yes and no are 0 and 1, and the remaining buttons use the values 10
 * through 17.
 */
package HZJN.ProjectA22.YD_QMLZC;

public class ConstantManager {
	public static final int BUTTON_YES = 0;
	public static final int BUTTON_NO = 1;
	public static final int BUTTON_QUIT = 10;
	public static final int BUTTON_TYPE1 = 11;
	public static final int BUTTON_TYPE2 = 12;
	public static final int BUTTON_TYPE3 = 13;
	public static final int BUTTON_TYPE4 = 14;
	public static final int BUTTON_MORE = 15;
	public static final int BUTTON_NEW = 16;
	public static final int BUTTON_SUPER = 17;
}
