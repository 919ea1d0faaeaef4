package common;

import theme.ThemeUtils;

/** The helpers of {@link ThemeUtils} under the name some screens use. */
public class ApplicationUtil extends ThemeUtils {
}
