// Stand-in for a renamed library internal (not served under this name), used only by library cases of ParentalControlDialog; members are placeholders.
package scheduling;

public class JobFlag {
    public static Object DEVICE_CHARGING;
    public static Object DEVICE_IDLE;
    public static Object NETWORK_UNMETERED;
}
