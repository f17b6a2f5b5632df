package com.android.engine.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): a sprite on screen. Its
 * action plays one frame each time it is painted, centred on its position, and holds the last
 * frame once it has shown.
 */
public class SpriteX {
	private final SpriteData data;
	private int action;
	private int frame;
	private boolean isPlayOver;
	private boolean isPause;
	private boolean isVisible = true;
	private int x;
	private int y;

	public SpriteX(SpriteData _data) {
		data = _data;
	}

	public void setAction(int _action) {
		action = _action;
		frame = 0;
		isPlayOver = false;
	}

	public int getAction() {
		return action;
	}

	public boolean getActionPlayOver() {
		return isPlayOver;
	}

	/** While paused the action stays on its frame. */
	public void setActionPlayPause(boolean _isPause) {
		isPause = _isPause;
	}

	public void setPosition(int _x, int _y) {
		x = _x;
		y = _y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean _isVisible) {
		isVisible = _isVisible;
	}

	public boolean getVisible() {
		return isVisible;
	}

	public void paint(Canvas g) {
		paint(g, x, y);
	}

	public void paint(Canvas g, int _x, int _y) {
		if (!isVisible) {
			return;
		}
		int[] frames = data.actions[action];
		int[] part = data.frames[frames[frame]];
		int left = _x - part[2] / 2;
		int top = _y - part[3] / 2;
		g.drawBitmap(data.image, new Rect(part[0], part[1], part[0] + part[2], part[1] + part[3]),
				new Rect(left, top, left + part[2], top + part[3]), null);
		if (!isPause) {
			if (frame < frames.length - 1) {
				frame++;
			} else {
				isPlayOver = true;
			}
		}
	}
}
