/*
 * Maps an index to one View attribute, so a caller can read that attribute with l and write it
 * with z. Both methods cast the object to View, so a non-View target fails with
 * ClassCastException.
 */
package animation;

import android.view.View;

import wl.b_2;

import y7.i_2;

public final class ViewProperty extends b_2 {
    public final int index;

    public ViewProperty(int index) {
        this.index = index;
    }

    @Override
    public final float l(Object obj) {
        // Index 0 is alpha, 1 scaleX, 2 scaleY, 3 rotation and 4 rotationX; any other index,
        // including a negative one, falls through to rotationY.
        switch (this.index) {
            case 0:
                return ((View) obj).getAlpha();
            case 1:
                return ((View) obj).getScaleX();
            case 2:
                return ((View) obj).getScaleY();
            case 3:
                return ((View) obj).getRotation();
            case 4:
                return ((View) obj).getRotationX();
            default:
                return ((View) obj).getRotationY();
        }
    }

    @Override
    public final void z(i_2 target, float value) {
        // Uses the same index mapping as l, so a value read with l and written back with z lands
        // on the same attribute.
        switch (this.index) {
            case 0:
                ((View) (Object) target).setAlpha(value);
                return;
            case 1:
                ((View) (Object) target).setScaleX(value);
                return;
            case 2:
                ((View) (Object) target).setScaleY(value);
                return;
            case 3:
                ((View) (Object) target).setRotation(value);
                return;
            case 4:
                ((View) (Object) target).setRotationX(value);
                return;
            default:
                ((View) (Object) target).setRotationY(value);
                return;
        }
    }
}
