// Stand-in for a renamed media3 internal (audio manager lookup), used only by app.dispatch.TaskRunnable's library case 9.
package audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioSessions {
    public static AudioManager getAudioManager(Context context) {
        return null;
    }
}
