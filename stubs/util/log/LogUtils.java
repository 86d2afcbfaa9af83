// Stand-in for the app's util.log.LogUtils helper (not in the tree): logs through android.util.Log.
package util.log;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
