package theme;

/** The helpers of {@link ThemeUtils} under the name some screens use. */
public class ThemeHelper extends ThemeUtils {
}
