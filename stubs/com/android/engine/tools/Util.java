package com.android.engine.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.android.engine.map.Map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): asset loading, random
 * numbers, hit tests and text helpers, with only the members the game calls.
 */
public class Util {
	private static final Random random = new Random();

	/** Reads the asset name + ".png". */
	public static Bitmap loadImage(String name) {
		return decode(name + ".png");
	}

	/** Reads the asset name + ".jpg". */
	public static Bitmap loadJPGImage(String name) {
		return decode(name + ".jpg");
	}

	private static Bitmap decode(String path) {
		try (InputStream in = Map.activity.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("missing asset " + path, e);
		}
	}

	static byte[] readAsset(String path) {
		try (InputStream in = Map.activity.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("missing asset " + path, e);
		}
	}

	/** 0 to n - 1. */
	public static int getRandomInt(int n) {
		return random.nextInt(n);
	}

	/**
	 * The point comes in screen pixels and the rectangle in the canvas's frame, so the point is
	 * first scaled by the canvas's size over the display's.
	 */
	public static boolean isPointInclusionRect(int px, int py, int x, int y, int w, int h) {
		DisplayMetrics metrics = Map.activity.getResources().getDisplayMetrics();
		float fx = px * (float) Map.canvas.getWidth() / metrics.widthPixels;
		float fy = py * (float) Map.canvas.getHeight() / metrics.heightPixels;
		return fx >= x && fx <= x + w && fy >= y && fy <= y + h;
	}

	/** Breaks text into lines no wider than width; a line break in the text starts a new line. */
	public static String[] getStringSub(Paint paint, String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\r?\n", -1)) {
			int start = 0;
			do {
				int count = paint.breakText(paragraph, start, paragraph.length(), true, width, null);
				count = Math.max(count, Math.min(1, paragraph.length() - start));
				lines.add(paragraph.substring(start, start + count));
				start += count;
			} while (start < paragraph.length());
		}
		return lines.toArray(new String[0]);
	}

	/** Reads a UTF-16 text asset (a byte order mark picks the byte order, big-endian without one). */
	public static String readTextFileUnicode(String path) {
		return new String(readAsset(path), StandardCharsets.UTF_16);
	}

	/** The text between the n-th begin marker (counted from 0) and the end marker after it. */
	public static String readTextFormString(String text, String begin, String end, int n) {
		int start = -begin.length();
		for (int i = 0; i <= n; i++) {
			start = text.indexOf(begin, start + begin.length());
			if (start < 0) {
				return "";
			}
		}
		start += begin.length();
		int stop = text.indexOf(end, start);
		return text.substring(start, stop < 0 ? text.length() : stop).trim();
	}
}
