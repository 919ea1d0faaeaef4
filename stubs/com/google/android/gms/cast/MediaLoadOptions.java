// Stand-in for the Google Cast SDK (not served): no cast device is ever found, so no session starts.
package com.google.android.gms.cast;

public final class MediaLoadOptions {

    public static final class Builder {

        public Builder setAutoplay(boolean autoplay) {
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions();
        }
    }
}
