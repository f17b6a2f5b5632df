package ly.count.android.api;

import android.util.Log;

import java.util.ArrayList;

/**
 * Stand-in for the Countly analytics SDK's old ly.count.android.api package, which no registry
 * serves: keeps and logs the events it is given and sends nothing.
 */
public class Countly {
	private static final Countly instance = new Countly();
	private final ArrayList<String> events = new ArrayList<String>();

	public static Countly sharedInstance() {
		return instance;
	}

	public synchronized void recordEvent(String key, int count) {
		events.add(key + " x" + count);
		Log.i("Countly", key + " x" + count);
	}
}
