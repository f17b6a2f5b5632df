/*
 * Runs every screen of the game as one state machine keyed on Game.state. paintUpdate draws the
 * current screen, inputUpdate passes latched key and pointer input to per-state handlers, and
 * stateUpdate runs per-state logic and advances screen fades. setStateAndUpdateRes frees the
 * outgoing screen's bitmaps and sprites and loads the incoming screen's. setStateAndFadeOn instead
 * stores Game.stateNext and starts a fade-out, and stateFade makes the switch once the screen is
 * covered. During play a Tu object holds the round, and the action number of the sprmubu curtain
 * sprite serves as its phase; gold, item counts, level progress and star ratings live in static
 * fields that handlers store through game.mo.saveData.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Render;
import com.android.engine.tools.ToolFile;
import com.android.engine.tools.Util;

import java.io.DataInputStream;
import java.util.Calendar;

import ly.count.android.api.Countly;

/**
 * Most bitmap and sprite fields belong to one screen: createStateRes fills them and
 * releaseStateRes recycles or nulls them. The logo-state bag images and pause sprite are the
 * exceptions, and stay loaded for later screens.
 */
public class MyView {
	private Game game;

	/**
	 * The player's gold, shared across screens. pointerShop spends it on time upgrades; getgift
	 * and a challenge-mode pass in logicStandard add to it.
	 */
	public static int gold;
	/**
	 * Stock of the items paired with sprfdj, sprxnz and sprzd. pointerStandard spends one per use
	 * and starts a purchase when the count is 0, and getgift adds 1 to 3 of one kind.
	 */
	public static int intfdj;
	/**
	 * Tick counter for replaying the sprfdj animation. logicStandard triggers it at 100 and resets
	 * the counter, and using the sprfdj or sprzd item also resets it.
	 */
	public static int intshan;
	public static int intxnz;
	public static int intzd;
	/**
	 * Number of time upgrades bought, from 0 to 5. It indexes the timenumber price table and
	 * tu.timeup, and is passed into each new Tu.
	 */
	public static int timebuy;
	/**
	 * Canvas for the current paint pass. paintUpdate sets it before any draw helper runs, and
	 * every helper draws on it.
	 */
	public Canvas gGame;
	/**
	 * Gold earned by the current challenge round. It is zeroed when the play screen is created and
	 * shown on the pass panel.
	 */
	private int getgold;
	private Bitmap imgBagNew;
	private Bitmap imgBagSuper;
	private Bitmap imgMore;
	private Bitmap imgback;
	private Bitmap imgbackground;
	private Bitmap imgshopbackground;
	private Bitmap imgshoptitle;
	private Bitmap imghelpbackground;
	private Bitmap imghelptitle;
	private Bitmap imgtitle;
	private Bitmap imgtitle1;
	/**
	 * While set, paintUpdate draws only the pause screen, inputUpdate routes input to the pause
	 * handlers, and stateUpdate skips both state logic and the fade.
	 */
	public boolean isPause;
	/**
	 * Which cover-screen message image to show; logicCover picks it again every 50 ticks.
	 */
	private int messageindex;
	/**
	 * Play mode: 0 for the normal level run, 1 for challenge. ontouchCover sets 1 and
	 * pointerLoading2 sets 0.
	 */
	private int moshi;
	/**
	 * Ticks the ready sprite has been visible; logicStandard plays the start sound on the second
	 * tick.
	 */
	private int readycount;
	private SpriteX sprHelpLeft;
	private SpriteX sprHelpRight;
	private SpriteX sprbackboard;
	private SpriteX sprfail;
	private SpriteX sprfdj;
	private SpriteX sprgift;
	private SpriteX sprjiangli;
	private SpriteX sprmubu;
	private SpriteX sprpass;
	private SpriteX sprpause;
	private SpriteX sprpolo;
	private SpriteX sprready;
	private SpriteX sprsc;
	private SpriteX sprtips;
	private SpriteX sprtishi;
	private SpriteX sprwin;
	private SpriteX sprwin2;
	private SpriteX sprxnz;
	private SpriteX sprzd;
	private SpriteX sprzhadan;
	/**
	 * The current round. It is built when the play screen is created and nulled on release;
	 * drawShop also reads it, which works because the play screen's resources are kept while the
	 * shop is open.
	 */
	private Tu tu;
	/**
	 * Vertical scroll offset in pixels for paintText, moved by inputText and reset to 0 on a page
	 * change.
	 */
	public int xExcursion;
	public int yExcursion;
	/**
	 * Picture table used for challenge mode and for paid normal play; xmldata1 below serves unpaid
	 * normal play.
	 */
	private XmlData xmldata;
	private XmlData xmldata1;

	/**
	 * Keeps the game reference that every handler reaches shared state through, then loads the
	 * logo screen directly with no fade.
	 */
	public void init(Game g) {
		game = g;
		setStateAndUpdateRes(Game.STATE_LOGO);
	}

	/**
	 * Empty; releaseStateRes calls it as the last step of freeing the play screen.
	 */
	public void clearRes() {
	}

	/**
	 * Schedules a state change behind a fade. stateFade switches to Game.stateNext only after the
	 * fade-out has covered the screen.
	 */
	public void setStateAndFadeOn(byte nextState) {
		Game.stateNext = nextState;
		// Util.getRandomInt(3) feeds three-way switches on 0, 1 and 2 elsewhere in this class, so
		// adding 1 gives fade types 1 to 3.
		int type = Util.getRandomInt(3) + 1;
		fadeOpen(type, false);
	}

	/**
	 * Switches state in two phases, freeing the current state's resources and then creating the
	 * next state's, and only then tells game the new state. Both phases therefore read the old
	 * Game.state.
	 */
	public void setStateAndUpdateRes(byte nextState) {
		// clear State Res
		boolean isRelease = true;
		boolean isCreate = true;
		switch (Game.state) {
		// state release resource
		case Game.STATE_STANDARD:
			// Leaving play for the shop or help keeps the round's bitmaps, sprites and tu alive,
			// so the round can resume afterwards.
			if (nextState == Game.STATE_SHOP || nextState == Game.STATE_HELP) {
				isRelease = false;
			}
			break;
		// Text screens drop game's page text before their resources go, and the matching create
		// switch below builds text for the incoming screen.
		case Game.STATE_HELP:
			game.releaseText();
			break;
		case Game.STATE_ABOUT:
			game.releaseText();
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			break;
		}
		if (isRelease) {
			releaseStateRes(Game.state);
		}
		// create State Res
		switch (nextState) {
		// state create resource
		case Game.STATE_STANDARD:
			// Returning to play from the shop or help skips createStateRes, so the paused round
			// continues instead of restarting.
			if (Game.state == Game.STATE_SHOP || Game.state == Game.STATE_HELP) {
				isCreate = false;
			}
			break;
		case Game.STATE_HELP:
			game.createText(Game.TEXT_TYPE_HELP);
			break;
		case Game.STATE_ABOUT:
			game.createText(Game.TEXT_TYPE_ABOUT);
			break;
		case Game.STATE_PAY_INFO:
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		}
		if (isCreate) {
			createStateRes(nextState);
		}
		// Runs last so both switches above compared against the outgoing state.
		game.setState(nextState);
	}

	public void createStateRes(byte state) {
		// Collects memory from the bitmaps just released before loading the new set.
		System.gc();

		switch (state) {
		// state create resource
		case Game.STATE_COPYRIGHT:
			// These buttons go into whatever vector vecImgButton already holds; the other states
			// start a new Vector first.
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_YES, Util.loadImage("image/button1"),Util.loadImage("image/button2"), 50,50, 0, true));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_NO, Util.loadImage("image/button1"),Util.loadImage("image/button2"), 50,50, 0, true));
			break;
		case Game.STATE_LOGO:
			// The pause sprite is created here and is never released in releaseStateRes, so
			// drawPause can show it in any later state.
			sprpause = new SpriteX(new SpriteData("image/pause/pause.sprite", Util.loadImage("image/pause/pause")));
			sprpause.setPosition(240, 160);
			// Music is prepared here, but logicLogo starts it once game.count reaches 30.
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.musicgame, true);
			game.mo.voiceCreateSound();
			// 背景图片
			imgbackground = Util.loadImage("image/logo/background");
			imgBagNew = Util.loadImage("image/logo/bag_new");
			imgBagSuper = Util.loadImage("image/logo/bag_super");
			imgMore = Util.loadImage("image/cover/more");
			// 游戏封面
			imgcover = Util.loadImage("image/logo/cover");
			// 继续图标
			imgcontinue = Util.loadImage("image/logo/continue");
			imglogo = Util.loadImage("image/logo/logo");
			// logo
			imglogo_s = Util.loadImage("image/logo/logo_s");
			break;
		case Game.STATE_COVER:
			// The cover recreates the menu music and starts it at once.
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.musicgame, true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreateSound();
			// 背景图片
			imgbackground = Util.loadImage("image/cover/background");
			imgtitle = Util.loadImage("image/cover/title");
			sprpolo = new SpriteX(new SpriteData("image/cover/polo.sprite",
					Util.loadImage("image/cover/polo")));
			sprpolo.setAction(0);
			imgpolo_says = Util.loadImage("image/cover/polo_says");
			imgquit_back = Util.loadImage("image/cover/quit_back");
			imgweijihuo = Util.loadImage("image/cover/weijihuo");

			// imgmessage is reused by several screens at different sizes: 3 here, 4 in help and
			// loading, and 11 in loading2. releaseStateRes loops over whatever length the current
			// screen created.
			imgmessage = new Bitmap[3];
			for (int i = 0; i < imgmessage.length; i++) {
				imgmessage[i] = Util.loadImage("image/cover/message_" + i);
			}
			messageindex = Util.getRandomInt(3);

			// Button order matters: drawCover and ontouchCover pick buttons by Id, and the yes/no
			// pair is painted after the quit backdrop.
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/quit_wait"), Util
					.loadImage("image/cover/quit_select"), 430, 5, 0, true));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_TYPE1, Util
					.loadImage("image/cover/type1_wait"), Util
					.loadImage("image/cover/type1_select"), 160, 60, 0, true));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_TYPE2, Util
					.loadImage("image/cover/type2_wait"), Util
					.loadImage("image/cover/type2_select"), 230, 60, 0, true));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_TYPE3, Util
					.loadImage("image/cover/type3_wait"), Util
					.loadImage("image/cover/type3_select"), 300, 60, 0, true));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_TYPE4, Util
					.loadImage("image/cover/type4_wait"), Util
					.loadImage("image/cover/type4_select"), 370, 60, 0, true));
			// The quit dialog's yes and no buttons are built with the final flag false, unlike the
			// other buttons.
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_YES, Util
					.loadImage("image/cover/yes_wait"), Util
					.loadImage("image/cover/yes_select"), 100, 170, 0, false));
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_NO, Util
					.loadImage("image/cover/no_wait"), Util
					.loadImage("image/cover/no_select"), 350, 170, 0, false));
			break;
		case Game.STATE_STANDARD:
			// The tutorial overlay is switched on only when entering the first level of the first
			// world; a tap in pointerStandard clears it.
			if (loadingindex == 0 && loading2index == 0) {
				isteach = true;
			}
			// Per-round counters restart here; they are not reset when returning from the shop or
			// help.
			readycount = 0;
			tiaozhuan = 0;
			getgold = 0;
			// One of three play tracks is chosen at random; the shop's release repeats this when
			// play resumes.
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			switch (Util.getRandomInt(3)) {
			case 0:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main0, true);
				break;
			case 1:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main1, true);
				break;
			case 2:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main2, true);
				break;
			}
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			// 继续图标
			imgcontinue = Util.loadImage("image/logo/continue");
			// 背景图片
			imgbackground = Util.loadImage("image/standard/background");
			// Normal mode shows a world title numbered loadingindex + 1; challenge mode shows a
			// single challenge title.
			if (moshi == 0) {
				imgtitle1 = Util.loadImage("image/standard/title"
						+ (loadingindex + 1));
			} else {
				imgtitle1 = Util.loadImage("image/standard/title_challenge");
			}
			// zhongleiicon maps world and level to a picture category, and that category names the
			// level's type icon.
			imgtitle2 = Util.loadImage("image/standard/type"
					+ zhongleiicon[loadingindex][loading2index]);
			imgduck = Util.loadImage("image/standard/duck");
			imgduck2 = Util.loadImage("image/standard/duck2");
			imgtunumber = Util.loadImage("image/standard/tunumber");
			imgtufuhao = Util.loadImage("image/standard/tufuhao");
			imgmiaonumber = Util.loadImage("image/standard/miaonumber");
			imgguoguannumber = Util.loadImage("image/standard/guoguannumber");
			imgdaojunumber = Util.loadImage("image/standard/daojunumber");
			imgjianglinumber = Util.loadImage("image/standard/jianglinumber");

			// imgteach is the tutorial page drawn over the round while isteach is set.
			imgteach = Util.loadImage("image/help/howto_02");
			vecImgButton = new Vector();
			spreyes = new SpriteX(new SpriteData("image/standard/eyes.sprite",
					Util.loadImage("image/standard/eyes")));
			spreyes.setPosition(240, 320);
			sprpeng = new SpriteX(new SpriteData("image/standard/peng.sprite",
					Util.loadImage("image/standard/peng")));
			sprpeng.setVisible(false);

			// Normal mode collects every table row whose column 1 equals this level's category,
			// shuffles them, and keeps the first five in endindex. At least five matching rows are
			// needed to fill endindex.
			if (moshi == 0) {
				int n = 0;
				if (isPay) {
					for (int i = 0; i < xmldata
							.getIntDataArray(0).length; i++) {
						// First pass only counts matches, so that leibieindex can be sized
						// exactly.
						if (zhongleiicon[loadingindex][loading2index] == xmldata
								.getIntData(1, i)) {
							n++;
						}
					}
					leibieindex = new int[n];
					int[] newindex = getnewindex(n);
					for (int i = 0; i < xmldata.getIntDataArray(0).length; i++) {
						if (zhongleiicon[loadingindex][loading2index] == xmldata
								.getIntData(1, i)) {
							// n counts back down, so the rows are stored from the end: matches at
							// rows 3, 7 and 12 give leibieindex {12, 7, 3}, and n ends at 0.
							leibieindex[--n] = i;
						}
					}
					// Maps the shuffled positions back to table rows; endindex has length 5, and
					// Tu receives its first entry.
					for (int i = 0; i < endindex.length; i++) {
						endindex[i] = leibieindex[newindex[i]];
					}
					// A normal round asks for loadingindex + 2 answers, so world 0 needs 2 and
					// world 3 needs 5.
					tu = new Tu(endindex[0], loadingindex + 2, xmldata, moshi,
							timebuy, spreyes, sprpeng);
				} else {
					// Same selection for unpaid play, drawn from xmldata1.
					for (int i = 0; i < xmldata1.getIntDataArray(0).length; i++) {
						if (zhongleiicon[loadingindex][loading2index] == xmldata1
								.getIntData(1, i)) {
							n++;
						}
					}
					leibieindex = new int[n];
					int[] newindex = getnewindex(n);
					for (int i = 0; i < xmldata1.getIntDataArray(0).length; i++) {
						if (zhongleiicon[loadingindex][loading2index] == xmldata1
								.getIntData(1, i)) {
							leibieindex[--n] = i;
						}
					}
					for (int i = 0; i < endindex.length; i++) {
						endindex[i] = leibieindex[newindex[i]];
					}
					tu = new Tu(endindex[0], loadingindex + 2, xmldata1, moshi,
							timebuy, spreyes, sprpeng);
				}
			} else {
				// Challenge mode takes any random row of xmldata and always asks for 5 answers,
				// whatever isPay is.
				tu = new Tu(Util.getRandomInt(xmldata
						.getIntDataArray(0).length), 5, xmldata,
						moshi, timebuy, spreyes, sprpeng);
			}
			sprmubu = new SpriteX(new SpriteData("image/standard/mubu.sprite",
					Util.loadImage("image/standard/mubu")));
			// The curtain starts on action 5, paused. logicStandard unpauses it when the ready
			// animation ends, and action 5 finishing moves the round to play (action 6).
			sprmubu.setAction(5);
			sprmubu.setActionPlayPause(true);
			sprmubu.setPosition(240, 160);
			sprtishi = new SpriteX(new SpriteData("image/standard/tishi.sprite",
					Util.loadImage("image/standard/tishi")));
			// These overlays stay hidden until logicStandard or a tap shows them.
			sprtishi.setVisible(false);
			sprready = new SpriteX(new SpriteData(
					"image/standard/ready.sprite", Util
							.loadImage("image/standard/ready")));
			sprready.setPosition(240, 160);
			sprwin = new SpriteX(new SpriteData("image/standard/win.sprite",
					Util.loadImage("image/standard/win")));
			sprwin.setVisible(false);
			sprpass = new SpriteX(new SpriteData("image/standard/pass.sprite",
					Util.loadImage("image/standard/pass")));
			sprpass.setVisible(false);
			sprfail = new SpriteX(new SpriteData("image/standard/fail.sprite",
					Util.loadImage("image/standard/fail")));
			sprfail.setVisible(false);
			sprjiangli = new SpriteX(new SpriteData(
					"image/standard/jiangli.sprite", Util
							.loadImage("image/standard/jiangli")));
			sprjiangli.setVisible(false);
			sprwin2 = new SpriteX(new SpriteData("image/standard/win2.sprite",
					Util.loadImage("image/standard/win2")));
			sprwin2.setVisible(false);
			sprgift = new SpriteX(new SpriteData("image/standard/gift.sprite",
					Util.loadImage("image/standard/gift")));
			sprgift.setVisible(false);
			sprzhadan = new SpriteX(new SpriteData(
					"image/standard/zhadan.sprite", Util
							.loadImage("image/standard/zhadan")));
			sprzhadan.setVisible(false);
			// One SpriteData backs all four item icons, each on its own even action (0, 2, 4, 6).
			// logicStandard moves the odd "used" actions 1, 3 and 5 back to the even resting ones.
			SpriteData sprdata = new SpriteData("image/standard/daoju.sprite",
					Util.loadImage("image/standard/daoju"));
			sprfdj = new SpriteX(sprdata);
			sprfdj.setAction(0);
			sprfdj.setPosition(348, 300);
			sprxnz = new SpriteX(sprdata);
			sprxnz.setAction(2);
			sprxnz.setPosition(385, 300);
			sprzd = new SpriteX(sprdata);
			sprzd.setAction(4);
			sprzd.setPosition(417, 300);
			sprsc = new SpriteX(sprdata);
			sprsc.setAction(6);
			sprsc.setPosition(450, 300);
			break;
		case Game.STATE_SHOP:
			// The shop swaps in its own music; releasing the shop swaps a random play track back
			// in.
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.shop, true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			// 背景图片
			imgshopbackground = Util.loadImage("image/shop/background");
			imgshoptitle = Util.loadImage("image/shop/title");
			sprbuy = new SpriteX(new SpriteData("image/shop/buy.sprite", Util
					.loadImage("image/shop/buy")));
			sprbuy.setPosition(450, 274);
			sprchenggong = new SpriteX(new SpriteData(
					"image/shop/chenggong.sprite", Util
							.loadImage("image/shop/chenggong")));
			sprchenggong.setVisible(false);
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/back_wait"), Util
					.loadImage("image/cover/back_select"), 430, 5, 0, true));
			// Five highlight and text images are loaded, but pointerShop only selects rows 0 to 3,
			// and drawShop turns index 4 into 0.
			imgindex = new Bitmap[5];
			imgtext = new Bitmap[5];
			for (int i = 0; i < imgindex.length; i++) {
				imgindex[i] = Util.loadImage("image/shop/index" + i);
				imgtext[i] = Util.loadImage("image/shop/text" + i);
			}
			imgnumber = Util.loadImage("image/shop/number");
			imgtimenumber = Util.loadImage("image/shop/timenumber");
			imggoldnumber = Util.loadImage("image/shop/goldnumber");
			imgg = Util.loadImage("image/shop/g");
			break;
		case Game.STATE_OPTIONS:
			// 背景图片
			imgbackground = Util.loadImage("image/options/background");
			imgtitle = Util.loadImage("image/options/title");
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/back_wait"), Util
					.loadImage("image/cover/back_select"), 430, 5, 0, true));
			imgbackboard = Util.loadImage("image/options/backboard");
			imgblackbar = Util.loadImage("image/options/blackbar");
			imgmusicbar = Util.loadImage("image/options/musicbar");
			imgsoundbar = Util.loadImage("image/options/soundbar");
			break;
		case Game.STATE_HELP:
			// 背景图片
			imghelpbackground = Util.loadImage("image/help/background");
			imghelptitle = Util.loadImage("image/help/title");
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/back_wait"), Util
					.loadImage("image/cover/back_select"), 430, 5, 0, true));
			// The help pages are howto_01 to howto_04, shown one at a time by game.index.
			imgmessage = new Bitmap[4];
			for (int i = 0; i < imgmessage.length; i++) {
				imgmessage[i] = Util.loadImage("image/help/howto_0" + (i + 1));
			}
			// The left arrow uses action 1 of the arrow sprite; the right arrow keeps the default
			// action.
			sprHelpLeft = new SpriteX(new SpriteData("image/help/arrow.sprite",
					Util.loadImage("image/help/arrow")));
			sprHelpLeft.setAction(1);
			sprHelpRight = new SpriteX(new SpriteData(
					"image/help/arrow.sprite", Util
							.loadImage("image/help/arrow")));
			break;
		case Game.STATE_LOADING2:
			// The background and scrolling strip are chosen per world, numbered from 1.
			imgbackground = Util.loadImage("image/loading2/background"
					+ (loadingindex + 1));
			imgback = Util.loadImage("image/loading2/back" + (loadingindex + 1));
			imgtitle = Util.loadImage("image/loading2/title");
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/back_wait"), Util
					.loadImage("image/cover/back_select"), 430, 5, 0, true));
			imgstar_num = Util.loadImage("image/loading2/star_num");
			imgstar_num1 = Util.loadImage("image/loading2/star_num1");
			imgcrown_gold = Util.loadImage("image/loading2/crown_gold");
			imgcrown_silver = Util.loadImage("image/loading2/crown_silver");
			imgmultiply = Util.loadImage("image/loading2/multiply");
			imgmultiply2 = Util.loadImage("image/loading2/multiply2");
			// Slot 0 is the locked icon, and slots 1 to 10 are the ten levels' category icons.
			// Category 0 uses icon10: for world 0, slot 10 reads zhongleiicon[0][9] = 0 and loads
			// icon10.
			imgmessage = new Bitmap[11];
			for (int i = 0; i < imgmessage.length; i++) {
				if (i == 0) {
					imgmessage[0] = Util.loadImage("image/loading2/icon0");
				} else if (zhongleiicon[loadingindex][i - 1] == 0) {
					imgmessage[i] = Util.loadImage("image/loading2/icon10");
				} else {
					imgmessage[i] = Util.loadImage("image/loading2/icon"
							+ zhongleiicon[loadingindex][i - 1]);
				}
			}
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		case Game.STATE_LOADING:
			// Entering world select always resets to world 0, level 0.
			loadingindex = 0;
			loading2index = 0;
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.loading, true);
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			// A value of -1 in loading2jindu marks a locked world, so this makes sure the first
			// world is open.
			if (loading2jindu[0] == -1) {
				loading2jindu[0] = 0;
			}
			// 背景图片
			imgbackground = Util.loadImage("image/loading/background");
			imgback = Util.loadImage("image/loading/back");
			imgtitle = Util.loadImage("image/loading/title");
			vecImgButton = new Vector();
			vecImgButton.addElement(new ImageButton(ConstantManager.BUTTON_QUIT, Util
					.loadImage("image/cover/back_wait"), Util
					.loadImage("image/cover/back_select"), 430, 5, 0, true));
			imgsuo = Util.loadImage("image/loading/suo");
			imgbig = Util.loadImage("image/loading/big");
			imgsmall = Util.loadImage("image/loading/small");
			imgstar_num = Util.loadImage("image/loading/star_num");

			// The board sprite's action runs the world-switch slide; drawLoading shows the world's
			// contents only on resting actions 0, 2 and 3.
			sprtips = new SpriteX(new SpriteData("image/loading/tips.sprite",
					Util.loadImage("image/loading/tips")));
			imgstar = Util.loadImage("image/loading/star");
			sprbackboard = new SpriteX(new SpriteData(
					"image/loading/backboard.sprite", Util
							.loadImage("image/loading/backboard")));
			// One select image per world, indexed by game.index in drawLoading.
			imgmessage = new Bitmap[4];
			for (int i = 0; i < imgmessage.length; i++) {
				imgmessage[i] = Util.loadImage("image/loading/select_" + (i + 1));
			}
			break;
		}
	}

	/**
	 * Frees the resources that createStateRes made for a state. Some cases go through
	 * Render.recycle and others check isRecycled first; a System.gc call follows.
	 */
	public void releaseStateRes(byte state) {
		switch (state) {
		// state release resource
		case Game.STATE_LOGO:
			// 背景图片
			Render.recycle(imgbackground);
			// 游戏封面
			Render.recycle(imgcover);
			// 继续图标
			Render.recycle(imgcontinue);
			// imgBagNew, imgBagSuper, imgMore and sprpause are left loaded, because drawCover and
			// drawPause use them after the logo screen.
			Render.recycle(imglogo);
			// logo
			Render.recycle(imglogo_s);
			break;
		case Game.STATE_COVER:
			Render.recycle(imgbackground);
			Render.recycle(imgtitle);
			// Sprites are dropped by nulling the field rather than recycled.
			sprpolo = null;
			Render.recycle(imgpolo_says);
			Render.recycle(imgquit_back);
			Render.recycle(imgweijihuo);
			Render.recycle(imgpolo_says);
			for (int i = 0; i < imgmessage.length; i++) {
				Render.recycle(imgmessage[i]);
			}
			// Emptying the shared button vector stops ontouchCover from seeing cover buttons in
			// the next state.
			vecImgButton.removeAllElements();
			break;
		case Game.STATE_STANDARD:
			Render.recycle(imgcontinue);

			Render.recycle(imgbackground);
			Render.recycle(imgtitle1);
			Render.recycle(imgtitle2);
			Render.recycle(imgduck);
			Render.recycle(imgduck2);
			Render.recycle(imgtunumber);
			Render.recycle(imgtufuhao);
			Render.recycle(imgmiaonumber);
			Render.recycle(imgguoguannumber);
			Render.recycle(imgdaojunumber);
			Render.recycle(imgjianglinumber);
			Render.recycle(imgteach);
			// Nulling tu ends the round, so only a fresh createStateRes(STATE_STANDARD) can start
			// another.
			spreyes = null;
			sprpeng = null;
			tu = null;
			sprmubu = null;
			sprtishi = null;
			sprready = null;
			sprwin = null;
			sprpass = null;
			sprfail = null;
			sprjiangli = null;
			sprwin2 = null;
			sprgift = null;
			sprzhadan = null;
			sprfdj = null;
			sprxnz = null;
			sprzd = null;
			sprsc = null;
			vecImgButton.removeAllElements();
			clearRes();
			break;
		case Game.STATE_SHOP:
			// Shop bitmaps are checked with isRecycled before recycling.
			if (!imgshopbackground.isRecycled()) {
				imgshopbackground.recycle();
			}
			if (!imgshoptitle.isRecycled()) {
				imgshoptitle.recycle();
			}
			for (int i = 0; i < imgindex.length; i++) {
				if (!imgindex[i].isRecycled()) {
					imgindex[i].recycle();
				}
				if (!imgtext[i].isRecycled()) {
					imgtext[i].recycle();
				}
			}
			if (!imgnumber.isRecycled()) {
				imgnumber.recycle();
			}
			if (!imgtimenumber.isRecycled()) {
				imgtimenumber.recycle();
			}
			if (!imggoldnumber.isRecycled()) {
				imggoldnumber.recycle();
			}
			if (!imgg.isRecycled()) {
				imgg.recycle();
			}
			sprbuy = null;
			sprchenggong = null;
			vecImgButton.removeAllElements();
			// A new empty vector replaces the shop's; play, which the shop usually returns to,
			// uses no buttons.
			vecImgButton = new Vector();
			// The play track is restarted here because returning to play skips createStateRes,
			// where it would otherwise be chosen.
			game.mo.voiceRelease(MyOption.VOICE_TYPE_MUSIC);
			switch (Util.getRandomInt(3)) {
			case 0:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main0, true);
				break;
			case 1:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main1, true);
				break;
			case 2:
				game.mo.voiceCreate(MyOption.VOICE_TYPE_MUSIC, (byte) 1, R.raw.main2, true);
				break;
			}
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			break;
		case Game.STATE_OPTIONS:
			// 背景图片
			if (!imgbackground.isRecycled()) {
				imgbackground.recycle();
			}
			if (!imgtitle.isRecycled()) {
				imgtitle.recycle();
			}
			if (!imgbackboard.isRecycled()) {
				imgbackboard.recycle();
			}
			if (!imgblackbar.isRecycled()) {
				imgblackbar.recycle();
			}
			if (!imgmusicbar.isRecycled()) {
				imgmusicbar.recycle();
			}
			if (!imgsoundbar.isRecycled()) {
				imgsoundbar.recycle();
			}
			vecImgButton.removeAllElements();
			break;
		case Game.STATE_HELP:
			if (!imghelpbackground.isRecycled()) {
				imghelpbackground.recycle();
			}
			if (!imghelptitle.isRecycled()) {
				imghelptitle.recycle();
			}
			for (int i = 0; i < imgmessage.length; i++) {
				if (!imgmessage[i].isRecycled()) {
					imgmessage[i].recycle();
				}
			}
			sprHelpLeft = null;
			sprHelpRight = null;
			vecImgButton.removeAllElements();
			// Help likewise leaves an empty vector behind, because play skips createStateRes when
			// it resumes.
			vecImgButton = new Vector();
			break;
		case Game.STATE_LOADING2:
			Render.recycle(imgbackground);
			Render.recycle(imgback);
			Render.recycle(imgtitle);
			vecImgButton.removeAllElements();
			Render.recycle(imgstar_num);
			Render.recycle(imgstar_num1);
			Render.recycle(imgcrown_gold);
			Render.recycle(imgcrown_silver);
			Render.recycle(imgmultiply);
			Render.recycle(imgmultiply2);
			for (int i = 0; i < imgmessage.length; i++) {
				Render.recycle(imgmessage[i]);
			}
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			break;
		case Game.STATE_LOADING:
			Render.recycle(imgbackground);
			Render.recycle(imgback);
			Render.recycle(imgtitle);
			Render.recycle(imgsuo);
			Render.recycle(imgbig);
			Render.recycle(imgsmall);
			vecImgButton.removeAllElements();
			Render.recycle(imgstar_num);
			sprtips = null;
			Render.recycle(imgstar);
			sprbackboard = null;
			for (int i = 0; i < imgmessage.length; i++) {
				Render.recycle(imgmessage[i]);
			}
			break;
		}
		// Runs after every case, freeing the released bitmaps before the next state loads its own.
		System.gc();
	}

	/**
	 * Only forces collection; no dialog resources are made or freed.
	 */
	public void createDialogRes() {
		System.gc();
	}

	public void releaseDialogRes() {
		System.gc();
	}

	/**
	 * 清屏
	 */
	private void clearScreen() {
		// Paints the whole screen black at the start of every frame, before any screen draws.
		Render.drawFill(gGame, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN, Color.BLACK);
	}

	/**
	 * The first table serves challenge mode and paid normal play; the second serves unpaid normal
	 * play.
	 */
	public void setXmlData(XmlData xmlData, XmlData xmlData2) {
		xmldata = xmlData;
		xmldata1 = xmlData2;
	}

	/**
	 * Draws nothing for any state; drawAbout calls it.
	 */
	private void paintSoftKeyText() {
		switch (Game.state) {
		default:
			return;
		}
	}

	/**
	 * Draws the current text page as 12-pixel lines, shifted up by yExcursion.
	 */
	private void paintText(int type) {
		if (game.strText != null) {
			// 文本
			for (int i = 0; i < game.strText[game.textPageIndex].length; i++) {
				int yTemp = game.textDrawY + i * 12
						- yExcursion;
				// A line is drawn only when its whole 12-pixel height fits inside the text area.
				if (yTemp >= game.textDrawAreaY
						&& yTemp <= game.textDrawAreaY + game.textDrawAreaH
								- 12) {
					Render.drawString(gGame,
							game.strText[game.textPageIndex][i],
							game.textDrawX, yTemp, Color.WHITE, 0);
				}
			}
		}
	}

	/**
	 * Draws a framed panel by painting nested fills inset by 1 to 3 pixels and then single-pixel
	 * bevel lines just inside them.
	 */
	private void paintTable(int x, int y, int w, int h) {
		Render.drawFill(gGame, x, y, w, h, Color.WHITE);
		Render.drawFill(gGame, x + 1, y, w - 2, h, -5024208);
		Render.drawFill(gGame, x + 1, y + 1, w - 2, h - 2, -142237);
		Render.drawFill(gGame, x + 3, y + 2, w - 6, h - 4, -2889558);
		Render.drawLine(gGame, x + 3, y + 2, x + w - 4, y + 2, -8177624);
		Render.drawLine(gGame, x + 3, y + h - 3, x + w - 4, y + h - 3,
				-8177624);
		Render.drawLine(gGame, x + 2, y + 3, x + 2, y + h - 4, -8177624);
		Render.drawLine(gGame, x + w - 3, y + 3, x + w - 3, y + h - 4,
				-8177624);
		Render.drawLine(gGame, x + 3, y + 3, x + 3, y + h - 4, -12217529);
		Render.drawLine(gGame, x + w - 4, y + 3, x + w - 4, y + h - 4,
				-12217529);
		Render.drawLine(gGame, x + 3, y + 3, x + w - 4, y + 3, -3032578);
		Render.drawLine(gGame, x + 3, y + h - 4, x + w - 4, y + h - 4,
				-12217529);
	}

	/****************** 效果 ******************/
	public static final byte FADE_TYPE_NULL = -1;
	public static final byte FADE_TYPE_1 = 1;
	public static final byte FADE_TYPE_2 = 2;
	public static final byte FADE_TYPE_3 = 5;
	public static final byte FADE_TYPE_4 = 4;
	public static final byte FADE_TYPE_5 = 3;
	public static final byte FADE_TYPE_6 = 6;
	/**
	 * Fade state: the effect number picked by fadeOpen, whether a fade is running, ticks elapsed,
	 * its length, direction, and band sizes and growth per tick.
	 */
	public byte fadeType;
	private boolean isFadeOn;
	private int countFade;
	private int fadeFrameNumber;
	private boolean isFadeIn;
	private int fadeUnitW;
	private int fadeUnitH;
	private int fadeStepW;
	private int fadeStepH;
	private int fadeColor;

	/**
	 * Draws the current fade as an overlay; paintUpdate calls it last so it covers the screen.
	 */
	private void paintFade() {
		if (isFadeOn) {
			switch (fadeType) {
			case 1:
				drawEffectFade1(gGame, fadeUnitH, fadeStepH, fadeColor,
						countFade, isFadeIn);
				break;
			case 2:
				drawEffectFade2(gGame, fadeUnitW, fadeStepW, fadeColor,
						countFade, isFadeIn);
				break;
			// Type 3 draws drawEffectFade5 and type 5 draws drawEffectFade3, matching the values
			// FADE_TYPE_5 = 3 and FADE_TYPE_3 = 5.
			case 3:
				drawEffectFade5(gGame, fadeUnitW, fadeStepW, fadeUnitH,
						fadeStepH, fadeColor, countFade, isFadeIn);
				break;
			case 4:
				drawEffectFade4(gGame, fadeUnitW, fadeStepW, fadeColor,
						countFade, isFadeIn);
				break;
			case 5:
				drawEffectFade3(gGame, fadeUnitH, fadeStepH, fadeColor,
						countFade, isFadeIn);
				break;
			case 6:
				drawEffectFade6(gGame, fadeColor, countFade, isFadeIn);
				break;
			}
		}
	}

	/**
	 * The pause screen is a solid fill with the pause sprite placed at 240,160 when the logo state
	 * was created.
	 */
	private void drawPause() {
		Render.drawFill(gGame, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN, -19456);
		sprpause.paint(gGame);
	}

	private void drawCopyright() {
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
	}

	/**
	 * Ticks of plain black before the logo content; keyLogo and pointerLogo ignore input until it
	 * reaches 1.
	 */
	public int blacktime;
	/**
	 * Scroll offset shared by every scrolling background. It wraps back to 1 (or 2 on the loading
	 * screens) at the image width and carries over between screens.
	 */
	private int imgX;

	/**
	 * Holds one black frame, then scrolls the background, draws the cover art, and blinks the
	 * continue prompt.
	 */
	private void drawLogo() {
		if (blacktime < 1) {
			blacktime++;
		} else {
			imgX++;
			// For a 480-wide image with imgX 100, source 100..480 is drawn at x 0 and source
			// 0..100 at x 380, so the strip loops seamlessly.
			if (imgX >= imgbackground.getWidth()) {
				imgX = 1;
			}
			// 背景横向循环滚动
			Render.drawImageClip(gGame, imgbackground, 0, 160,
					imgX, 0, imgbackground.getWidth() - imgX, imgbackground.getHeight(),
					6);
			Render.drawImageClip(gGame, imgbackground, imgbackground.getWidth()-imgX,
					160, 0, 0, imgX, imgbackground.getHeight(), 6);
			Render.drawImage(gGame, imgcover, 240, 160, 3);
			// The prompt is hidden on every fifth tick of game.count, which makes it blink.
			if (game.count % 5 != 0) {
				Render.drawImage(gGame, imgcontinue, 240, 320, 33);
			}
		}
	}

	private void drawCg() {
		Render.drawFill(gGame, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN, Color.WHITE);
		Render.drawStringEffectStroke(gGame, "动画中，按键跳过", 240, 154,
				-920774, -8177624, 17);
		// Counts down from 3: game.count 0 to 9 shows 3, 10 to 19 shows 2, and 20 to 29 shows 1;
		// logicCg leaves at 30.
		Render.drawStringEffectStroke(gGame,
				String.valueOf(3 - game.count / 10), 240, 308,
				-920774, -8177624, 17);

	}
	/**
	 * Ticks on the cover, used by logicCover to start the idle animation every 50 ticks.
	 */
	private int polotime;

	/**
	 * Paints the scrolling background, the mascot, the purchase and more-games icons, the message,
	 * and the buttons. The quit backdrop and the not-activated notice go on top.
	 */
	private void drawCover() {
		imgX++;
		if (imgX >= imgbackground.getWidth()) {
			imgX = 1;
		}
		Render.drawImageClip(gGame, imgbackground, 0, 160,
				imgX, 0, imgbackground.getWidth() - imgX, imgbackground.getHeight(),
				6);
		Render.drawImageClip(gGame, imgbackground, imgbackground.getWidth()-imgX,
				160, 0, 0, imgX, imgbackground.getHeight(), 6);

		Render.drawImage(gGame, imgtitle, 10, 3, 0);
		sprpolo.paint(gGame, 80, 235);
		Render.drawImage(gGame, imgBagNew, 0, 20, 20);
		Render.drawImage(gGame, imgBagSuper, 85, 20, 20);
		Render.drawImage(gGame, imgMore, 240, 8, 20);
		Render.drawImage(gGame, imgpolo_says, 120, 320
				- imgpolo_says.getHeight(), 0);
		Render.drawImage(gGame, imgmessage[messageindex], 170, 265,
				0);

		// 绘制按钮
		for (int i = 0; i < vecImgButton.size(); i++) {
			// The dialog buttons (yes and no) are drawn after the quit backdrop so they sit on top
			// of it; all other buttons go beneath.
			if (((ImageButton) vecImgButton.elementAt(i)).Id != ConstantManager.BUTTON_YES
					&& ((ImageButton) vecImgButton.elementAt(i)).Id != ConstantManager.BUTTON_NO) {
				((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
			}
		}
		// isBack shows the quit-dialog backdrop between the ordinary buttons and the yes/no pair.
		if (isBack) {
			Render.drawImage(gGame, imgquit_back, 240, 160, 3);
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_YES
					|| ((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_NO) {
				((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
			}
		}
		// The not-activated notice counts itself down as it draws, so setting intweijihuo to 5
		// shows it for five frames.
		if (intweijihuo > 0) {
			intweijihuo--;
			Render.drawImage(gGame, imgweijihuo, 240, 160, 3);
		}

	}

	/**
	 * Drives the bomb's white flash, fading it over the frames logicStandard counts down. The
	 * tutorial overlay also uses it as a blink counter, and a tap clears it back to 0.
	 */
	public int whitetime;
	/**
	 * While set, logicStandard does nothing, drawStandard covers the round with the tutorial page,
	 * and the next tap only dismisses it.
	 */
	private boolean isteach;
	/**
	 * Where to go once the curtain closes: 0 opens the in-round menu, TIAOZHUANSTANDARD restarts
	 * the play screen, and TIAOZHUANCOVER returns to the cover.
	 */
	private final byte TIAOZHUANSTANDARD = 1;
	private final byte TIAOZHUANCOVER = 2;
	private byte tiaozhuan;
	/**
	 * Gold price of the next time upgrade, indexed by timebuy; the last entry, 0, is reached only
	 * when all five are bought.
	 */
	private int[] timenumber = { 100, 200, 300, 400, 500, 0 };

	private void drawStandard() {
		// The round picture is drawn first; the play background is drawn over it, then the HUD,
		// item icons, result overlays, curtain, flash, tip dialog and tutorial page, each above
		// the last.
		tu.paint(gGame);
		Render.drawImage(gGame, imgbackground, 0, 160, 6);
		if (moshi == 0) {
			Render.drawImage(gGame, imgtitle1, 10, 5, 0);
			Render.drawImage(gGame, imgtitle2, imgtitle1.getWidth() + 30, 5,
					0);
		} else {
			Render.drawImage(gGame, imgtitle1, 10, 5, 0);
		}
		// 绘制进度
		if (tu.timemax - tu.time > tu.timemax * 2 / 3) {
			// Bar width is tu.time * 367 / tu.timemax, and its colour changes as time runs low.
			// For timemax 600 and time 150, timemax - time = 450 exceeds 400, so the first colour
			// pair is used at width 91.
			Render.drawFill(gGame, 55, 264, tu.time * 367 / tu.timemax, 9,
					-240300);
			Render.drawFill(gGame, 55, 273, tu.time * 367 / tu.timemax, 3,
					-10348777);
		} else if (tu.timemax - tu.time > tu.timemax * 1 / 3) {
			Render.drawFill(gGame, 55, 264, tu.time * 367 / tu.timemax, 9,
					-198828);
			Render.drawFill(gGame, 55, 273, tu.time * 367 / tu.timemax, 3,
					-10330345);
		} else {
			Render.drawFill(gGame, 55, 264, tu.time * 367 / tu.timemax, 9,
					-11207595);
			Render.drawFill(gGame, 55, 273, tu.time * 367 / tu.timemax, 3,
					-15244777);
		}

		if (moshi == 0) {
			// Draws one icon per count passed to new Tu: loadingindex + 2 in normal mode and 5 in
			// challenge mode. The first tu.foundcount of them use imgduck.
			for (int i = 0; i < loadingindex + 2; i++) {
				if (tu.foundcount > i) {
					Render.drawImage(gGame, imgduck, imgduck.getWidth() * i + 10, 288,
							0);
				} else {
					Render.drawImage(gGame, imgduck2, imgduck.getWidth() * i + 10, 288,
							0);
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				if (tu.foundcount > i) {
					Render.drawImage(gGame, imgduck, imgduck.getWidth() * i + 10, 288,
							0);
				} else {
					Render.drawImage(gGame, imgduck2, imgduck.getWidth() * i + 10, 288,
							0);
				}
			}
		}
		
		if (moshi == 0) {
			// Normal mode draws tu.right + 1 and the number 5 on either side of the separator
			// image; challenge mode draws only tu.right + 1.
			Render.drawImageNumber(gGame, imgtunumber, tu.right+1, 425, 13,
					imgtunumber.getWidth() / 10, imgtunumber.getHeight(), 0,
					false, 10);
			Render.drawImageNumber(gGame, imgtunumber, 5, 441,
					13, imgtunumber.getWidth() / 10,
					imgtunumber.getHeight(), 0, false, 6);
			Render.drawImage(gGame, imgtufuhao, 433, 13, 3);
		} else {
			Render.drawImageNumber(gGame, imgtunumber, tu.right+1, 433,
					13, imgtunumber.getWidth() / 10,
					imgtunumber.getHeight(), 0, false, 3);
		}
		// tu.time divided by 10 is shown as the seconds figure.
		Render.drawImageNumber(gGame, imgmiaonumber, tu.time / 10, 440,
				268, imgmiaonumber.getWidth() / 10,
				imgmiaonumber.getHeight(), 0, false, 3);
		// sprsc, the shop icon, gets no count; the other three icons show their item stock.
		sprfdj.paint(gGame);
		sprxnz.paint(gGame);
		sprzd.paint(gGame);
		sprsc.paint(gGame);
		Render.drawImageNumber(gGame, imgdaojunumber, intfdj, 355, 305,
				imgdaojunumber.getWidth() / 10,
				imgdaojunumber.getHeight(),0,false, 0);
		Render.drawImageNumber(gGame, imgdaojunumber, intxnz, 385, 305,
				imgdaojunumber.getWidth() / 10,
				imgdaojunumber.getHeight(),0,false, 0);
		Render.drawImageNumber(gGame, imgdaojunumber, intzd, 415, 305,
				imgdaojunumber.getWidth() / 10,
				imgdaojunumber.getHeight(),0,false,0);
		spreyes.paint(gGame);
		sprgift.paint(gGame);
		sprjiangli.paint(gGame);
		// While the chest is rolling (action 4), a random 1 to 3 flickers each frame; other reward
		// actions show the amount getgift chose.
		if(sprjiangli.getVisible()){
		if(sprjiangli.getAction()!=4){
			Render.drawImageNumber(gGame, imgjianglinumber, jianglinumber, 241, 160,
					imgjianglinumber.getWidth() / 10,
					imgjianglinumber.getHeight(),0,false,0);
		}else{
			Render.drawImageNumber(gGame, imgjianglinumber, Util.getRandomInt(3)+1, 241, 160,
					imgjianglinumber.getWidth() / 10,
					imgjianglinumber.getHeight(),0,false,0);
		}
		}
		sprzhadan.paint(gGame);
		sprwin.paint(gGame);
		sprpass.paint(gGame);
		sprfail.paint(gGame);
		sprpeng.paint(gGame);
		sprwin2.paint(gGame);
		// True once a normal win animation has stopped: at action 1, 3 or 5 when timecount did not
		// pass the next threshold, or at the final action 7. The final score is then drawn over
		// it.
		if ((tu.isOver && tu.isWin
				&& sprwin.getAction() == 1
				&& tu.timecount <= tu.timemax / 4 * 5)
				||(tu.isOver && tu.isWin
				&& sprwin.getAction() == 3
				&& tu.timecount <= tu.timemax / 2 * 5)
				||(tu.isOver && tu.isWin
				&& sprwin.getAction() == 5
				&& tu.timecount <= tu.timemax / 4 * 3 * 5)
				||(tu.isOver && tu.isWin
				&& sprwin.getAction() == 7)
				) {
			// The rating overlay is set once: action 3 shows overlay 0, 5 shows 1 and 7 shows 2,
			// while a stop at action 1 shows the score alone.
			if (!sprwin2.getVisible()) {
				if (tu.isOver && tu.isWin
						&& sprwin.getAction() == 3
						&& tu.timecount <= tu.timemax / 2 * 5) {
					sprwin2.setVisible(true);
					sprwin2.setPosition(240, 160);
					sprwin2.setAction(0);
				} else if (tu.isOver && tu.isWin
						&& sprwin.getAction() == 5
						&& tu.timecount <= tu.timemax / 4 * 3 * 5) {
					sprwin2.setVisible(true);
					sprwin2.setPosition(240, 160);
					sprwin2.setAction(1);
				} else if (tu.isOver && tu.isWin
						&& sprwin.getAction() == 7) {
					sprwin2.setVisible(true);
					sprwin2.setPosition(240, 160);
					sprwin2.setAction(2);
				}
			}
		 Render.drawImageNumber(gGame, imgguoguannumber, tu.timecount, 235, 163,
		 imgguoguannumber.getWidth() / 10,
		 imgguoguannumber.getHeight(),0,false,3);
		}
		// A finished challenge round shows the answer count and the gold earned on the pass panel.
		if (tu.isOver && moshi == 1 && sprpass.getAction() == 1) {
			Render.drawImageNumber(gGame, imgguoguannumber, tu.right+1, 270, 133,
					imgguoguannumber.getWidth() / 10,
					imgguoguannumber.getHeight(),0,false,3);
			Render.drawImageNumber(gGame, imgguoguannumber, getgold, 270, 178,
					imgguoguannumber.getWidth() / 10,
					imgguoguannumber.getHeight(),0,false,3);
		}
		sprmubu.paint(gGame);
		sprready.paint(gGame);
		if (whitetime > 0) {
			// Alpha is whitetime * 17, so the 15 flash ticks a bomb adds give a full 255, and 5
			// ticks left give 85.
			Render.drawArgbFill(gGame, whitetime * 17, 255, 255, 255);
		}
		sprtishi.paint(gGame);
		if (isteach) {
			// The tutorial blackout covers everything, and whitetime rises each frame so the
			// continue prompt can blink on the every-fifth-frame rule.
			Render.drawFill(gGame, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN, Color.BLACK);
			whitetime++;
			if (whitetime % 5 != 0) {
				Render.drawImage(gGame, imgcontinue, 240, 0, 17);
			}
			Render.drawImage(gGame, imgteach, 0, 320, 36);
		}
	}

	public int payinfo;

	public void pointerPayinfo() {
		// Taps are turned into key codes: KEY_LS for the left box and KEY_RS for the right.
		if (Util.isPointInclusionRect(pointerX, pointerY, 120, 170, 80, 60)) {
			keyCodePressed = MyCanvas.KEY_LS;
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 280, 170, 80, 60)) {
			keyCodePressed = MyCanvas.KEY_RS;
		}
	}

	/**
	 * Taps on the four 41-pixel rows from y 75 select an item, and the buy button acts on the
	 * selected row.
	 */
	public void pointerShop() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 25, 75, 187, 41)) {
			game.index = 0;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 25, 116, 187,
				41)) {
			game.index = 1;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 25, 157, 187,
				41)) {
			game.index = 2;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 25, 198, 187,
				41)) {
			game.index = 3;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 425, 260, 40,
				30)) {
			switch (game.index) {
			case 0:
				// Buying time needs gold for timenumber[timebuy] and fewer than five upgrades.
				// With 250 gold at timebuy 1, the price 200 leaves 50 and timebuy becomes 2.
				if (gold >= timenumber[timebuy] && timebuy < 5) {
					gold -= timenumber[timebuy];
					timebuy++;
					sprchenggong.setAction(0);
					game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
				} else {
					// sprchenggong shows action 0 after a purchase, 1 when gold is short, and 2
					// once all five are bought.
					if (timebuy < 5) {
						sprchenggong.setAction(1);
					}else{
						sprchenggong.setAction(2);
					}
				}
				sprbuy.setAction(1);
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
				break;
			// The three item rows start a paid purchase through game instead of spending gold.
			case 1:
				// 炸弹
			 game.payType = Game.PAY_GAME_3;
			 game.payMessageSend();
				System.out.println("zhadan");
				break;
			case 2:
				// 闹钟
			 game.payType = Game.PAY_GAME_2;
			 game.payMessageSend();
				System.out.println("naozhong");
				break;
			case 3:
				// 放大镜
			 game.payType = Game.PAY_GAME_1;
			 game.payMessageSend();
				System.out.println("fangdajing");
				break;
			}
		}
	}

	private void drawShop() {
		Render.drawImage(gGame, imgshopbackground, 0, 160, 6);
		Render.drawImage(gGame, imgshoptitle, 10, 0, 0);
		// A game.index of 4 is wrapped to row 0 before drawing, since only rows 0 to 3 have a
		// highlight position.
		if (game.index == 4) {
			game.index = 0;
			Render.drawImage(gGame, imgindex[game.index], 25, game.index * 41
					+ 75, 0);
		} else {
			Render.drawImage(gGame, imgindex[game.index], 25, game.index * 41
					+ 75, 0);
		}
		if (game.index == 0) {
			Render.drawImage(gGame, imgtext[game.index], 245, 255 - 30,
					0);
		} else {
			Render.drawImage(gGame, imgtext[game.index], 250, 255 - 25,
					0);
		}
		// The gold total and the next upgrade's price sit beside imgg, which is anchored at
		// 210,107.
		Render.drawImageNumber(gGame, imggoldnumber, gold, 112, 48, imggoldnumber.getWidth() / 10,
				imggoldnumber.getHeight(),0,false,3);
		Render.drawImage(gGame, imgg, 210, 107, 40);
		Render.drawImageNumber(gGame, imgtimenumber, timenumber[timebuy], 210 - imgg.getWidth(), 107,
				imgtimenumber.getWidth() / 10, imgtimenumber.getHeight(),0,false,40);
		Render.drawImageNumber(gGame, imgnumber, intzd, 420, 95, imgnumber.getWidth()/10, imgnumber.getHeight(),0,false,3);
		Render.drawImageNumber(gGame, imgnumber, intxnz, 420, 135, imgnumber.getWidth()/10, imgnumber.getHeight(),0,false,3);
		Render.drawImageNumber(gGame, imgnumber, intfdj, 420, 175, imgnumber.getWidth()/10, imgnumber.getHeight(),0,false,3);
		// On the time row, the current upgrade level, its time and the next level's time are
		// shown, the times divided by 10. This reads tu.timeup[timebuy + 1], which the round kept
		// alive.
		if (game.index == 0) {
			Render.drawImageNumber(gGame, imgtimenumber, timebuy, 313, 250, imgtimenumber.getWidth()/10, imgtimenumber.getHeight(),0,false,3);
			Render.drawImageNumber(gGame, imgtimenumber, tu.timeup[timebuy]/10, 407, 250, imgtimenumber.getWidth()/10, imgtimenumber.getHeight(),0,false,3);
			Render.drawImageNumber(gGame, imgtimenumber, tu.timeup[timebuy+1]/10, 360, 270, imgtimenumber.getWidth()/10, imgtimenumber.getHeight(),0,false,3);
		}
		sprbuy.paint(gGame);
		sprchenggong.paint(gGame, 240, 160);
		// 绘制按钮
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
	}

	private void drawMenu() {
		paintTable(0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN);
		Render.drawStringEffectStroke(gGame, "游戏菜单", 240, 5, -920774,
				-8177624, 17);
		// Centres the menu vertically: on a 320-pixel-high screen with 4 entries, h is 68 and the
		// first entry sits at (320 - 68) / 2 + 5 = 131.
		int h = game.strMenu.length * 17;
		int x = 240;
		int y = ((MyCanvas.HEIGHT_SCREEN - h) >> 1) + 5;
		for (int i = 0; i < game.strMenu.length; i++) {
			int c1, c2;
			// The selected entry is drawn white with a black stroke, and the others in the menu
			// colours.
			if (game.index == i) {
				c1 = Color.WHITE;
				c2 = Color.BLACK;

			} else {
				c1 = -920774;
				c2 = -8177624;
			}
			Render.drawStringEffectStroke(gGame, game.strMenu[i], x, y + i * 17,
					c1, c2, 17);
		}
	}

	private void drawScore() {
	}

	/**
	 * Scrolls the background, then draws each volume bar clipped to volume times bar width, under
	 * the black bar frames.
	 */
	private void drawOptions() {
		imgX++;
		if (imgX >= imgbackground.getWidth()) {
			imgX = 1;
		}
		Render.drawImageClip(gGame, imgbackground, 0, 160,
				imgX, 0, imgbackground.getWidth() - imgX, imgbackground.getHeight(),
				6);
		Render.drawImageClip(gGame, imgbackground, imgbackground.getWidth()-imgX,
				160, 0, 0, imgX, imgbackground.getHeight(), 6);

		Render.drawImage(gGame, imgtitle, 10, 0, 0);
		// 绘制按钮
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
		Render.drawImage(gGame, imgbackboard, 40, 60, 0);
		// The check skips the clipped draw when the scaled volume truncates to 0.
		if ((int) (game.mo.soundvolume * 10.0f * imgsoundbar.getWidth() / 7.0f) > 0) {
			Render.drawImageClip(gGame, imgsoundbar, 170, 110, 0, 0,
					(int) (game.mo.soundvolume * imgsoundbar.getWidth()),
					imgsoundbar.getHeight(), 0);
		}
		if ((int) (game.mo.musicvolume * 10.0f * imgmusicbar.getWidth() / 7.0f) > 0) {
			Render.drawImageClip(gGame, imgmusicbar, 170, 180, 0, 0,
					(int) (game.mo.musicvolume * imgmusicbar.getWidth()),
					imgmusicbar.getHeight(), 0);
		}
		Render.drawImage(gGame, imgblackbar, 170, 110, 0);
		Render.drawImage(gGame, imgblackbar, 170, 180, 0);
		imgmusicbar = Util.loadImage("image/options/musicbar");
		imgsoundbar = Util.loadImage("image/options/soundbar");
	}

	private void drawHelp() {
		// The help screen shares imgX with the other scrolling backgrounds.
		imgX++;
		if (imgX >= imgbackground.getWidth()) {
			imgX = 1;
		}
		Render.drawImageClip(gGame, imghelpbackground, 0, 160,
				imgX, 0, imgbackground.getWidth() - imgX, imgbackground.getHeight(),
				6);
		Render.drawImageClip(gGame, imghelpbackground, imgbackground.getWidth()-imgX,
				160, 0, 0, imgX, imgbackground.getHeight(), 6);
		
		Render.drawImage(gGame, imghelptitle, 10, 0, 0);
		// 绘制按钮
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
		// game.index is the help page, from 0 up to game.menuItemNumber; pointerHelp keeps it in
		// that range.
		Render.drawImage(gGame, imgmessage[game.index], 240, 30,
				17);
		// The left arrow is hidden on the first page and the right arrow on page menuItemNumber.
		if (game.index != 0) {
			sprHelpLeft.paint(gGame, 0, 160);
		}
		if (game.index != game.menuItemNumber) {
			sprHelpRight.paint(gGame, 480, 160);
		}
	}

	private void drawAbout() {
		// A translucent box with a white border holds the scrolling text that inputText controls.
		Render.drawFill(gGame, 50, 80, 380, 160, -2013265920);
		Render.drawRect(gGame, 52, 82, 376, 156, Color.WHITE);
		paintText(1);
		paintSoftKeyText();
	}

	private void drawLoading() {
		Render.drawImage(gGame, imgbackground, 0, 160, 6);

		// The loading strips move 2 pixels per tick and wrap at the strip width.
		imgX += 2;
		if (imgX >= imgback.getWidth()) {
			imgX = 2;
		}
		// Rows at y 250 and 290 scroll one way and rows at 270 and 300 the other, because the
		// source and destination halves are swapped.
		Render.drawImageClip(gGame, imgback, 0, 250, imgX, 0,
				imgback.getWidth() - imgX, imgback.getHeight(),
				6);
		Render.drawImageClip(gGame, imgback, imgbackground.getWidth() - imgX,
				250, 0, 0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 270, imgback.getWidth() - imgX,
				0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgX, 270, 0, 0,
				imgback.getWidth() - imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 290, imgX, 0,
				imgback.getWidth() - imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgbackground.getWidth() - imgX,
				290, 0, 0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 300, imgback.getWidth() - imgX,
				0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgX, 300, 0, 0,
				imgbackground.getWidth() - imgX, imgback.getHeight(),
				6);

		Render.drawImage(gGame, imgtitle, 10, 0, 0);
		// Four page dots, with the big dot marking the selected world.
		for (int i = 0; i < 4; i++) {
			if (i == game.index) {
				Render.drawImage(gGame, imgbig, i * 20 + 210, 15,
						3);
			} else {
				Render.drawImage(gGame, imgsmall, i * 20 + 210, 15,
						3);
			}

		}
		sprbackboard.paint(gGame, 240, 160);
		// World contents are drawn only when the board rests on action 0, 2 or 3, not during a
		// slide; a locked world (loading2jindu below 0) shows the lock.
		if (sprbackboard.getAction() == 0 || sprbackboard.getAction() == 2
				|| sprbackboard.getAction() == 3) {
			if (loading2jindu[loadingindex] >= 0) {
				Render.drawImage(gGame, imgmessage[game.index], 240, 100,
						17);
			} else {
				Render.drawImage(gGame, imgsuo, 240, 100, 17);
			}
			sprtips.paint(gGame, 240, 280);
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
	}

	private void drawLoading2() {
		Render.drawImage(gGame, imgbackground, 0, 160, 6);
		imgX += 2;
		if (imgX >= imgback.getWidth()) {
			imgX = 2;
		}
		Render.drawImageClip(gGame, imgback, 0, 250, imgX, 0,
				imgback.getWidth() - imgX, imgback.getHeight(),
				6);
		Render.drawImageClip(gGame, imgback, imgbackground.getWidth() - imgX,
				250, 0, 0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 270, imgback.getWidth() - imgX,
				0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgX, 270, 0, 0,
				imgback.getWidth() - imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 290, imgX, 0,
				imgback.getWidth() - imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgbackground.getWidth() - imgX,
				290, 0, 0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, 0, 300, imgback.getWidth() - imgX,
				0, imgX, imgback.getHeight(), 6);
		Render.drawImageClip(gGame, imgback, imgX, 300, 0, 0,
				imgbackground.getWidth() - imgX, imgback.getHeight(),
				6);

		Render.drawImage(gGame, imgtitle, 10, 0, 0);
		// Ten level cells in two rows of five, 90 pixels apart: level 7 is in row 2, column 2,
		// with its crown at x 2 * 90 + 25 = 205 and y 180.
		for (int i = 0; i < 10; i++) {
			if (i < 5) {
				// A level is open when loading2jindu[loadingindex] is at least its index. Open
				// levels get the gold crown and their category icon; locked ones get the silver
				// crown and the locked icon.
				if (loading2jindu[loadingindex] >= i) {
					Render.drawImage(gGame, imgcrown_gold, i * 90 + 25, 50,
							0);
					Render.drawImage(gGame, imgmultiply, i * 90 + 50, 55,
							0);
					// Star images hold four digits, so the width divides by 4 for ratings 0 to 3.
					Render.drawImageNumber(gGame, imgstar_num,
							loading2xing[loadingindex][i], i * 90 + 70, 55,
							imgstar_num.getWidth() / 4, imgstar_num.getHeight(),0, false, 0);
					Render.drawImage(gGame, imgmessage[i + 1], i * 90 + 50, 120,
							3);
				} else {
					Render.drawImage(gGame, imgcrown_silver, i * 90 + 25, 50,
							0);
					Render.drawImage(gGame, imgmultiply2, i * 90 + 50, 55,
							0);
					Render.drawImageNumber(gGame, imgstar_num1,
							loading2xing[loadingindex][i], i * 90 + 70, 55,
							imgstar_num1.getWidth() / 4, imgstar_num1
									.getHeight(),0, false, 0);
					Render.drawImage(gGame, imgmessage[0], i * 90 + 50, 120,
							3);
				}
			} else {
				if (loading2jindu[loadingindex] >= i) {
					Render.drawImage(gGame, imgcrown_gold, (i - 5) * 90 + 25,
							180, 0);
					Render.drawImage(gGame, imgmultiply, (i - 5) * 90 + 50,
							185, 0);
					Render.drawImageNumber(gGame, imgstar_num,
							loading2xing[loadingindex][i], (i - 5) * 90 + 70,
							185, imgstar_num.getWidth() / 4,
							imgstar_num.getHeight(),0, false, 0);
					Render.drawImage(gGame, imgmessage[i + 1],
							(i - 5) * 90 + 50, 250, 3);
				} else {
					Render.drawImage(gGame, imgcrown_silver,
							(i - 5) * 90 + 25, 180, 0);
					Render.drawImage(gGame, imgmultiply2, (i - 5) * 90 + 50,
							185, 0);
					Render.drawImageNumber(gGame, imgstar_num1,
							loading2xing[loadingindex][i], (i - 5) * 90 + 70,
							185, imgstar_num1.getWidth() / 4, imgstar_num1
									.getHeight(),0, false, 0);
					Render.drawImage(gGame, imgmessage[0], (i - 5) * 90 + 50,
							250, 3);
				}
			}
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			((ImageButton) vecImgButton.elementAt(i)).paint(gGame);
		}
	}

	private void drawPayinfo() {
		// A translucent black layer at alpha 170.
		Render.drawArgbFill(gGame, 170, 0, 0, 0);
	}

	/**
	 * Resets the counter and sets the band size and growth per tick for the chosen effect. Types 1
	 * to 5 run 7 frames and type 6 runs 15.
	 */
	private void fadeOpen(int type, boolean isIn) {
		fadeType = (byte) type;
		isFadeIn = isIn;
		isFadeOn = true;
		countFade = 0;
		switch (type) {
		// 16-pixel rows growing 2 pixels per tick: after the 8 ticks stateFade counts, 8 * 2 = 16
		// fills each row.
		case 1:
			fadeFrameNumber = 7;
			fadeUnitH = 16;
			fadeStepH = 2;
			fadeColor = Color.BLACK;
			break;
		case 2:
			fadeFrameNumber = 7;
			fadeUnitW = 16;
			fadeStepW = 2;
			fadeColor = Color.BLACK;
			break;
		// Grid bands 24 by 32 grow 3 and 4 pixels per tick, so after 8 ticks they reach 24 and 32
		// and close the grid.
		case 3:
			fadeFrameNumber = 7;
			fadeUnitW = 24;
			fadeStepW = 3;
			fadeUnitH = 32;
			fadeStepH = 4;
			fadeColor = Color.BLACK;
			break;
		case 4:
			fadeFrameNumber = 7;
			fadeUnitW = 30;
			fadeStepW = 6;
			fadeColor = Color.BLACK;
			break;
		case 5:
			fadeFrameNumber = 7;
			fadeUnitH = 32;
			fadeStepH = 8;
			fadeColor = Color.BLACK;
			break;
		// Type 6 sets only a length and colour; it uses no band sizes.
		case 6:
			fadeFrameNumber = 15;
			fadeColor = Color.BLACK;
			break;
		}
	}

	/**
	 * Zeroes every fade field so the next fadeOpen starts clean.
	 */
	private void fadeClose() {
		isFadeOn = false;
		countFade = 0;
		fadeFrameNumber = 0;
		fadeUnitW = 0;
		fadeUnitH = 0;
		fadeStepW = 0;
		fadeStepH = 0;
		fadeColor = 0;
	}

	/** 上下页渐隐 */
	private void drawEffectFade1(Canvas g, int unitSize, int stepSize, int color,
			int count, boolean isIn) {
		// Paints a band at the top of each row: fading out, it grows as count * stepSize, and
		// fading in it shrinks from unitSize by the same amount.
		int row = MyCanvas.HEIGHT_SCREEN / unitSize;
		int h;
		if (isIn) {
			h = unitSize - count * stepSize;
		} else {
			h = count * stepSize;
		}
		for (int i = 0; i < row; i++) {
			Render.drawFill(g, 0, i * unitSize, MyCanvas.WIDTH_SCREEN, h, color);
		}
	}

	/** 左右页渐隐 */
	private void drawEffectFade2(Canvas g, int unitSize, int stepSize, int color,
			int count, boolean isIn) {
		// Same as drawEffectFade1, but with vertical bands across the width.
		int col = MyCanvas.WIDTH_SCREEN / unitSize;
		int w;
		if (isIn) {
			w = unitSize - count * stepSize;
		} else {
			w = count * stepSize;
		}
		for (int i = 0; i < col; i++) {
			Render
					.drawFill(g, i * unitSize, 0, w, MyCanvas.HEIGHT_SCREEN,
							color);
		}
	}

	/** 上下页向内关闭 */
	private void drawEffectFade3(Canvas g, int unitSize, int stepSize, int color,
			int count, boolean isIn) {
		// Bands are centred in each row and start one tick later per row, so farther rows lag
		// behind.
		int row = MyCanvas.HEIGHT_SCREEN / unitSize;
		int y;
		int h;
		if (isIn) {
			y = unitSize / 2;
			for (int i = 0; i < row; i++) {
				// With unit 32, step 8 and count 3 fading in, rows 0, 1 and 2 get heights 8, 16
				// and 24.
				h = unitSize - (count - i) * stepSize;
				Render.drawFill(g, 0, i * unitSize + y - h / 2,
						MyCanvas.WIDTH_SCREEN, h, color);
			}
		} else {
			// Fading out counts rows up from the bottom: at count 3, rows 0, 1 and 2 from the
			// bottom get 24, 16 and 8 pixels.
			y = MyCanvas.HEIGHT_SCREEN - unitSize / 2;
			for (int i = 0; i < row; i++) {
				h = (count - i) * stepSize;
				Render.drawFill(g, 0, y - i * unitSize - h / 2,
						MyCanvas.WIDTH_SCREEN, h, color);
			}
		}
	}

	/** 左右页向内关闭 */
	private void drawEffectFade4(Canvas g, int unitSize, int stepSize, int color,
			int count, boolean isIn) {
		// Column version of drawEffectFade3, counting columns from the left when fading in and
		// from the right when fading out.
		int col = MyCanvas.WIDTH_SCREEN / unitSize;
		int x;
		int w;
		if (isIn) {
			x = unitSize / 2;
			for (int i = 0; i < col; i++) {
				w = unitSize - (count - i) * stepSize;
				Render.drawFill(g, i * unitSize + x - w / 2, 0, w,
						MyCanvas.HEIGHT_SCREEN, color);
			}
		} else {
			x = MyCanvas.WIDTH_SCREEN - unitSize / 2;
			for (int i = 0; i < col; i++) {
				w = (count - i) * stepSize;
				Render.drawFill(g, x - i * unitSize - w / 2, 0, w,
						MyCanvas.HEIGHT_SCREEN, color);
			}
		}
	}

	/** 向内关闭 */
	private void drawEffectFade5(Canvas g, int unitW, int stepW, int unitH,
			int stepH, int color, int count, boolean isIn) {
		// Bars of width w and height h are centred on grid lines one pixel before each cell, with
		// one extra line per direction so the far edge is also covered.
		int col = MyCanvas.WIDTH_SCREEN / unitW;
		int row = MyCanvas.HEIGHT_SCREEN / unitH;
		int w, h, x = -1, y = -1;
		if (isIn) {
			w = unitW - count * stepW;
			h = unitH - count * stepH;
		} else {
			w = count * stepW;
			h = count * stepH;
		}
		for (int i = 0; i < col + 1; i++) {
			Render.drawFill(g, i * unitW + x - w / 2, 0, w,
					MyCanvas.HEIGHT_SCREEN, color);
		}
		for (int i = 0; i < row + 1; i++) {
			Render.drawFill(g, 0, i * unitH + y - h / 2,
					MyCanvas.WIDTH_SCREEN, h, color);
		}
	}

	/** 逐渐隐藏 */
	private void drawEffectFade6(Canvas g, int color, int count, boolean isIn) {
		int step;
		if (isIn) {
			step = (fadeFrameNumber - count)
					* (65535 / fadeFrameNumber);
		} else {
			step = count * (65535 / fadeFrameNumber);
		}
		if (step < 0) { step = 0; }
	}

	/****************** update ********************/
	public final void paintUpdate(Canvas g) {
		gGame = g;

		clearScreen();
		// While paused, neither the pay overlay nor the fade is drawn.
		if (isPause) {
			drawPause();
		} else {
			switch (Game.state) {
			case Game.STATE_COPYRIGHT:
				drawCopyright();
				break;
			case Game.STATE_LOGO:
				drawLogo();
				break;
			case Game.STATE_CG:
				drawCg();
				break;
			case Game.STATE_COVER:
				drawCover();
				break;
			case Game.STATE_STANDARD:
				drawStandard();
				break;
			case Game.STATE_SHOP:
				drawShop();
				break;
			case Game.STATE_MENU:
				drawMenu();
				break;
			case Game.STATE_OPTIONS:
				drawOptions();
				break;
			case Game.STATE_HELP:
				drawHelp();
				break;
			case Game.STATE_ABOUT:
				drawAbout();
				break;
			case Game.STATE_LOADING2:
				drawLoading2();
				break;
			case Game.STATE_PAY_INFO:
				drawPayinfo();
				break;
			case Game.STATE_SCORE:
				drawScore();
				break;
			case Game.STATE_LOADING:
				drawLoading();
				break;
			}
			// The pay overlay is drawn on top of whichever screen is current.
			if(showPayInfo){
				drawPayinfo();
			}
			// The fade is drawn last so it covers the screen and the overlay.
			paintFade();
		}
	}

	/**************** state input *****************/

	private void inputText() {

		// Text paging for the about screen. Up and down scroll by the visible area less one
		// 12-pixel line, so one line stays in view across the jump; with textDrawAreaH 120 that is
		// 108 pixels. Left and right change page and return to the top. KEY_RS goes back to
		// Game.stateLast and restores the menu index.
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		case MyCanvas.KEY_NUM2:
		case MyCanvas.KEY_UP:
			if (yExcursion > 0) {
				yExcursion -= game.textDrawAreaH - 12;
			}
			break;
		case MyCanvas.KEY_NUM8:
		case MyCanvas.KEY_DOWN:
			if (yExcursion < game.strText[game.textPageIndex].length * 12
					- game.textDrawAreaH) {
				yExcursion += game.textDrawAreaH - 12;
			}
			break;
		case MyCanvas.KEY_NUM4:
		case MyCanvas.KEY_LEFT:
			if (game.textPageIndex > 0) {
				game.textPageIndex -= 1;
				yExcursion = 0;
			}
			break;
		case MyCanvas.KEY_NUM6:
		case MyCanvas.KEY_RIGHT:
			if (game.textPageIndex < game.textPageNumber - 1) {
				game.textPageIndex += 1;
				yExcursion = 0;
			}
			break;
		}
	}

	/**
	 * Resumes on OK, 5 or the left soft key, restarting music only if music is on and a player
	 * exists.
	 */
	private void keyPause() {
		// 恢复程序运行
		switch (keyCodePressed) {
		case MyCanvas.KEY_NUM5:
		case MyCanvas.KEY_OK:
		case MyCanvas.KEY_LS:
			isPause = false;
			if (game.mo.isMusicOn && game.mo.playerMusic != null) {
				game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
			}
			break;
		}
	}

	/**
	 * The left soft key moves on to the logo with a fade, and the right soft key exits the game.
	 */
	private void keyCopyright() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_LS:
			setStateAndFadeOn(Game.STATE_LOGO);
			break;
		case MyCanvas.KEY_RS:
			_Project.instance.gameExit();
			break;
		}
	}

	private void keyLogo() {
		// Ignored during the black frame that opens the logo.
		if (blacktime >= 1) {
			setStateAndFadeOn(Game.STATE_COVER);
		}
	}

	/**
	 * Any key skips the animation to the cover.
	 */
	private void keyCg() {
		setStateAndFadeOn(Game.STATE_COVER);
	}

	private void keyCover() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			// The right soft key opens the billing library's exit confirmation, which exits only
			// on confirm.
			GameInterface.exit(_Project.mContext, new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					_Project.instance.gameExit();
				}

				public void onCancelExit() {
				}
			});
			break;
		}
	}

	private void keyStandard() {
		switch (keyCodePressed) {
		// During the menu (actions 2 and 7), KEY_RS closes it with the reopening that matches the
		// music setting. During play (action 6) it opens the menu with tiaozhuan 0.
		case MyCanvas.KEY_RS:
			if(sprmubu.getAction() ==2 || sprmubu.getAction() ==7){
			if (game.mo.isMusicOn) {
				sprmubu.setAction(3);
			} else {
				sprmubu.setAction(8);
			}
			}else if(sprmubu.getAction() == 6){
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
				tiaozhuan = 0;
				sprmubu.setAction(0);
			}
			break;
		}
	}

	private void keyMenu() {
	}

	/**
	 * The right soft key returns to the previous state and restores its menu selection.
	 */
	private void keyScore() {

		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	private void keyOptions() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.stateLast);
			break;
		}
	}

	private void keyHelp() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.stateLast);
			break;
		}
	}

	private void keyAbout() {
		inputText();
	}

	/**
	 * Backing out of world select always goes to the cover.
	 */
	private void keyLoading() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.STATE_COVER);
			break;
		}
	}

	/**
	 * Backing out of level select returns to world select.
	 */
	private void keyLoading2() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.STATE_LOADING);
			break;
		}
	}

	private void keyShop() {
		switch (keyCodePressed) {
		case MyCanvas.KEY_RS:
			setStateAndFadeOn(Game.stateLast);
			break;
		}
	}

	private void keyPayinfo(){
		
	}
	
	private void pointerPause() {
		// Any tap becomes KEY_OK, one of the keys keyPause resumes on.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN)) {
			keyCodePressed = MyCanvas.KEY_OK;
		}
	}

	private void pointerCopyright() {
		// The bottom-left box becomes KEY_LS, which moves on to the logo, and the box at x 200
		// becomes KEY_RS, which exits.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			keyCodePressed = MyCanvas.KEY_LS;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40,
				35)) {
			keyCodePressed = MyCanvas.KEY_RS;
		}
	}

	/**
	 * A tap on the logo switches straight to the cover, not by way of keyLogo.
	 */
	private void pointerLogo() {
		if (blacktime>=1) {
			setStateAndFadeOn(Game.STATE_COVER);
		}
	}

	/**
	 * Any tap becomes KEY_OK; inputUpdate handles keys after pointers in the same pass, so keyCg
	 * moves to the cover at once.
	 */
	private void pointerCg() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, MyCanvas.WIDTH_SCREEN, MyCanvas.HEIGHT_SCREEN)) {
			keyCodePressed = MyCanvas.KEY_OK;
		}
	}

	private void pointerCover() {
		// Taps on the mascot play its tap animation (action 2), which logicCover returns to 0 when
		// it ends; they are ignored while the quit dialog is open.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 144, 150, 110)&&!isBack ) {
			sprpolo.setAction(2);
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 65, 254, 85,
				66)&&!isBack) {
			sprpolo.setAction(2);
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 0, 20, 80, 80)) {
			// Each bag sends one of two pay types, the first-purchase one (PAY_NEW_1 or
			// PAY_SUPER_1) while isFirstNew or isFirstSuper is still set.
			if(isFirstNew){
				game.payType = Game.PAY_NEW_1;
				game.payMessageSend();
			}else{
				game.payType = Game.PAY_NEW_2;
				game.payMessageSend();
			}
			// 新手包
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 90, 20, 80, 80)) {
			if(isFirstSuper){
				game.payType = Game.PAY_SUPER_1;
				game.payMessageSend();
				
			}else{
				game.payType = Game.PAY_SUPER_2;
				game.payMessageSend();
			}
			// 超值包
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 240, 0, 80, 30)) {
			// 更多游戏
			 GameInterface.viewMoreGames(_Project.mContext);
		}

	}

	private void pointerStandard() {
		// While the tutorial shows, a tap only dismisses it and resets whitetime.
		if(isteach){
			whitetime = 0;
			isteach = false;
		}else{
		// The tip dialog takes taps first: action 2 sends logicStandard to the shop, and action 3
		// closes the dialog.
		if (sprtishi.getVisible()&& sprtishi.getAction()==1) {
			if (Util.isPointInclusionRect(pointerX, pointerY, 140, 150, 60, 40)) {
				sprtishi.setAction(2);
			} else if (Util.isPointInclusionRect(pointerX, pointerY, 285, 150,
					60, 40)) {
				sprtishi.setAction(3); // 继续游戏
			}
		} else if (sprjiangli.getAction() == 4) {
			// A tap while the chest rolls stops it and awards the prize at once.
			getgift();
		} else if (!sprjiangli.getVisible()) {
			// Play taps count only during the running round (curtain action 6), with no bomb and
			// no white flash.
			if (!tu.isOver&&sprmubu.getAction()==6 && !sprzhadan.getVisible()&&whitetime==0) {
				// The top-centre box closes the curtain with tiaozhuan 0, which opens the in-round
				// menu.
				if (Util.isPointInclusionRect(pointerX, pointerY, 210, 0, 50,
						65)) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
					tiaozhuan = 0;
					sprmubu.setAction(0);
				} else if (Util
						.isPointInclusionRect(pointerX, pointerY, 420, 35, 60, 60)
						&& sprgift.getVisible()) {
					// 宝箱
					jianglitime = 0;
					// Opening the chest resets jianglitime, so the next chest appears once
					// stateUpdate has counted back up to 6000.
					sprgift.setVisible(false);
					sprjiangli.setVisible(true);
					sprjiangli.setAction(4);
					sprjiangli.setPosition(240, 160);
					if (spreyes.getAction() != 1) {
						spreyes.setAction(1);
					}
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 330,
						275, 40, 45) && tu.foundcount != tu.budingcount) {
					// Item buttons work only while answers remain; each uses one of the stock, or
					// starts a purchase when the stock is 0.
					if(intfdj > 0){
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_3);
						sprfdj.setAction(1);
						boolean isR = false;
						// isR makes the loop reveal only the first hidden answer, counting it as
						// found.
						for (int i = 0; i < tu.sprRight.length; i++) {
							if (!tu.sprRight[i].getVisible() && !isR) {
								tu.foundcount++;
								isR = true;
								tu.sprRight[i].setVisible(true);
								// Marks the answer at the centre of its region, 32 pixels lower,
								// the same placement the bomb's reveal uses.
								tu.sprRight[i].setPosition(
										tu.budingX[i] + tu.imgs[i].getWidth() / 2,
										tu.budingY[i] + 32 + tu.imgs[i].getHeight() / 2);
							}
						}
						// The item is spent only if an answer was actually revealed.
						if(isR){
							intfdj--;
							game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
						}
						if(spreyes.getAction()!=1){
							spreyes.setAction(1);
						}
						intshan = 0;
					}else if(intfdj ==0){
						game.payType = Game.PAY_GAME_1;
						game.payMessageSend();
					}
					// 放大镜
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 370,
						275, 30, 45)&& tu.foundcount != tu.budingcount) {
					// The clock needs its icon at rest (action 2) and refills the whole time bar.
					if(intxnz > 0 && sprxnz.getAction()==2){
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_4);
					sprxnz.setAction(3);
					intxnz--;
					game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
					tu.time = tu.timemax;
					if(spreyes.getAction()!=1){
						spreyes.setAction(1);
					}
					}else if(intxnz == 0){
						game.payType = Game.PAY_GAME_2;
						game.payMessageSend();
					}
					// 闹钟
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 400,
						275, 30, 45)&& tu.foundcount != tu.budingcount) {
					// The bomb only starts the explosion sprite; logicStandard turns its end into
					// the white flash and the full reveal.
					if(intzd > 0 && !sprzhadan.getVisible() && whitetime==0){
						intzd--;
					sprzd.setAction(5);
					game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
					sprzhadan.setVisible(true);
					sprzhadan.setAction(0);
					sprzhadan.setPosition(240, 160);
					intshan = 0;
					// 炸弹
					}else if(intzd == 0){
						game.payType = Game.PAY_GAME_3;
						game.payMessageSend();
					}
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 430,
						275, 45, 45)) {
					// Opens the shop; setStateAndUpdateRes keeps the round for the return.
					setStateAndFadeOn(Game.STATE_SHOP); // 商店
				} else if(!tu.isOver){
					// Any other tap in the play area goes to the round as a guess.
					tu.pointerTu(pointerX, pointerY);
				}
			} else if(sprmubu.getAction() ==2 ||
					sprmubu.getAction() ==7){
				// In-round menu buttons, live while the curtain rests on menu action 2 or 7.
				if (Util.isPointInclusionRect(pointerX, pointerY, 90, 215, 50, 65)) {
					// 声音
					if(game.mo.isMusicOn){
						// isMusicOn is set true for the voiceStart call and back to false, so the
						// negation after the if leaves it true; the pause branch leaves it false.
						game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
						sprmubu.setAction(7);
					}else{
						game.mo.isMusicOn =true;
						game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
						sprmubu.setAction(2);
						game.mo.isMusicOn = false;
					}
					game.mo.isMusicOn =!game.mo.isMusicOn;
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 140, 215, 60, 65)) {
					// Restarting from play to play releases and re-creates the whole screen,
					// because only shop and help returns keep the round.
					setStateAndFadeOn(Game.STATE_STANDARD);
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 200, 215, 65, 65)) {
					// Resume reopens the curtain through action 3 or 8, whichever matches the
					// music setting.
					if(game.mo.isMusicOn){
						sprmubu.setAction(3);
					}else{
						sprmubu.setAction(8);
					}
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 265, 215, 65, 65)) {
					// 帮助
					setStateAndFadeOn(Game.STATE_HELP);
				} else if (Util.isPointInclusionRect(pointerX, pointerY, 330, 215, 60, 65)) {
					setStateAndFadeOn(Game.STATE_COVER);
				}
			}
			// End-of-round buttons are checked after the branches above on the same tap; normal
			// mode handles them once the rating overlay shows.
			if (this.moshi == 0) {
				if (sprwin2.getVisible()) {
					if (loading2index < 9) {
						// Winning on a world's current frontier level unlocks the next level, but
						// only in paid play.
						if (isPay && loading2index >= loading2jindu[loadingindex]) {
							loading2jindu[loadingindex] = loading2index + 1;
						}
					} else {
						// Clearing level 9 marks the world as 10, fully done, and unlocks the next
						// world if it was still -1.
						loading2jindu[loadingindex] = 10;
						if(loading2jindu[3] < 9){
						if (loading2jindu[loadingindex + 1] == -1) {
							loading2jindu[loadingindex + 1]++;
							 Countly.sharedInstance().recordEvent("通过" + (loading2jindu[loadingindex + 1]+1) + "大关"+(loading2jindu[loadingindex]+1)
							 + "小关", 1);
						}
						}
					}
					// Stars by score, only ever raised. For timemax 600, timecount 750 to 1500
					// gives 1, 1500 to 2250 gives 2, and 2250 or more gives 3; at exactly 1500 the
					// first branch wins.
					if (tu.timecount >= tu.timemax / 4 * 5
							&& tu.timecount <= tu.timemax / 2 * 5) {
						if (loading2xing[loadingindex][loading2index] < 1) {
							loading2xing[loadingindex][loading2index] = 1;
						}
					} else if (tu.timecount >= tu.timemax / 2 * 5
							&& tu.timecount <= tu.timemax / 4 * 3 * 5) {
						if (loading2xing[loadingindex][loading2index] < 2) {
							loading2xing[loadingindex][loading2index] = 2;
						}
					} else if (tu.timecount >= tu.timemax / 4 * 3 * 5) {
						if (loading2xing[loadingindex][loading2index] < 3) {
							loading2xing[loadingindex][loading2index] = 3;
						}
					}
					// In unpaid play, the button at 220,240 sends PAY_ACTIVATION instead of
					// advancing. Through the else chain, the advance branch further down can only
					// match when isPay is set.
					if (!isPay
							&& 
							Util.isPointInclusionRect(pointerX, pointerY, 220, 240, 50,50)) {
						game.payType = Game.PAY_ACTIVATION;
						game.payMessageSend();
					}else
					if (Util.isPointInclusionRect(pointerX, pointerY, 170, 200,
							55, 50)) {
						// The left result button closes the curtain towards the cover, and the
						// right one towards a replay.
						tiaozhuan = 2;
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					} else if (Util.isPointInclusionRect(pointerX, pointerY, 260,
							200, 55, 50)) {
						tiaozhuan = 1;
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 220, 240,
							50, 50) && sprmubu.getAction() != 0) {
						// Next advances the level, moves past level 9 to the next world's level 0,
						// and returns to the cover after the last world's last level.
						if (loading2index < 9) {
							loading2index++;
							tiaozhuan = 1;
						} else {
							if (loadingindex < 3) {
								loading2index = 0;
								loadingindex++;
								tiaozhuan = 1;
							} else {
								tiaozhuan = 2;
							}
						}
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						sprmubu.setAction(0);
					}
					
				} else if (tu.isOver && !tu.isWin
						&& sprfail.getAction() == 1) {
					// A lost normal round offers only the cover and replay buttons, once the fail
					// animation rests on action 1.
					if (Util.isPointInclusionRect(pointerX, pointerY, 170, 200,
							55, 50)) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						tiaozhuan = 2;
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					} else if (Util.isPointInclusionRect(pointerX, pointerY, 260,
							200, 55, 50)) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						tiaozhuan = 1;
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					}
				}
			} else {
				// A finished challenge round offers the same two buttons once the pass animation
				// rests on action 1.
				if(tu.isOver && sprpass.getAction() == 1){
					if (Util.isPointInclusionRect(pointerX, pointerY, 170, 200,
							55, 50)) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						tiaozhuan = 2;
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					} else if (Util.isPointInclusionRect(pointerX, pointerY, 260,
							200, 55, 50)) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
						tiaozhuan = 1;
						if (sprmubu.getAction() != 0) {
							sprmubu.setAction(0);
						}
					}
				}
			}
		}
		}
	}

	private void pointerMenu() {
	}

	private void pointerOptions() {
		// Any tap on the options screen turns music back on.
		if (!game.mo.isMusicOn) {
			game.mo.isMusicOn = true;
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
		}
		if (Util.isPointInclusionRect(pointerX, pointerY, 170, 110,
				imgsoundbar.getWidth(), imgsoundbar.getHeight())) {
			// The tap is converted to layout pixels by dividing by scaleWidth, then measured from
			// the bar's start at 170. With scaleWidth 2 and pointerX 540, that is 270 - 170 = 100,
			// or 0.5 of a 200-pixel bar.
			game.mo.setsoundvolume((pointerX/_Project.instance.canvas.scaleWidth -170.0f)
					/ imgsoundbar.getWidth());
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 170, 180,
				imgsoundbar.getWidth(), imgsoundbar.getHeight())) {
			game.mo.setmusicvolume((pointerX/ _Project.instance.canvas.scaleWidth -170.0f)
					/ imgsoundbar.getWidth());
		}
	}

	private void pointerHelp() {
		// Side taps turn the page, undoing any step past page 0 or page menuItemNumber.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 80, 80, 160)) {
			game.index--;
			if (game.index < 0) {
				game.index++;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 400, 80, 80,
				160)) {
			game.index++;
			if (game.index > game.menuItemNumber) {
				game.index--;
			}
		}
	}

	private void pointerAbout() {
	}

	private void pointerScore() {
	}

	private void pointerLoading() {
	}

	private void pointerLoading2() {
		// Ten cells match drawLoading2's grid. A tap always stores its level in loading2index, but
		// starts play only if the level is unlocked.
		if (Util.isPointInclusionRect(pointerX, pointerY, 5, 50, 90, 160)) {
			loading2index = 0;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				// Clearing isLogicOn skips the next logic tick, which stateUpdate uses to turn it
				// back on, and makes ontouchLoading2 ignore buttons during that tick.
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 95, 50, 90,
				160)) {
			loading2index = 1;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 185, 50, 90,
				160)) {
			loading2index = 2;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 275, 50, 90,
				160)) {
			loading2index = 3;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 365, 50, 90,
				160)) {
			loading2index = 4;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 5, 160, 90, 160)) {
			loading2index = 5;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util
				.isPointInclusionRect(pointerX, pointerY, 95, 160, 90, 160)) {
			loading2index = 6;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 185, 160, 90,
				160)) {
			loading2index = 7;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 275, 160, 90,
				160)) {
			loading2index = 8;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 365, 160, 90,
				160)) {
			loading2index = 9;
			if (loading2index <= loading2jindu[loadingindex]) {
				setStateAndFadeOn(Game.STATE_STANDARD);
				Game.isLogicOn = false;
			}
		}
		// Any tap on this screen selects normal mode.
		moshi = 0;
	}

	public void keyPressed(int code) {
		// Input is only latched here and consumed by inputUpdate on the next logic pass; a value
		// of 0 means "nothing pending".
		keyCodePressed = code;
	}

	public void keyReleased(int code) {
		keyCodeReleased = code;
	}

	private int keyCodePressed;
	private int keyCodeReleased;
	private int pointerX;
	private int pointerY;

	public void pointerPressed(int x, int y) {
		// inputUpdate treats a 0 coordinate as "no tap", so a press exactly on x 0 or y 0 is
		// ignored.
		pointerX = x;
		pointerY = y;
	}

	public void pointerReleased(int x, int y) {
		// Release clears the latched point, so a press not consumed before release is dropped.
		pointerX = 0;
		pointerY = 0;
	}

	public void move(int intX, MotionEvent event) {
		// A horizontal drag on world select steps game.index by one, starting the board's slide
		// animations. A drag past an end plays a bounce (6 at the end, 5 at the start), and
		// loadingindex follows the selection.
		if (Game.state == Game.STATE_LOADING) {
			// The forward slide uses action 1 below menuItemNumber - 1 and action 7 for the last
			// step onto menuItemNumber; the checks against the other slide actions stop one drag
			// from stepping twice.
			if (intX > 5 && sprbackboard.getAction() != 1
					&& game.index < game.menuItemNumber - 1) {
				sprbackboard.setAction(1);
				game.index++;
			} else if (intX > 5 && sprbackboard.getAction() != 7
					&& game.index == game.menuItemNumber - 1 && sprbackboard.getAction() != 1) {
				sprbackboard.setAction(7);
				game.index++;
				
			} else if (intX > 5 && sprbackboard.getAction() != 6
					&& game.index == game.menuItemNumber && sprbackboard.getAction() != 7 && sprbackboard.getAction() != 1) {
				sprbackboard.setAction(6);
			}
			// Backward steps use action 4 above index 1 and action 8 for the step onto index 0.
			if (intX < -5 && sprbackboard.getAction() != 4 && game.index > 1) {
				sprbackboard.setAction(4);
				game.index--;
			} else if (intX < -5 && sprbackboard.getAction() != 8
					&& sprbackboard.getAction() != 4 && game.index == 1) {
				game.index--;
				sprbackboard.setAction(8);
			} else if (intX < -5 && sprbackboard.getAction() !=5
					&& game.index == 0 && sprbackboard.getAction() != 8
					&& sprbackboard.getAction() != 4 ) {
				sprbackboard.setAction(5);
			}
			loadingindex = game.index;
		}
		if( Game.state == Game.STATE_OPTIONS && !isFadeOn && !isPause){
			// Dragging inside a volume bar moves it by intX, and a negative intX raises the
			// volume.
			if(event.getX()> 170.0f * _Project.instance.canvas.scaleWidth
					&&event.getX()<(imgsoundbar.getWidth()+170)*_Project.instance.canvas.scaleWidth
					&&event.getY()>110.0f*_Project.instance.canvas.scaleHeight
					&&event.getY()<(imgsoundbar.getHeight()+110)*_Project.instance.canvas.scaleHeight){
				// The new value is (volume * w - intX) / w, clamped to 0..1. With w 200, volume
				// 0.5 and intX -30, it gives 130 / 200 = 0.65; an intX that would pass 200 is cut
				// to give exactly 1.
				if(game.mo.soundvolume * imgsoundbar.getWidth()-intX > imgsoundbar.getWidth()){
					intX = (int) (game.mo.soundvolume * imgsoundbar.getWidth())-imgsoundbar.getWidth();
				}
				if(game.mo.soundvolume * imgsoundbar.getWidth()-intX <0.0f){
					intX = (int) (game.mo.soundvolume * imgsoundbar.getWidth());
				}
				game.mo.setsoundvolume((game.mo.soundvolume * imgsoundbar.getWidth()-intX)
						/ imgsoundbar.getWidth());
			}
			if(event.getX()> 170.0f * _Project.instance.canvas.scaleWidth
					&&event.getX()<(imgsoundbar.getWidth()+170)*_Project.instance.canvas.scaleWidth
					&&event.getY()>180.0f*_Project.instance.canvas.scaleHeight
					&&event.getY()<(imgsoundbar.getHeight()+180)*_Project.instance.canvas.scaleHeight){
				// Same drag handling for the music bar, measured with the sound bar's width.
				if(game.mo.musicvolume * imgsoundbar.getWidth()-intX > imgsoundbar.getWidth()){
					intX = (int) (game.mo.musicvolume * imgsoundbar.getWidth())-imgsoundbar.getWidth();
				}
				intX = game.mo.musicvolume * imgsoundbar.getWidth()-intX <0.0f?(int) (game.mo.musicvolume * imgsoundbar.getWidth()):intX;
				game.mo.setmusicvolume((game.mo.musicvolume * imgsoundbar.getWidth()-intX) / imgsoundbar.getWidth());
				
			}
		}
	}

	public void up(MotionEvent event) {
		if (Game.state == Game.STATE_LOADING && !isFadeOn && !isPause) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Lifting a finger over the board opens level select for an unlocked world,
				// without a fade.
				if (event.getX() > 120.0f * _Project.instance.canvas.scaleWidth
						&& event.getX() < 350.0f * _Project.instance.canvas.scaleWidth
						&& event.getY() > 40.0f	* _Project.instance.canvas.scaleHeight
						&& event.getY() < 280.0f * _Project.instance.canvas.scaleHeight) {
					loadingindex = game.index;
					if (loading2jindu[loadingindex] >= 0) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
						setStateAndUpdateRes(Game.STATE_LOADING2);
					}
				}
			}
		}
	}

	public final void inputUpdate() {
		// While a fade runs, all latched input is discarded so nothing acts on the screen being
		// swapped.
		if (isFadeOn && !isPause) {
			keyCodePressed = 0;
			keyCodeReleased = 0;
			pointerX = 0;
			pointerY = 0;
		} else if (isPause) {
			// 处理指针事件
			if (pointerX != 0 && pointerY != 0) {
				// While paused, any tap becomes KEY_OK through pointerPause and is then handled by
				// keyPause below in the same pass.
				pointerPause();
				pointerX = 0;
				pointerY = 0;
			}
			// 处理按键事件
			if (keyCodePressed != 0) {
				keyPause();
				keyCodePressed = 0;
			}
		} else {
			// 处理指针事件
			if (pointerX != 0 && pointerY != 0) {
				// With the pay overlay up, a tap is turned into a soft key and then discarded, and
				// the method returns before any state handler runs.
				if(showPayInfo){
					pointerPayinfo();
					pointerX = 0;
					pointerY = 0;	
					keyPayinfo();
					keyCodePressed = 0;
					return;
				}				
				// Pointers are handled before keys, so pointer handlers that set keyCodePressed
				// have that key handled in the same pass.
				switch (Game.state) {
				case Game.STATE_COPYRIGHT:
					pointerCopyright();
					break;
				case Game.STATE_LOGO:
					pointerLogo();
					break;
				case Game.STATE_CG:
					pointerCg();
					break;
				case Game.STATE_COVER:
					pointerCover();
					break;
				case Game.STATE_STANDARD:
					pointerStandard();
					break;
				case Game.STATE_SHOP:
					pointerShop();
					break;
				case Game.STATE_MENU:
					pointerMenu();
					break;
				case Game.STATE_OPTIONS:
					pointerOptions();
					break;
				case Game.STATE_HELP:
					pointerHelp();
					break;
				case Game.STATE_ABOUT:
					pointerAbout();
					break;
				case Game.STATE_LOADING2:
					pointerLoading2();
					break;
				case Game.STATE_PAY_INFO:
					pointerPayinfo();
					break;
				case Game.STATE_SCORE:
					pointerScore();
					break;
				case Game.STATE_LOADING:
					pointerLoading();
					break;
				}
				pointerX = 0;
				pointerY = 0;
			}

			// 处理按键事件
			if (keyCodePressed != 0) {
				// Keys are left latched while the pay overlay shows and handled once it clears.
				if(showPayInfo){
					return;
				}
				switch (Game.state) {
				case Game.STATE_COPYRIGHT:
					keyCopyright();
					break;
				case Game.STATE_LOGO:
					keyLogo();
					break;
				case Game.STATE_CG:
					keyCg();
					break;
				case Game.STATE_COVER:
					keyCover();
					break;
				case Game.STATE_STANDARD:
					keyStandard();
					break;
				case Game.STATE_SHOP:
					keyShop();
					break;
				case Game.STATE_MENU:
					keyMenu();
					break;
				case Game.STATE_OPTIONS:
					keyOptions();
					break;
				case Game.STATE_HELP:
					keyHelp();
					break;
				case Game.STATE_ABOUT:
					keyAbout();
					break;
				case Game.STATE_LOADING2:
					keyLoading2();
					break;
				case Game.STATE_PAY_INFO:
					keyPayinfo();
					break;
				case Game.STATE_SCORE:
					keyScore();
					break;
				case Game.STATE_LOADING:
					keyLoading();
					break;
				}
				keyCodePressed = 0;
			}

			// Only the play screen reacts to key releases.
			if (keyCodeReleased != 0) {
				switch (Game.state) {
				case Game.STATE_STANDARD:
					keyStandard();
					break;
				}
				keyCodeReleased = 0;
			}
		}
	}

	/**************** state update *****************/

	private void stateFade() {
		if (isFadeOn) {
			// countFade climbs to fadeFrameNumber + 1, so type 1 covers the screen over 8 ticks
			// and the next tick acts.
			if (countFade <= fadeFrameNumber) {
				countFade++;
			} else {
				// The end of a fade-in closes the fade; the end of a fade-out swaps state and
				// starts the same effect fading in.
				if (isFadeIn) {
					fadeClose();
				} else {
					// Game.STATE_NULL as stateNext means no switch; the fade simply reverses.
					if (Game.stateNext != Game.STATE_NULL) {
						setStateAndUpdateRes(Game.stateNext);
					}
					fadeOpen(fadeType, true);
				}
			}
		}
	}

	private void logicPause() {
	}

	private void logicLogo() {
		// The logo screen starts its music once game.count reaches 30.
		game.count++;
		if(game.count==30){
			game.mo.voiceStart(MyOption.VOICE_TYPE_MUSIC);
		}
	}

	private void logicCg() {
		// The animation lasts 30 ticks, matching the countdown drawCg shows.
		if (game.count < 30) {
			game.count++;
		} else {
			setStateAndFadeOn(Game.STATE_COVER);
		}
	}

	private void logicCover() {
		polotime++;
		// Every 50 ticks the idle mascot plays action 1; actions 1 and 2 return to 0 when they
		// finish.
		if(sprpolo.getAction() == 0 && polotime % 50 == 0){
			sprpolo.setAction(1);
		}
		if(sprpolo.getAction() == 1 && sprpolo.getActionPlayOver()){
			sprpolo.setAction(0);
		}
		if(sprpolo.getAction() == 2 && sprpolo.getActionPlayOver()){
			sprpolo.setAction(0);
		}
		// Every 50 ticks the cover picks a new random message.
		game.count++;
		if (game.count % 50 == 0) {
			messageindex = Util.getRandomInt(3);
		}
	}

	private void logicStandard() {
		// Nothing in the round advances while the tutorial overlay shows.
		if(!isteach){
		if(!tu.isOver){
		// The hint animation and the clock animation at tu.time 100 play only while the round
		// runs.
		intshan ++;
		if(intshan >=100){
			intshan = 0;
			sprfdj.setAction(1);
		}
		if(tu.time ==100){
			sprxnz.setAction(3);
		}
		}
		// Reward panels other than the rolling chest hide when their animation ends; a chest that
		// finishes rolling awards itself.
		if(sprjiangli.getVisible()&&sprjiangli.getAction() != 4&&sprjiangli.getActionPlayOver()){
			sprjiangli.setVisible(false);
		}
		if(sprjiangli.getVisible()&&sprjiangli.getAction() == 4&&sprjiangli.getActionPlayOver()){
			getgift();
		}
		// tu raises one-shot flags for right and wrong guesses, and they are cleared here once
		// their sound has been played.
		if(tu.ismusicright){
			tu.ismusicright = false;
			game.mo.voiceStartSound(MyOption.VOICE_SOUND_5);
		}
		if(tu.ismusicwrong){
			tu.ismusicwrong =false;
			game.mo.voiceStartSound(MyOption.VOICE_SOUND_6);
		}
		if(tu.clearcount==4){
			game.mo.voiceStartSound(MyOption.VOICE_SOUND_7);
		}
		if(sprfdj.getAction() ==1&&sprfdj.getActionPlayOver()){
			sprfdj.setAction(0);
		}
		if(sprxnz.getAction() ==3&&sprxnz.getActionPlayOver()){
			sprxnz.setAction(2);
		}
		if(sprzd.getAction() ==5&&sprzd.getActionPlayOver()){
			sprzd.setAction(4);
		}
		// jianglitime stays at jianglitimemax until the chest is opened, so the chest keeps
		// reappearing each tick until then.
		if(jianglitime == jianglitimemax){
			sprgift.setVisible(true);
			sprgift.setPosition(455, 72);
		}
		// The effect and bomb sprites hide when they finish; the bomb's end adds 15 ticks of white
		// flash.
		if (sprpeng.getVisible()&&sprpeng.getActionPlayOver()){
			sprpeng.setVisible(false);
		}
		if(sprzhadan.getVisible()&& sprzhadan.getActionPlayOver()){
			sprzhadan.setVisible(false);
			whitetime =whitetime + 15;
			game.mo.voiceStartSound(MyOption.VOICE_SOUND_10);
		}
		if(whitetime >0){
			whitetime--;
			// 炸弹白屏结束后显示全部答案
			if(whitetime == 0){
				for (int i = 0; i < tu.sprRight.length; i++) {
					if (!tu.sprRight[i].getVisible()) {
						tu.sprRight[i].setVisible(true);
						tu.sprRight[i].setPosition(
								tu.budingX[i] + tu.imgs[i].getWidth() / 2,
									tu.budingY[i] + 32 + tu.imgs[i].getHeight() / 2);
					}
				}
				// Counts every answer as found, matching the reveal loop above. The item taps
				// compare tu.foundcount with tu.budingcount, so this also disables them.
				tu.foundcount = tu.budingcount;
				if(spreyes.getAction()!=1){
					spreyes.setAction(1);
				}
			}
			// The round timer stops during the flash, while the bomb plays, and while a reward
			// panel shows.
			tu.istimecount = false;
		}else if(!sprzhadan.getVisible()){
			tu.istimecount = true;
		}else{
			tu.istimecount = false;
		}
		if(sprjiangli.getVisible()){
			tu.istimecount = false;
		}
		if (tu.isOver) {
			// A finished round pauses the music; normal mode then steps through the win or fail
			// animation, and challenge mode through the pass animation.
			game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
			if (this.moshi == 0) {
				if (tu.isWin) {
					// The win animation climbs in pairs: odd actions wait on a score threshold,
					// and even actions play a star effect at x 190, 240 or 290 before the next
					// step.
					if (!sprwin.getVisible()) {
						sprwin.setVisible(true);
						sprwin.setPosition(240, 160);
						sprwin.setAction(0);
					} else if (sprwin.getAction() == 0
							&& sprwin.getActionPlayOver()) {
						game.mo.voiceStartSound(MyOption.VOICE_SOUND_2);
						sprwin.setAction(1);
					} else if (sprwin.getAction() == 1
							&& sprwin.getActionPlayOver()) {
						// With timemax 600, the first star needs timecount above 750, the second
						// above 1500 and the third above 2250; timemax is divided before
						// multiplying.
						if (tu.timecount > tu.timemax / 4 * 5) {
							sprwin.setAction(2);
							sprpeng.setVisible(true);
							sprpeng.setAction(0);
							sprpeng.setPosition(190, 130);
						}
					} else if (sprwin.getAction() == 2
							&& sprwin.getActionPlayOver()) {
						sprwin.setAction(3);
					} else if (sprwin.getAction() == 3
							&& sprwin.getActionPlayOver()) {
						if (tu.timecount > tu.timemax / 2 * 5) {
							sprwin.setAction(4);
							sprpeng.setVisible(true);
							sprpeng.setAction(0);
							sprpeng.setPosition(240, 125);
						}
					} else if (sprwin.getAction() == 4
							&& sprwin.getActionPlayOver()) {
						sprwin.setAction(5);
					} else if (sprwin.getAction() == 5
							&& sprwin.getActionPlayOver()) {
						if (tu.timecount > tu.timemax / 4 * 3 * 5) {
							sprwin.setAction(6);
							sprpeng.setVisible(true);
							sprpeng.setAction(0);
							sprpeng.setPosition(290, 130);
						}
					} else if (sprwin.getAction() == 6
							&& sprwin.getActionPlayOver()) {
						sprwin.setAction(7);
					}

				} else {
					// A loss shows the fail panel, which rests on action 1 once its intro ends.
					if (!sprfail.getVisible()) {
						sprfail.setVisible(true);
						sprfail.setPosition(240, 160);
						sprfail.setAction(0);
					} else if (sprfail.getAction() == 0
							&& sprfail.getActionPlayOver()) {
						sprfail.setAction(1);
					}

				}
			} else {
				if (!sprpass.getVisible()) {
					// Gold paid for a challenge round is (right - 4) / 3 + 1 once right reaches 4:
					// 4 gives 1 and 10 gives 3. The sprpass visibility check credits it once.
					if(tu.right >=4){
					getgold = (tu.right-4)/3+1;}
					 gold += getgold;
					game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
					sprpass.setVisible(true);
					sprpass.setAction(0);
					sprpass.setPosition(240, 160);
				} else if (sprpass.getAction() == 0
						&& sprpass.getActionPlayOver()) {
					sprpass.setAction(1);
				}
			}
		}
		// The start sound plays on the second tick the ready sprite is visible.
		if (sprready.getVisible()) {
			readycount++;
			if (readycount == 2) {
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_1);
			}
		}
		// When the ready animation ends, the curtain is unpaused so its opening action 5 plays.
		if (sprready.getActionPlayOver()) {
			sprready.setVisible(false);
			sprmubu.setActionPlayPause(false);
		}
		// Curtain phases: 5 opening leads to 6 playing, and 0 closing leads to the menu or to a
		// transition according to tiaozhuan.
		if (sprmubu.getAction() == 5) {
			if (sprmubu.getActionPlayOver()) {
				sprmubu.setAction(6);
			}
		} else if (sprmubu.getAction() == 0) {
			if (sprmubu.getActionPlayOver()) {
				// Case 0 opens the menu through action 1 or 9, which rest at 2 or 7 depending on
				// music; both jump choices play action 4 before switching.
				switch (tiaozhuan) {
				case 0:
					if (game.mo.isMusicOn) {
						sprmubu.setAction(1);
					} else {
						sprmubu.setAction(9);
					}
					break;
				case TIAOZHUANSTANDARD:
					sprmubu.setAction(4);
					break;
				case TIAOZHUANCOVER:
					sprmubu.setAction(4);
					break;
				}

			}
		} else if (sprmubu.getAction() == 1) {
			if (sprmubu.getActionPlayOver()) {
				sprmubu.setAction(2);
			}
		} else if (sprmubu.getAction() == 9) {
			if (sprmubu.getActionPlayOver()) {
				sprmubu.setAction(7);
			}
		} else if (sprmubu.getAction() == 8) {
			if (sprmubu.getActionPlayOver()) {
				// The resume actions 3 and 8 reopen through action 5 with the curtain sound.
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
				sprmubu.setAction(5);
			}
		} else if (sprmubu.getAction() == 3) {
			if (sprmubu.getActionPlayOver()) {
				game.mo.voiceStartSound(MyOption.VOICE_SOUND_8);
				sprmubu.setAction(5);
			}
		} else if (sprmubu.getAction() == 6) {
			// While playing, the tip dialog advances through its actions, and tu.logic runs only
			// when no tip is visible.
			if ((sprtishi.getAction() == 0) && sprtishi.getActionPlayOver()) {
				sprtishi.setAction(1);
			} else if ((sprtishi.getAction() == 2) && sprtishi.getActionPlayOver()){
				sprtishi.setAction(1);
				sprtishi.setVisible(false);
				setStateAndFadeOn(Game.STATE_SHOP);
			} else if ((sprtishi.getAction() == 3) && sprtishi.getActionPlayOver()){
				sprtishi.setAction(1);
				sprtishi.setVisible(false);
			} else if(!sprtishi.getVisible()) {
				tu.logic();
			}
		} else if (sprmubu.getAction() == 4) {
			if (sprmubu.getActionPlayOver()) {
				// Once action 4 ends, the chosen screen is loaded behind a fade.
				switch (tiaozhuan) {
				case TIAOZHUANSTANDARD:
					setStateAndFadeOn(Game.STATE_STANDARD);
					break;
				case TIAOZHUANCOVER:
					setStateAndFadeOn(Game.STATE_COVER);
					break;
				}

			}
		}
	}
	}

	/**
	 * Starts full, so the chest appears at the start of the first round; opening it restarts the
	 * count.
	 */
	private int jianglitime = 6000;
	private final int jianglitimemax = 6000;

	private void logicMenu() {
	}

	private void logicOptions() {
		game.count++;
	}

	private void logicHelp() {
		game.count++;
	}

	private void logicAbout() {
	}

	/**
	 * Whichever slide or bounce just finished, the board settles on 0 for the first world, 3 for
	 * index 3, and 2 otherwise, the only actions drawLoading shows contents on.
	 */
	private void logicLoading() {
		if (sprbackboard.getAction() == 1
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
		if (sprbackboard.getAction() == 4
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
		if (sprbackboard.getAction() == 5
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
		if (sprbackboard.getAction() == 6
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
		if (sprbackboard.getAction() == 7
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
		if (sprbackboard.getAction() == 8
				&& sprbackboard.getActionPlayOver()) {
			if (game.index == 0) {
				sprbackboard.setAction(0);
			} else if (game.index == 3) {
				sprbackboard.setAction(3);
			} else {
				sprbackboard.setAction(2);
			}
		}
	}

	/**
	 * Minute of the hour at which the last chest was opened; getgift records it and saves.
	 */
	public static int lastminute;
	/**
	 * While set, the cover's bag taps send the first-purchase pay types PAY_NEW_1 and PAY_SUPER_1.
	 */
	public static boolean isFirstNew =true;
	public static boolean isFirstSuper =true;
	/**
	 * Gates challenge mode, level unlocking, and the choice of xmldata over xmldata1.
	 */
	public static boolean isPay;
	private void logicLoading2() {
	}

	/**
	 * The result and buy animations return to rest when they finish.
	 */
	private void logicShop() {
		if (sprchenggong.getVisible()
				&& sprchenggong.getActionPlayOver()) {
			sprchenggong.setVisible(false);
		}
		if (sprbuy.getAction() == 1 && sprbuy.getActionPlayOver()) {
			sprbuy.setAction(0);
		}
	}

	private void logicPayinfo() {
	}

	/**
	 * Splits a string into lines no wider than width, measured with MyCanvas.paint.
	 */
	private String[] strcut(String str, int width) {
		return Util.getStringSub(MyCanvas.paint, str, width);
	}

	public final void stateUpdate() {
		// The chest timer advances every tick in every state, so time spent in menus counts
		// towards the next chest.
		if(jianglitime<jianglitimemax){
			jianglitime++;
		}
		// A tick with isLogicOn cleared is spent only re-enabling it, which delays logic by one
		// frame.
		if (Game.isLogicOn) {
			if (isPause) {
				logicPause();
			} else {
				// State logic is frozen during fades; only stateFade advances.
				if (!isFadeOn) {
					switch (Game.state) {
					case Game.STATE_LOGO:
						logicLogo();
						ontouchLogo();
						break;
					case Game.STATE_CG:
						logicCg();
						break;
					case Game.STATE_COVER:
						ontouchCover();
						logicCover();
						break;
					case Game.STATE_STANDARD:
						logicStandard();
						ontouchStandard();
						break;
					case Game.STATE_SHOP:
						ontouchShop();
						logicShop();
						break;
					case Game.STATE_MENU:
						logicMenu();
						break;
					case Game.STATE_OPTIONS:
						logicOptions();
						ontouchOptions();
						break;
					case Game.STATE_HELP:
						ontouchHelp();
						logicHelp();
						break;
					case Game.STATE_ABOUT:
						logicAbout();
						break;
					case Game.STATE_LOADING2:
						ontouchLoading2();
						logicLoading2();
						break;
					case Game.STATE_PAY_INFO:
						logicPayinfo();
						break;
					case Game.STATE_LOADING:
						logicLoading();
						ontouchLoading();
						break;
					}
				}
				stateFade();
			}
		} else {
			Game.isLogicOn = true;
		}
	}

	public Bitmap imgcover;

	public Bitmap imglogo;
	public Bitmap imglogo_s;

	public Bitmap imgcontinue;

	private Bitmap imgduck;
	private Bitmap imgduck2;
	private Bitmap imgtunumber;
	private Bitmap imgtufuhao;
	private Bitmap imgmiaonumber;
	private Bitmap imgguoguannumber;
	private Bitmap imgdaojunumber;
	private Bitmap imgjianglinumber;
	private Bitmap imgsuo;
	private Bitmap imgbig;
	private Bitmap imgsmall;
	private Bitmap imgstar_num;
	private Bitmap imgstar_num1;
	private Bitmap imgcrown_gold;
	private Bitmap imgcrown_silver;
	private Bitmap imgmultiply;
	private Bitmap imgmultiply2;

	private Bitmap imgsoundbar;
	private Bitmap imgmusicbar;
	private Bitmap imgblackbar;
	private Bitmap imgbackboard;
	private Bitmap imgg;
	private Bitmap imgnumber;
	private Bitmap imggoldnumber;
	private Bitmap imgtimenumber;
	private Bitmap[] imgindex;
	private Bitmap[] imgtext;
	private Bitmap imgstar;
	private Bitmap[] imgmessage;
	private Bitmap imgteach;
	private Bitmap imgpolo_says;
	private Bitmap imgtitle2;

	/**
	 * Picture category per world (row) and level (column). Each row is a permutation of 0 to 9, so
	 * every world uses each category once.
	 */
	private int[][] zhongleiicon = { { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 },
			{ 5, 8, 1, 4, 2, 7, 9, 6, 3, 0 }, { 0, 6, 4, 2, 8, 1, 9, 7, 3, 5 },
			{ 6, 3, 7, 1, 0, 4, 5, 9, 2, 8 } };
	/**
	 * Table rows whose category matches the current level, filled in createStateRes before
	 * shuffling.
	 */
	private int[] leibieindex;
	private Bitmap imgquit_back;
	private Bitmap imgweijihuo;

	int offX = 0, offY = 0;

	/**
	 * While set, the pay overlay is drawn and inputUpdate swallows taps and holds back keys.
	 */
	private boolean showPayInfo;
	ToolFile toolFile = new ToolFile();

	public Bitmap createImageFromFile(DataInputStream dis, String dataName) {
		// Reads the named ".png" entry from the stream and decodes it;
		// BitmapFactory.decodeByteArray returns null if the bytes are not an image.
		byte[] buffer = toolFile.fileReadData(dis, dataName + ".png");
		return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
	}

	/**
	 * Same as above, with the entry taken from the ".bmi" archive named by fileName.
	 */
	public Bitmap createImageFromFile(String fileName, String dataName) {
		byte buff[] = toolFile
				.fileReadData(fileName + ".bmi", dataName + ".png");
		return BitmapFactory.decodeByteArray(buff, 0, buff.length);
	}

	/**
	 * Buttons of the current screen. setMotionEvent feeds them touches, and the ontouch methods
	 * poll isOver and reset it once handled.
	 */
	public Vector vecImgButton = new Vector();

	public SpriteX sprchenggong;
	/**
	 * Ticks left for the not-activated notice; while it is above 0, ontouchCover ignores buttons.
	 */
	private int intweijihuo;
	/**
	 * Quit dialog flag: drawCover shows the backdrop and pointerCover ignores mascot taps while it
	 * is set.
	 */
	private boolean isBack;
	private SpriteX spreyes;
	private SpriteX sprbuy;
	private SpriteX sprpeng;

	private void ontouchLogo() {

	}

	/**
	 * Per world, the highest unlocked level index: -1 locked, 0 to 9 partly open, and 10 once
	 * level 9 is cleared.
	 */
	public static int[] loading2jindu = new int[4];
	/**
	 * Star rating, 0 to 3, for each world's ten levels.
	 */
	public static int[][] loading2xing = { new int[10], new int[10],
			new int[10], new int[10] };
	/**
	 * Selected world (0 to 3) and level (0 to 9), shared by world select, level select and the
	 * play screen.
	 */
	public static int loadingindex;
	public static int loading2index;

	private void ontouchCover() {
		// Buttons are ignored during fades, while paused, and while the not-activated notice
		// shows.
		if (isFadeOn || isPause) {
			return;
		}
		if (intweijihuo > 0) {
			return;
		}
		// Only the first pressed button found is handled, and its isOver is cleared so it fires
		// once.
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					GameInterface.exit(_Project.mContext,
							new GameInterface.GameExitCallback() {
								public void onConfirmExit() {
									_Project.instance.gameExit();
								}

								public void onCancelExit() {
								}
							});
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					return;
				} else if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_TYPE1) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					// 进入普通模式
					setStateAndFadeOn(Game.STATE_LOADING);
					return;
				} else if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_TYPE2) {
					// Challenge mode needs isPay; otherwise the tap shows the not-activated notice
					// for five ticks.
					if(isPay){					
					moshi = 1;
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.STATE_STANDARD);
					}else{
						((ImageButton) vecImgButton.elementAt(i)).isOver = false;
						intweijihuo = 5;
					}
					// 进入挑战模式
					return;
				} else if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_TYPE3) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.STATE_OPTIONS);
					return;
				} else if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_TYPE4) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.STATE_HELP);
					return;
				} else if(((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_NEW ||
						((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_SUPER){
					// Ids without a handler on this screen are ignored.
					return;
				}else if(((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_YES){
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					return;
				}else if(((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_NO){
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					// No closes the quit dialog: the yes and no buttons are hidden, and the
					// other buttons accept clicks again.
					isBack = false;
					for (int j = 0; j < vecImgButton.size(); j++) {
						if(((ImageButton) vecImgButton.elementAt(j)).Id != ConstantManager.BUTTON_YES
								&& ((ImageButton) vecImgButton.elementAt(j)).Id != ConstantManager.BUTTON_NO){
							((ImageButton) vecImgButton.elementAt(j)).setClick(true);
						}else{
						((ImageButton) vecImgButton.elementAt(j)).setVisible(false);	
						}
					}
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					return;
				}
			}
		}
	}

	/**
	 * The back button returns to the state before help.
	 */
	private void ontouchHelp() {
		if (isFadeOn || isPause) {
			return;
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.stateLast);
					return;
				}
			}
		}
	}

	/**
	 * The back button goes to the cover.
	 */
	private void ontouchLoading() {
		if (isFadeOn || isPause) {
			return;
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.STATE_COVER);
					return;
				}
			}
		}
	}

	private void ontouchLoading2() {
		if (isFadeOn || isPause) {
			return;
		}
		// Skips the tick pointerLoading2 flagged after starting a level, so a button press in that
		// same tick does nothing.
		if (!Game.isLogicOn) {
			return;
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.STATE_LOADING);
					return;
				}
			}
		}
	}

	/**
	 * The back button returns to the state that opened the shop, usually play.
	 */
	private void ontouchShop() {
		if (isFadeOn || isPause) {
			return;
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.stateLast);
					return;
				}
			}
		}
	}

	/**
	 * The back button returns to the previous state.
	 */
	private void ontouchOptions() {
		if (isFadeOn || isPause) {
			return;
		}
		for (int i = 0; i < vecImgButton.size(); i++) {
			if (((ImageButton) vecImgButton.elementAt(i)).isOver) {
				if (((ImageButton) vecImgButton.elementAt(i)).Id == ConstantManager.BUTTON_QUIT) {
					game.mo.voiceStartSound(MyOption.VOICE_SOUND_9);
					((ImageButton) vecImgButton.elementAt(i)).isOver = false;
					setStateAndFadeOn(Game.stateLast);
					return;
				}
			}
		}
	}

	private void ontouchStandard() {
	}

	private void ontouchCg() {
	}

	/**
	 * The five table rows picked for the current level; createStateRes overwrites all five each
	 * time.
	 */
	public static int[] endindex = { 0, 1, 2, 3, 4 };

	private void getgift() {
		boolean isdaoju;
		int shuliangnumber;
		// Treating Util.getRandomInt(n) as a draw from 0 to n - 1, as the 0..2 switches here do,
		// one draw in six gives items and the rest give gold.
		if (Util.getRandomInt(6) > 0) {
			isdaoju = false;
		} else {
			isdaoju = true;
		}
		if (isdaoju) {
			// A draw of 8 gives bombs, 5 to 7 clocks, and 0 to 4 magnifiers; the count follows the
			// same split, 3, 2 or 1.
			int zhongleinumber = Util.getRandomInt(9);
			if (zhongleinumber > 7) {
				sprjiangli.setAction(2);
				shuliangnumber = Util.getRandomInt(9);
				if (shuliangnumber > 7) {
					jianglinumber = 3;
				} else if (shuliangnumber > 4) {
					jianglinumber = 2;
				} else {
					jianglinumber = 1;
				}
				intzd = intzd + jianglinumber;
			} else if (zhongleinumber > 4) {
				sprjiangli.setAction(1);
				shuliangnumber = Util.getRandomInt(9);
				if (shuliangnumber > 7) {
					jianglinumber = 3;
				} else if (shuliangnumber > 4) {
					jianglinumber = 2;
				} else {
					jianglinumber = 1;
				}
				intxnz = intxnz + jianglinumber;
			} else {
				sprjiangli.setAction(0);
				shuliangnumber = Util.getRandomInt(9);
				if (shuliangnumber > 7) {
					jianglinumber = 3;
				} else if (shuliangnumber > 4) {
					jianglinumber = 2;
				} else {
					jianglinumber = 1;
				}
				intfdj = intfdj + jianglinumber;
			}
		} else {
			// Gold from a draw out of 77: 75 or 76 gives 5, 70 to 74 gives 4, 60 to 69 gives 3, 40
			// to 59 gives 2, and below 40 gives 1.
			shuliangnumber = Util.getRandomInt(77);
			sprjiangli.setAction(3);
			if (shuliangnumber > 74) {
				jianglinumber = 5;
			} else if (shuliangnumber > 69) {
				jianglinumber = 4;
			} else if (shuliangnumber > 59) {
				jianglinumber = 3;
			} else if (shuliangnumber > 39) {
				jianglinumber = 2;
			} else {
				jianglinumber = 1;
			}
			gold = gold + jianglinumber;
		}
		// The reward action set above chooses the panel, and the new totals are saved straight
		// away.
		lastminute =  Calendar.getInstance().get(Calendar.MINUTE);
		game.mo.saveData(MyOption.RMS_DATA_ALWAYS, game);
	}

	private int jianglinumber;
	
	/**
	 * Returns a shuffled 0..numI-1. Each position is swapped with a random one, so the result is
	 * always a permutation; for numI 3 it could be {2, 0, 1}.
	 */
	private int[] getnewindex(int numI) {
		int[] newindex = new int[numI];
		for (byte i = 0; i < numI; i++) {
			newindex[i] = i;
		}
		for (int i = 0; i < numI; i++) {
			byte index = (byte) Util.getRandomInt(numI);
			if (i != index) {
				int temp = newindex[i];
				newindex[i] = newindex[index];
				newindex[index] = temp;
			}
		}
		return newindex;
	}

	/**
	 * Touches reach the buttons only while logic runs and no fade or pause is active.
	 */
	public void setMotionEvent(MotionEvent event) {
		if (Game.isLogicOn && !isFadeOn && !isPause) {
			for (int i = 0; i < vecImgButton.size(); i++) {
				((ImageButton) vecImgButton.elementAt(i))
						.setMotionEvent(event);
			}
		}

	}
}
