// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; in package emoji, not fonts: a fonts/ folder on the class path hides the fonts of Robolectric's native graphics.
package emoji;

public class EmojiFontConfig {
}
