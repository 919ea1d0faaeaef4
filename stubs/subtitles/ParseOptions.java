// Stand-in for a renamed media3 internal (subtitle parser output options), used only by app.core.MultiRoleHolder's library cases.
package subtitles;

public class ParseOptions {
}
