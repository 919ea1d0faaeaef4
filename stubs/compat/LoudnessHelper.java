// Stand-in for a renamed media3 helper creating the platform loudness controller (API 35).
package compat;

import android.media.LoudnessCodecController;

public final class LoudnessHelper {

    public static LoudnessCodecController createController(int sessionId, Object listener) {
        return LoudnessCodecController.create(sessionId);
    }
}
