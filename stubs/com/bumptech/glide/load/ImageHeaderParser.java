// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    public static enum ImageType {
        UNKNOWN;
    }
}
