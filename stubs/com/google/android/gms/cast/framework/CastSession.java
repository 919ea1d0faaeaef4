// Stand-in for the Google Cast SDK (not served): no cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSession extends Session {

    public abstract boolean isConnected();

    public abstract RemoteMediaClient getRemoteMediaClient();
}
