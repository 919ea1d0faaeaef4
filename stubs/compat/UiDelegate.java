// Stand-in for appcompat's delegate (renamed): the app uses no AppCompat theme, so there is no night mode to refresh.
package compat;

public final class UiDelegate {

    public static void refreshNightMode() {
    }
}
