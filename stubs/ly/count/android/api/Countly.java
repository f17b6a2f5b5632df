package ly.count.android.api;

import android.util.Log;

/**
 * Stand-in for the Countly analytics SDK's old ly.count.android.api package, which no registry
 * serves: logs the events it is given and sends nothing.
 */
public class Countly {
	private static final Countly instance = new Countly();

	public static Countly sharedInstance() {
		return instance;
	}

	public void recordEvent(String key, int count) {
		Log.i("Countly", key + " x" + count);
	}
}
