package com.android.engine.cgplayer;

import android.graphics.Bitmap;

/**
 * Stand-in for the studio's 2D engine: how a sprite player asks the game for a sprite's images.
 */
public interface MSpriteImageLoader {
	Bitmap[] loadImage(String spriteName, int imageId, int orientationUsedInStudio);

	Bitmap[] loadImageClip(String spriteName, int imageId, int imageIndex, int x, int y, int w, int h);
}
