package app.welmetro.handlers;

import android.view.View;

public final class InsetsPaddingListener implements r0.w_2 {
    public final int mode;

    public InsetsPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final r0.x1_2 i(View view, r0.x1_2 insetsCompat) {
        // Every screen pads its root view by the insets of type mask 519
        k0.c_2 insets = insetsCompat.a.h(519);
        // Padding is replaced on every call rather than added, so repeated inset dispatches never
        // stack up.
        view.setPadding(insets.a, insets.b, insets.c, insets.d);
        return insetsCompat;
    }
}
