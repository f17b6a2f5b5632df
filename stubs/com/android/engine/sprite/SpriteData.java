package com.android.engine.sprite;

import android.graphics.Bitmap;

import com.android.engine.map.Map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): a sprite's frames and actions,
 * read from a .sprite text asset. Each line "frame x y w h" adds a frame, a part of the image;
 * each line "action f0 f1 ..." adds an action, the frames it plays in turn. Other lines are
 * passed over.
 */
public class SpriteData {
	final Bitmap image;
	final int[][] frames;
	final int[][] actions;

	public SpriteData(String file, Bitmap image) {
		this.image = image;
		ArrayList<int[]> frameList = new ArrayList<int[]>();
		ArrayList<int[]> actionList = new ArrayList<int[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Map.activity.getAssets().open(file)))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("frame")) {
					frameList.add(numbers(words));
				} else if (words[0].equals("action")) {
					actionList.add(numbers(words));
				}
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("missing asset " + file, e);
		}
		frames = frameList.toArray(new int[0][]);
		actions = actionList.toArray(new int[0][]);
	}

	private static int[] numbers(String[] words) {
		int[] numbers = new int[words.length - 1];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = Integer.parseInt(words[i + 1]);
		}
		return numbers;
	}
}
