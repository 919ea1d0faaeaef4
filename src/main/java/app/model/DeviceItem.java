package app.model;

/** An account bound to this device by the app's panel. */
public class DeviceItem {

    public String id;
    public String name;
    public String url;
    public String userId;
}
