package com.android.engine.map;

import android.app.Activity;
import android.graphics.Canvas;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): keeps the Activity, for
 * assets and the display size, and the canvas the game draws its 480 x 320 frame on.
 */
public class Map {
	public static Activity activity;
	public static Canvas canvas;

	public static void setActivityAndCanvas(Activity _activity, Canvas _canvas) {
		activity = _activity;
		canvas = _canvas;
	}
}
