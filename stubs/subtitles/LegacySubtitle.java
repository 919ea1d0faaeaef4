// Stand-in for a renamed media3 internal (a legacy subtitle), used only by app.core.MultiRoleHolder's library cases.
package subtitles;

public class LegacySubtitle {
}
