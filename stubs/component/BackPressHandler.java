// Stand-in for a renamed AndroidX activity internal (the back-press dispatcher), used only by DispatchRunnable's library case 10.
package component;

public class BackPressHandler {
}
