// Stand-in for a renamed media3 internal (a sequenceable loader), used only by app.delegate.TargetDelegate's library cases.
package source;

public class SportsHolder {
}
