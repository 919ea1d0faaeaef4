package lantevik.welmetro.utils.helper;

import android.content.Context;

/**
 * The loaders' name for the stored-data helper; it is DataLoader itself.
 */
public final class UrlValidator extends DataLoader {

    public UrlValidator(Context context, int mode) {
        super(context, mode);
    }
}
