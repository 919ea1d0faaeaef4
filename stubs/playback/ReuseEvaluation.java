// Stand-in for a renamed media3 internal (a decoder reuse evaluation), used only by DispatchRunnable's kind 19 constructor.
package playback;

public class ReuseEvaluation {
}
