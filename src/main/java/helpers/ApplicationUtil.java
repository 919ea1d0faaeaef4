package helpers;

import util.AppSettings;

/** The shared helpers of {@link AppSettings} under the name some handlers use. */
public class ApplicationUtil extends AppSettings {
}
