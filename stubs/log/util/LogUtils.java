// Stand-in for the app's log.util.LogUtils helper (not in the tree): logs through android.util.Log.
package log.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void printf(String msg) {
        Log.i(TAG, msg);
    }
}
