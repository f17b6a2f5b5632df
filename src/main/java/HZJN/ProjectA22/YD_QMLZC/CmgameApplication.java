/*
 * Loads the native library megjb when the application process is created.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.app.Application;

public class CmgameApplication extends Application {
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
