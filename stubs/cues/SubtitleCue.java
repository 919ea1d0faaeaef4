// Stand-in for a renamed media3 internal (a cue), used only by app.core.MultiRoleHolder's library cases.
package cues;

import android.graphics.Bitmap;

public class SubtitleCue {
    public SubtitleCue(CharSequence text, Object textAlignment, Object multiRowAlignment, Bitmap bitmap, float line, int lineType,
                       int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size,
                       float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees,
                       int zIndex) {
    }
}
