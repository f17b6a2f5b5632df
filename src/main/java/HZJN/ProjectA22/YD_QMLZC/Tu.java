/*
 * Runs one find-the-patches picture: the same background is drawn twice side by side, the patch
 * images are laid over the left copy only, and a tap inside a patch rectangle in either copy marks
 * that patch found. The constructor loads the first picture and sets the clock. pointerTu handles
 * taps, and paint draws everything and advances the one-shot marker animations. logic runs once
 * per frame for the clock, the eye sprite and level progress. When every patch is found, logic
 * sets isPass, waits 36 frames and then either marks the game won or calls newTu to swap in the
 * next picture, and the eye and score sprites passed in by the caller are driven throughout.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Render;
import com.android.engine.tools.Util;

public class Tu {
    public static final int tupianshu = 48;
    public boolean ismusicwrong;
    public boolean ismusicright;
    public int foundcount;
    public Bitmap imgBack;
    public Bitmap[] imgs;
    public SpriteX sprRight[];
    private SpriteX sprWrong;
    private XmlData xmldata;
    private SpriteX spreyes;
    private SpriteX sprpeng;
    private SpriteX sprnext;
    public Bitmap imgclear;
    public Bitmap imgmiss;
    public int budingindex[];
    public int budingX[];
    public int budingY[];
    public int budingW[];
    public int budingH[];
    public int budingcount;
    public int right;
    public boolean isWin;
    public boolean isOver;
    private int eyecount;
    public int timecount;
    public int time;
    public int timemax;
    /**
     * The left copy of the picture sits at (0,32) and is 237 by 230; the right copy starts
     * imgW+imgM further right, at x = 243.
     */
    private static final int imgX = 0;
    private static final int imgY = 32;
    private static final int imgW = 237;
    private static final int imgH = 230;
    private static final int imgM = 6;
    public int life;
    private int Wincount;
    private boolean isPass;
    public int clearcount;
    public int moshi;
    public boolean istimecount;
    private int timebuy;
    /**
     * Extra ticks indexed by timebuy, added to jichutime (450): timebuy 3 gives 300+450 = 750
     * ticks.
     */
    public int[] timeup={0,50,100,200,300,450,450};
    private final int jichutime=450;
    private int WrongX,WrongY;

    /**
     * Loads row index of xmldata with budingcount patches in shuffled order; budingcount must be
     * at most 5 because budingindex has only 5 slots.
     */
    public Tu(int index, int budingcount, XmlData xmldata, int moshi, int timebuy, SpriteX spreyes, SpriteX sprpeng) {
        Log.i("index:" + index, "index:" + index);
        sprnext = new SpriteX(new SpriteData("image/standard/next.sprite", Util.loadImage("image/standard/next")));
        sprnext.setVisible(false);
        this.moshi = moshi;
        this.spreyes = spreyes;
        this.sprpeng = sprpeng;
        this.timebuy = timebuy;
        timecount = 0;
        imgclear = Util.loadImage("image/standard/clear");
        imgmiss = Util.loadImage("image/standard/game_miss");
        // life is set only for moshi 0, and logic uses life only in that mode.
        if (moshi == 0) {
            life = 1;
        }
        budingindex = new int[5];
        for (int i = 0; i < budingcount; i++) {
            budingindex[i] = i;
        }

        // getnewindex ignores the filled values and returns a shuffled 0..4, so patch i takes the
        // data of slot budingindex[i]; with fewer than 5 patches, which slots go unused is random
        // too.
        budingindex = getnewindex(budingindex);
        budingX = new int[budingcount];
        budingY = new int[budingcount];
        budingW = new int[budingcount];
        budingH = new int[budingcount];
        this.budingcount = budingcount;
        this.xmldata = xmldata;
        for (int i = 0; i < budingcount; i++) {
            // Each slot owns four int columns starting at 2: slot 3 reads x, y, w, h from columns
            // 14, 15, 16 and 17 of row index.
            budingX[i] = xmldata.getIntData(budingindex[i] * 4 + 2, index);
            budingY[i] = xmldata.getIntData(budingindex[i] * 4 + 3, index);
            budingW[i] = xmldata.getIntData(budingindex[i] * 4 + 4, index);
            budingH[i] = xmldata.getIntData(budingindex[i] * 4 + 5, index);
        }

        // Column 0 of row index is the image name prefix; suffix 0 is the background and suffix
        // k+1 is the patch image for slot k.
        imgBack = Util.loadJPGImage("image/main/" + xmldata.getStringData(0, index) + 0);


        sprRight = new SpriteX[budingcount];
        for (int i = 0; i < sprRight.length; i++) {
            sprRight[i] = new SpriteX(new SpriteData("image/standard/right.sprite", Util.loadImage("image/standard/right")));
            sprRight[i].setVisible(false);
        }
        sprWrong = new SpriteX(new SpriteData("image/standard/wrong.sprite", Util.loadImage("image/standard/wrong")));
        sprWrong.setVisible(false);
        imgs = new Bitmap[budingcount];
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = Util.loadJPGImage("image/main/" + xmldata.getStringData(0, index) + (budingindex[i] + 1));
        }
        // Example: timebuy 2 gives 100+450 = 550 ticks, doubled to 1100 when MyView.isPay is
        // false.
        timemax = timeup[timebuy]+jichutime;
        if (!MyView.isPay) {
            timemax=timemax*2;
        }
            time = timemax;
    }

    /**
     * Taps are ignored while the next sprite shows, during a pass, while the miss marker is still
     * visible, or outside both picture rectangles.
     */
    public void pointerTu(int px, int py) {

        if ((!sprnext.getVisible() && !this.isPass && Util.isPointInclusionRect(px, py, imgX, imgY, imgW, imgH))
                || (!sprnext.getVisible() && !this.isPass && Util.isPointInclusionRect(px, py, imgX + imgW + imgM, imgY, imgW, imgH))) {
            if (!sprWrong.getVisible()) {
                boolean isMiss = true;
                for (int i = 0; i < budingcount; i++) {
                    // A patch counts in either copy by shifting its rectangle 243 to the right;
                    // found patches are skipped, and a tap over overlapping patches finds each of
                    // them in the same call.
                    if (((Util.isPointInclusionRect(px, py, budingX[i] + imgX, budingY[i] + imgY, budingW[i], budingH[i]))
                            || (Util.isPointInclusionRect(px, py, budingX[i] + imgX + imgW + imgM, budingY[i] + imgY, budingW[i], budingH[i])))
                            && !sprRight[i].getVisible()) {
                        MyView.intshan = 0;
                        foundcount++;
                        isMiss = false;
                        ismusicright=true;
                        sprpeng.setVisible(true);
                        sprpeng.setAction(0);
                        // The score sprite steps 28 pixels per find: the third find puts it at x =
                        // 2*28+24 = 80.
                        sprpeng.setPosition((foundcount - 1) * 28 + 24, 300);
                        sprRight[i].setVisible(true);
                        // The marker is centred on the patch in the left copy, using the patch
                        // image size rather than budingW and budingH.
                        sprRight[i].setPosition(budingX[i] + imgX + imgs[i].getWidth() / 2
                                , budingY[i] + imgY + imgs[i].getHeight() / 2);
                        sprRight[i].setAction(0);
                        // Action 1 is set only if not already playing, so a second hit does not
                        // restart the eye animation.
                        if (spreyes.getAction() != 1) {
                            spreyes.setAction(1);
                        }
                    }
                }
                // isMiss stays true only when no patch was hit.
                if (isMiss) {
                    if (spreyes.getAction() != 3) {
                        spreyes.setAction(3);
                    }
                    sprWrong.setVisible(true);
                    ismusicwrong=true;
                    // Both branches take 20 ticks off, and time is floored at 0 so logic sees
                    // expiry on its next run.
                    if (moshi == 0) {
                        this.time -= 20;
                    } else {
                        this.time -= 20;
                    }
                    if (time < 0) {
                        time = 0;
                    }
                    // The miss marker's position is the tap divided by the canvas scale factors.
                    WrongX=(int) (px/ _Project.instance.canvas.scaleWidth);
                    WrongY=(int) (py/ _Project.instance.canvas.scaleHeight);
                    sprWrong.setPosition(WrongX, WrongY);
                    sprWrong.setAction(0);
                }
            }

        }
    }

    /**
     * Draw order sets the layering: backgrounds, patches on the left copy, found markers, miss
     * marker, next sprite, and finally the miss label on top.
     */
    public void paint(Canvas g) {
        Render.drawImage(g, imgBack, imgX, imgY, 0);
        Render.drawImage(g, imgBack, imgX + imgW + imgM, imgY, 0);
        for (int i = 0; i < budingcount; i++) {
            Render.drawImage(g, imgs[i], budingX[i] + imgX, budingY[i] + imgY, 0);
        }

        for (int i = 0; i < sprRight.length; i++) {
            // A found marker plays action 0 once, then switches to action 1 for the rest of the
            // picture.
            if (sprRight[i].getVisible() && sprRight[i].getAction() == 0 && sprRight[i].getActionPlayOver()) {
                sprRight[i].setAction(1);
            }
            sprRight[i].paint(g);
        }

        // The miss marker hides itself when its animation ends, which also lets pointerTu accept
        // taps again.
        if (sprWrong.getVisible() && sprWrong.getActionPlayOver()) {
            sprWrong.setVisible(false);
        }
        sprWrong.paint(g);


        // The next sprite appears only once clearcount has counted down to 0, and not when right
        // is 4 unless moshi is 1.
        if (isPass && clearcount == 0) {
            if ((!sprnext.getVisible() && right != 4) || (moshi == 1&&!sprnext.getVisible())) {
                sprnext.setVisible(true);
                sprnext.setPosition(240, 160);
                sprnext.setAction(0);
            }

        }
        sprnext.paint(g);
        if (sprWrong.getVisible()) {
            // The label sits 50 pixels above the miss marker, drawn with anchor 3.
            Render.drawImage(g, imgmiss, sprWrong.getX(), sprWrong.getY() - 50, 3);
        }

    }

    /**
     * Order matters here: the expiry check uses the clock just decremented, and the pass handling
     * at the end may replace the whole picture.
     */
    public void logic() {
        if (sprnext.getVisible() && sprnext.getActionPlayOver()) {
            sprnext.setVisible(false);
            // When not paid, the frame ends right after the pay request, skipping the clock, eye
            // and progress steps for this frame.
            if(!MyView.isPay)
			{
                _Project.instance.canvas.game.payType=Game.PAY_ACTIVATION;
                _Project.instance.canvas.game.payMessageSend();
                return;
			}
        }
        if (!isOver && !isPass) {
            // Eye states: actions 0, 1 and 3 fall into 4 when they finish, and 4 returns to 0
            // after 51 frames in it.
            if (spreyes.getAction() == 4) {
                eyecount++;
                if (eyecount > 50) {
                    eyecount = 0;
                    spreyes.setAction(0);
                }
            } else {
                eyecount = 0;
            }

            if (spreyes.getAction() == 3 && spreyes.getActionPlayOver()) {
                spreyes.setAction(4);
            } else if (spreyes.getAction() == 1 && spreyes.getActionPlayOver()) {
                spreyes.setAction(4);
            } else if (spreyes.getAction() == 0 && spreyes.getActionPlayOver()) {
                spreyes.setAction(4);
            }
            // The clock loses one tick per frame, only while istimecount is set and the next
            // sprite is hidden.
            if (istimecount && !sprnext.getVisible()) {
                this.time--;
            }
        } else if (isOver) {
            if (moshi == 0) {
                if (isWin) {
                    if (spreyes.getAction() != 2) {
                        spreyes.setAction(2);
                    }
                } else {
                    if (spreyes.getAction() != 3) {
                        spreyes.setAction(3);
                    }
                }
            } else {
                if (spreyes.getAction() != 2) {
                    spreyes.setAction(2);
                }
            }
        }


        // This check runs every frame while time stays at 0; since life starts at 1, the first
        // expiry in moshi 0 ends the game as lost.
        if (time <= 0) {
            if (moshi == 0) {
                life--;
                if (life <= 0) {
                    isWin = false;
                    isOver = true;
                }
            } else {
                isOver = true;
            }

        }
        // clearcount gets 5 added once per pass and loses 1 per frame from that same frame, so it
        // reaches 0 five frames after the last find.
        if (!isOver && foundcount == sprRight.length) {
            if (!isPass) {
                clearcount = 5+clearcount;
                isPass = true;
            }
            if (clearcount > 0) {
                clearcount--;
            }
        }
        if (isPass) {
            Wincount++;
			// Wincount passes 35 on the 36th frame of the pass, and only then is the picture
			// changed.
			if (Wincount>35) {
                Wincount=0;
                isPass=false;
                if (moshi == 0) {
                    // In moshi 0, right counts completed pictures and 4 is the last; the remaining
                    // time is added to timecount in both branches.
                    if (right == 4) {
                        isWin = true;
                        isOver = true;
                        timecount=timecount+time;
                    } else {
                        timecount=timecount+time;
                        right++;
                        // The next row comes from MyView.endindex and its patch count from
                        // MyView.loadingindex+2.
                        newTu(MyView.endindex[right], MyView.loadingindex+2, xmldata);
                    }
                } else {
                    timecount=timecount+time;
                    right++;
                    // Other modes pick a random row within the length of int column 0 and always
                    // use 5 patches.
                    newTu(Util.getRandomInt(xmldata.getIntDataArray(0).length), 5, xmldata);
                }
			}
        }
    }

    /**
     * Recycles the old bitmaps, draws a new patch order, rebuilds the found markers and resets
     * foundcount and the clock.
     */
    private void newTu(int index, int budingcount, XmlData xmldata) {
        Log.i("index:" + index, "index:" + index);
        foundcount = 0;

        // Old bitmaps are recycled before the arrays are replaced, so nothing else may still draw
        // them.
        Render.recycle(imgBack);
        for (int i = 0; i < imgs.length; i++) {
            Render.recycle(imgs[i]);
        }
        for (int i = 0; i < sprRight.length; i++) {
            sprRight[i] = null;
        }

        sprRight = null;
        budingindex = new int[5];
        for (int i = 0; i < budingcount; i++) {
            budingindex[i] = i;
        }
        budingindex = getnewindex(budingindex);

        budingX = new int[budingcount];
        budingY = new int[budingcount];
        budingW = new int[budingcount];
        budingH = new int[budingcount];
        this.budingcount = budingcount;
        for (int i = 0; i < budingcount; i++) {
            budingX[i] = xmldata.getIntData(budingindex[i] * 4 + 2, index);
            budingY[i] = xmldata.getIntData(budingindex[i] * 4 + 3, index);
            budingW[i] = xmldata.getIntData(budingindex[i] * 4 + 4, index);
            budingH[i] = xmldata.getIntData(budingindex[i] * 4 + 5, index);
        }
        sprRight = new SpriteX[budingcount];
        for (int i = 0; i < sprRight.length; i++) {
            sprRight[i] = new SpriteX(new SpriteData("image/standard/right.sprite", Util.loadImage("image/standard/right")));
            sprRight[i].setVisible(false);
        }

        imgBack = Util.loadJPGImage("image/main/" + xmldata.getStringData(0, index) + 0);
        imgs = new Bitmap[budingcount];
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = Util.loadJPGImage("image/main/" + xmldata.getStringData(0, index) + (budingindex[i] + 1));
        }
        // moshi 0 resets to the full budget without the unpaid doubling; other modes lose 10 ticks
        // per completed picture, down to a floor of timeup[timebuy]+50. With timebuy 0, right 3
        // gives 450-30 = 420, while right 40 gives 50 and hits the floor.
        if (moshi == 0) {
            Log.i("timebuy:" + timebuy, "timebuy:" + timebuy);
            timemax = timeup[timebuy]+jichutime;
            time = timemax;
        } else {
            if (jichutime - right * 10 <= timeup[timebuy]+50) {
                timemax = timeup[timebuy]+50;
            } else {
                timemax = jichutime - right * 10 + timeup[timebuy];
            }
            time = timemax;
        }
    }

    /**
     * Returns a new permutation of 0..length-1 of the same length, never reading the argument's
     * values; each position swaps with a random one, which needs getRandomInt(n) to stay in
     * 0..n-1.
     */
    public int[] getnewindex(int[] index) {//将所有的index的位置随机
        int[] temp = new int[index.length];
        for (int i = 0; i < index.length; i++) {
            temp[i] = i;
        }
        for (int i = 0; i < index.length; i++) {
            int b = Util.getRandomInt(index.length);
            int t = temp[i];
            temp[i] = temp[b];
            temp[b] = t;
        }
        return temp;
    }
}
