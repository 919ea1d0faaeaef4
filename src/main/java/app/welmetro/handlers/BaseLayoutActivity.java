package app.welmetro.handlers;

import android.os.Bundle;

import compat.CompatActivity;

/**
 * The layout id is read after super.onCreate; when it is zero, this class sets no content view.
 */
public abstract class BaseLayoutActivity extends CompatActivity {
    // Layout to inflate in onCreate; 0 means the subclass sets its own content.
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
