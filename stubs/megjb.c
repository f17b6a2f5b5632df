/* Stand-in for libmegjb, the billing SDK's native library: CmgameApplication loads it with
 * System.loadLibrary("megjb"), so the build compiles this empty shared library. */
