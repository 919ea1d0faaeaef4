// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import app.delegate.SpeedTestResult;
import support.PassthroughInputStream;

public class h_2 {
    public Object t;

    public h_2(ParcelFileDescriptor p0) {}

    public h_2(PassthroughInputStream p0, SpeedTestResult p1) {}

    public ParcelFileDescriptor e() { return null; }
}
