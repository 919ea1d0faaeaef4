// Stand-in for a renamed media3 internal (a format), used only by app.core.MultiRoleHolder's library cases.
package formats;

public class MediaFormatInfo {
}
