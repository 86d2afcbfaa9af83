// Stand-in for the JieCao video player's JCVideoPlayer (not served): a plain view that keeps the
// video URL it is set up with and plays nothing, so there is never a full-screen player to leave
// or a playback to release.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        return true;
    }

    /** Returns true when a full-screen player consumed the back press; the stand-in has none. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
