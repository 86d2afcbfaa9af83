// Stand-in for the app's logging.util.LogUtils helper (not in the tree): logs through
// android.util.Log; error and e both log at error level.
package logging.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
