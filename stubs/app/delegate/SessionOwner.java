// Stand-in for a renamed media3 internal (the owner of a renderer's event listener), used only by DispatchRunnable's library cases 18 to 20.
package app.delegate;

public interface SessionOwner {
}
