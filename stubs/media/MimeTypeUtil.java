// Stand-in for a renamed media3 internal (MIME type helpers), used only by the library code of app.delegate.TargetDelegate and ParentalControlDialog.
package media;

public class MimeTypeUtil {
    public static boolean isImage(String mimeType) {
        return false;
    }

    public static String normalize(String mimeType) {
        return null;
    }
}
