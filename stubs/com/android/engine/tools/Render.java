package com.android.engine.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): draws on the game's canvas.
 * Anchors are J2ME's: 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM; 0 is top-left.
 */
public class Render {
	private static Paint paint = new Paint();

	public static void setPaint(Paint _paint) {
		paint = _paint;
	}

	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & 1) != 0) {
			return x - w / 2;
		}
		return (anchor & 8) != 0 ? x - w : x;
	}

	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & 2) != 0) {
			return y - h / 2;
		}
		return (anchor & 32) != 0 ? y - h : y;
	}

	public static void drawImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		g.drawBitmap(img, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
	}

	/** Draws the part clipX, clipY, clipW, clipH of img, anchored at x, y by the part's size. */
	public static void drawImageClip(Canvas g, Bitmap img, int x, int y, int clipX, int clipY,
			int clipW, int clipH, int anchor) {
		if (clipW <= 0 || clipH <= 0) {
			return;
		}
		int dx = anchorX(x, clipW, anchor);
		int dy = anchorY(y, clipH, anchor);
		g.drawBitmap(img, new Rect(clipX, clipY, clipX + clipW, clipY + clipH),
				new Rect(dx, dy, dx + clipW, dy + clipH), null);
	}

	/**
	 * Draws number with digits cut from a strip of cells cellW wide, space pixels apart; the
	 * anchor places the whole number. The game passes false for the last flag, which this
	 * stand-in does not use.
	 */
	public static void drawImageNumber(Canvas g, Bitmap digits, int number, int x, int y,
			int cellW, int cellH, int space, boolean unused, int anchor) {
		String text = String.valueOf(number);
		int w = text.length() * (cellW + space) - space;
		int dx = anchorX(x, w, anchor);
		int dy = anchorY(y, cellH, anchor);
		for (int i = 0; i < text.length(); i++) {
			drawImageClip(g, digits, dx + i * (cellW + space), dy, (text.charAt(i) - '0') * cellW, 0,
					cellW, cellH, 0);
		}
	}

	public static void drawFill(Canvas g, int x, int y, int w, int h, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		g.drawRect(x, y, x + w, y + h, paint);
	}

	/** Fills the whole frame. */
	public static void drawArgbFill(Canvas g, int a, int r, int gr, int b) {
		g.drawARGB(a, r, gr, b);
	}

	public static void drawLine(Canvas g, int x1, int y1, int x2, int y2, int color) {
		paint.setColor(color);
		g.drawLine(x1, y1, x2, y2, paint);
	}

	public static void drawRect(Canvas g, int x, int y, int w, int h, int color) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		g.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public static void drawString(Canvas g, String s, int x, int y, int color, int anchor) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int h = (int) (metrics.descent - metrics.ascent);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		g.drawText(s, anchorX(x, (int) paint.measureText(s), anchor),
				anchorY(y, h, anchor) - metrics.ascent, paint);
	}

	/** The text drawn in color over a one-pixel outline in strokeColor. */
	public static void drawStringEffectStroke(Canvas g, String s, int x, int y, int color,
			int strokeColor, int anchor) {
		drawString(g, s, x - 1, y, strokeColor, anchor);
		drawString(g, s, x + 1, y, strokeColor, anchor);
		drawString(g, s, x, y - 1, strokeColor, anchor);
		drawString(g, s, x, y + 1, strokeColor, anchor);
		drawString(g, s, x, y, color, anchor);
	}

	/** Frees a bitmap; null and already freed ones are passed over. */
	public static void recycle(Bitmap img) {
		if (img != null && !img.isRecycled()) {
			img.recycle();
		}
	}
}
