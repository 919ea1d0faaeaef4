// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package media;

public interface PlayerTask {
    void runOnPlayer(PlayerHost p0, ControllerRef p1);
}
