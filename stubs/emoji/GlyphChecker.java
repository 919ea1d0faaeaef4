// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package emoji;

import android.text.TextPaint;

public class GlyphChecker {
    public static ThreadLocal BUILDER_CACHE;
    public TextPaint paint;
}
