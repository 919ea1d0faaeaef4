package util;

import theme.ThemeUtils;

/** The helpers of {@link ThemeUtils} under the name the launch screens use. */
public class PlaylistFetchTask extends ThemeUtils {
}
