package app.insets;

import insets.PaddingInsetsListener;

/** The system-bar padding listener under the name the guide screen uses. */
public class InsetsListener extends PaddingInsetsListener {

    public InsetsListener(int kind) {
        super(kind);
    }
}
