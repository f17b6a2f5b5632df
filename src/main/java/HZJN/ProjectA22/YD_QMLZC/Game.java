/*
 * Holds the game's screen state, text pages, score table and SMS payment data. setState switches
 * the shared static state, remembering the previous one and resetting per-screen counters and the
 * view offsets. createText and releaseText build and discard the wrapped text shown on the help,
 * about and payment screens. The pay flow runs payInit during init, payMessageSend to raise the
 * paying flag, payNext to grant the bought items and save, and payLast to move on. doScore and
 * payNext both persist through the MyOption instance that init creates.
 */
package HZJN.ProjectA22.YD_QMLZC;

import com.android.engine.tools.Util;

import ly.count.android.api.Countly;

public class Game {

	/**
	 * Static, so the current and previous screen state are shared by every Game instance; state
	 * starts at -1, the same value as STATE_NULL and STATE_COPYRIGHT.
	 */
	public static byte stateLast, state = -1;
	public static boolean isLogicOn;

	public static byte stateNext;

	public static final byte STATE_NULL = -1;
	public static final byte STATE_COPYRIGHT = -1;
	public static final byte STATE_LOGO = 0;
	public static final byte STATE_CG = 1;
	public static final byte STATE_COVER = 2;
	public static final byte STATE_STANDARD = 3;
	public static final byte STATE_SHOP = 4;
	public static final byte STATE_SELECT = 5;
	public static final byte STATE_MENU = 8;
	public static final byte STATE_OPTIONS = 9;
	public static final byte STATE_HELP = 10;
	public static final byte STATE_ABOUT = 11;
	public static final byte STATE_LOADING2 = 12;
	public static final byte STATE_PAY_MENU = 13;
	public static final byte STATE_PAY_INFO = 14;
	public static final byte STATE_SCORE = 15;
	public static final byte STATE_LOADING = 16;

	public static final byte PAY_ACTIVATION = 0;
	public static final byte PAY_GAME_1 = 1;
	public static final byte PAY_GAME_2 = 2;
	public static final byte PAY_GAME_3 = 3;
	public static final byte PAY_NEW_1 = 4;
	public static final byte PAY_NEW_2 = 5;
	public static final byte PAY_SUPER_1 = 6;
	public static final byte PAY_SUPER_2 = 7;

	public static final byte TEXT_TYPE_HELP = 1;
	public static final byte TEXT_TYPE_ABOUT = 2;
	public static final byte TEXT_TYPE_PAYINFO = 3;

	// Pay Menu //
	public byte payMenuBeforeState;
	public byte payTypeNumber;
	public byte[] payTypePrice;
	public byte[] paySendNum;

	public byte paySendPrice;

	public byte payType;
	public byte payIndex;

	public String[] strPayType;
	public String[] strPayCards;
	public String[] payActionType;
	public String strPayAlways;
	public byte[] paySendCount;

	// Pay Info //
	public byte payInfoBeforeState;

	public byte indexPayPort;
	public boolean isSend;

	public int boardSelectIndex;

	/**
	 * Top five scores in descending order, kept that way by doScore.
	 */
	public int[] scoreArray = new int[5];

	public MyView view;
	public int index;
	public int count;

	public byte menuItemNumber;

	public byte menuIndex;

	public String[] strCover = { "开始游戏", "游戏设置", "游戏帮助", "游戏关于", "更多精彩", "退出游戏" };

	public String[] strMenu = { "继续游戏", "游戏设置", "游戏帮助", "回主菜单" };

	public String[] strOptions = { "音乐", "音效" };

	public MyOption mo;

	public String[][] strText;

	public byte textLineNumber;
	public byte textPageNumber;
	public int textPageIndex;

	public int textDrawX, textDrawY;
	public int textDrawAreaX, textDrawAreaY, textDrawAreaW, textDrawAreaH;

	public boolean[] isPayOn = new boolean[4];

	/**
	 * payInit runs before MyOption is created, so the pay arrays already exist when loadData
	 * receives this Game.
	 */
	public void init(MyView _view) {
		view = _view;

		payInit();

		mo = new MyOption();
		mo.loadData(MyOption.RMS_DATA_PAY, this);
		mo.loadData(MyOption.RMS_DATA_ALWAYS, this);

	}

	/**
	 * Inserts a score into the descending table by bubbling it up from the last slot. With
	 * [90,70,50,30,10] and 60: 60 replaces 10, then swaps past 30 and 50 and stops at 70, giving
	 * [90,70,60,50,30]. A score not above the last entry returns at once without saving.
	 */
	public void doScore(int score) {
		for (int i = 0; i < scoreArray.length; i++) {
			if (i == 0) {
				if (score > scoreArray[scoreArray.length - 1 - i]) {
					scoreArray[scoreArray.length - 1 - i] = score;
				} else
					return;
			} else {
				if (score > scoreArray[scoreArray.length - 1 - i]) {
					int temp = scoreArray[scoreArray.length - 1 - i];
					scoreArray[scoreArray.length - 1 - i] = score;
					scoreArray[scoreArray.length - i] = temp;
				}
			}
		}

		mo.saveData(MyOption.RMS_DATA_ALWAYS, this);
	}

	/**
	 * Before switching, stateNext is set to STATE_NULL and menuItemNumber gets a per-state count,
	 * which stays 0 unless a case below sets it.
	 */
	public void setState(byte _state) {
		stateLast = state;
		stateNext = STATE_NULL;

		menuItemNumber = 0;

		switch (_state) {

		case STATE_COPYRIGHT:
			break;
		case STATE_LOGO:
			break;

		case STATE_CG:
			break;

		case STATE_COVER:
			menuItemNumber = 7;
			break;

		case STATE_STANDARD:
			menuItemNumber = 4;
			break;

		case STATE_SHOP:

			break;

		case STATE_SELECT:
			break;

		case STATE_MENU:
			break;

		case STATE_OPTIONS:
			menuItemNumber = 1;
			break;

		case STATE_HELP:
			menuItemNumber = 3;
			break;

		case STATE_LOADING2:
			break;

		case STATE_PAY_MENU:
			break;

		case STATE_ABOUT:
			break;

		case STATE_PAY_INFO:
			break;

		case STATE_SCORE:
			break;

		case STATE_LOADING:
			menuItemNumber = 3;
			break;

		}

		view.xExcursion = 0;
		view.yExcursion = 0;

		index = 0;
		// The shop screen starts its index at 4 instead of 0.
		if (_state == STATE_SHOP) {
			index = 4;
		}

		count = 0;

		state = _state;

		// Logic is off after every switch until isLogicOn is set again.
		isLogicOn = false;

	}

	// //////////////////////////////////

	public void createText(byte _textType) {
		// Every text type uses the same 118 by 95 area at 60,122 and a single page.
		// Util.getStringSub splits the text into lines of that width, measured with
		// MyCanvas.paint.
		switch (_textType) {
		case TEXT_TYPE_HELP:
			textDrawX = 60;
			textDrawY = 122;
			textDrawAreaX = 60;
			textDrawAreaY = 122;
			textDrawAreaW = 118;
			textDrawAreaH = 95;

			textPageNumber = 1;

			// Help text comes from info/info_help.bmt and is narrowed by Util.readTextFormString
			// with the markers [Control] and !!.
			String strHelpTemp = Util.readTextFileUnicode("info/info_help.bmt");
			strHelpTemp = Util.readTextFormString(strHelpTemp, "[Control]","!!", 0);
			
			strText = new String[textPageNumber][];

			strText[0] = Util.getStringSub(MyCanvas.paint, strHelpTemp,textDrawAreaW);

			break;
		case TEXT_TYPE_ABOUT:
			textDrawX = 60;
			textDrawY = 122;
			textDrawAreaX = 60;
			textDrawAreaY = 122;
			textDrawAreaW = 118;
			textDrawAreaH = 95;

			textPageNumber = 1;

			strText = new String[textPageNumber][];

			strText[0] = Util.getStringSub(MyCanvas.paint,
					Util.readTextFileUnicode("info/info_about.bmt"),
					textDrawAreaW);

			break;
		case TEXT_TYPE_PAYINFO:
			textDrawX = 60;
			textDrawY = 122;
			textDrawAreaX = 60;
			textDrawAreaY = 122;
			textDrawAreaW = 118;
			textDrawAreaH = 95;

			textPageNumber = 1;

			strText = new String[textPageNumber][];
			// Rebuilds strPayAlways from the chosen type's price and message count, replacing the
			// text set in payInit. With price 4 and 1 message, it gives a total of 4 yuan, 4 yuan
			// still to pay and 1 message.
			strPayAlways = "（总计" + payTypePrice[payType] + "元,"
					+ "您还需支付：" + payTypePrice[payType] + "元，发送"
					+ paySendNum[payType] + "条短信，" + payTypePrice[payType]
					+ "元/条（不含通信费）。";
			strText[0] = Util.getStringSub(MyCanvas.paint, strPayType[payType]
					+ strPayAlways, textDrawAreaW);
			break;

		}

	}

	public void releaseText() {// 释放字符串纸条
		textDrawX = 0;
		textDrawY = 0;

		textDrawAreaW = 0;
		textDrawAreaH = 0;

		textPageNumber = 0;
		textPageIndex = 0;

		textLineNumber = 0;

		// With no text loaded the method returns after resetting the counters; otherwise every
		// line is cleared before the array itself is dropped.
		if (strText != null) {
			for (int i = 0; i < strText.length; i++) {
				if (strText[i] != null) {
					for (int j = 0; j < strText[i].length; j++) {
						strText[i][j] = null;
					}
				}
			}
		} else
			return;

		strText = null;
	}

	// ///////////////////////////////////Pay//////////////////////////////////////////

	public void payInit() {
		payTypeNumber = 4;
		payTypePrice = new byte[payTypeNumber];
		paySendNum = new byte[payTypeNumber];
		strPayType = new String[payTypeNumber];
		strPayCards = new String[4];
		payType = PAY_ACTIVATION;
		payIndex = 0;

		// Type 0's price and message count depend on the SIM type: 4 with one message when SIMType
		// is 10086, otherwise 2 with two messages. Type 1 is 2 with one message.
		if (_Project.instance.SIMType == 10086) { // 移动
			payTypePrice[0] = 4;
			paySendNum[0] = 1;
		} else {
			payTypePrice[0] = 2;
			paySendNum[0] = 2;
		}

		payTypePrice[1] = 2;

		paySendNum[1] = 1;

		strPayType[0] = "开启所有关卡";
		strPayType[1] = "永久开启钉板道具";

		strPayAlways = "条（不含通信费）。客服电话：0400-12345678";

		payActionType = new String[payTypeNumber];

		payActionType[0] = "17";

		payActionType[1] = "01";

		payActionType[2] = "10";
		payActionType[3] = "14";

		// Send counts start at 0 for each of the payTypeNumber types.
		paySendCount = new byte[payTypeNumber];
		for (int i = 0; i < paySendCount.length; i++) {
			paySendCount[i] = 0; // 初始化发送短信次数
		}

		
	}

	/**
	 * Only sets the static _Project.doPaying flag; nothing is sent here.
	 */
	public void payMessageSend() { // 短信发送

		_Project.doPaying = true;

	}

	public void payFinish() {

	}

	/**
	 * Grants the reward for the current payType through MyView's static counters; for example,
	 * PAY_NEW_1 adds 5 of each item and clears isFirstNew. The always-kept data is then saved.
	 */
	public void payNext() { // 支付成功
		switch (payType) {
		case PAY_ACTIVATION:
			MyView.isPay = true;
			Countly.sharedInstance().recordEvent("成功购买完整关卡", 1);
			break;
		case PAY_GAME_1:

			MyView.intfdj += 20;
			System.out.println("after+fdj");
			Countly.sharedInstance().recordEvent("成功购买20个放大镜道具", 1);
			break;
		case PAY_GAME_2:
			MyView.intxnz += 20;
			System.out.println("after+xnz");
			Countly.sharedInstance().recordEvent("成功购买20个时钟道具", 1);
			break;
		case PAY_GAME_3:
			MyView.intzd += 5;
			System.out.println("after+zd");
			Countly.sharedInstance().recordEvent("成功购买5个炸弹道具", 1);
			break;
		case PAY_NEW_1:
			MyView.intfdj += 5;
			MyView.intxnz += 5;
			MyView.intzd += 5;
			MyView.isFirstNew = false;
			break;
		case PAY_NEW_2:
			MyView.intfdj += 50;
			MyView.intxnz += 50;
			MyView.intzd += 25;
			break;
		case PAY_SUPER_1:
			MyView.gold += 50;
			MyView.isFirstSuper = false;
			break;
		case PAY_SUPER_2:
			MyView.gold += 500;

			break;
		}
		
		mo.saveData(MyOption.RMS_DATA_ALWAYS, this);
	}

	/**
	 * Only activation returns to the cover screen with a fade; other types stay on the current
	 * screen.
	 */
	public void payLast() {
		switch (payType) {
		case PAY_ACTIVATION:
			view.setStateAndFadeOn(Game.STATE_COVER);
			break;
		default:
			break;
		}

	}

}
