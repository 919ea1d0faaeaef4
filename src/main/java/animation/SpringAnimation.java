/*
 * Animates one property of a target. The constructor picks the smallest change worth applying,
 * based on the property. getAnimationHandler hands out the per-thread AnimationHandler, and
 * doAnimationFrame writes a value through the property and then clears null entries from the
 * end-listener list. The six static ViewProperty constants are the properties the constructor
 * recognises by identity.
 */
package animation;

import java.util.ArrayList;

import util.ItemRemover;

import wl.b_2;

import y7.i_2;

public final class SpringAnimation {
    public static final ViewProperty SCALE_X = new ViewProperty(1);
    public static final ViewProperty SCALE_Y = new ViewProperty(2);
    public static final ViewProperty ROTATION = new ViewProperty(3);
    public static final ViewProperty ROTATION_X = new ViewProperty(4);
    public static final ViewProperty ROTATION_Y = new ViewProperty(5);
    public static final ViewProperty ALPHA = new ViewProperty(0);
    public float value = 0.0f;
    public float maxValue = Float.MAX_VALUE;
    public boolean running = false;
    public long lastTime = 0;
    public final ArrayList startListeners = new ArrayList();
    public final ArrayList endListeners = new ArrayList();
    public final i_2 target;
    public final b_2 property;
    public final float minVisibleChange;
    public SpringForce spring;
    public float finalValue;
    public boolean started;

    public SpringAnimation(i_2 target, b_2 property) {
        this.target = target;
        this.property = property;
        // Properties are matched by identity with the constants: the three rotations get 0.1,
        // ALPHA gets 0.00390625 (1/256), the two scales get 0.002, and any other property gets 1.
        if (property != ROTATION && property != ROTATION_X && property != ROTATION_Y) {
            if (property == ALPHA) {
                this.minVisibleChange = 0.00390625f;
            } else if (property == SCALE_X || property == SCALE_Y) {
                this.minVisibleChange = 0.002f;
            } else {
                this.minVisibleChange = 1.0f;
            }
        } else {
            this.minVisibleChange = 0.1f;
        }
        this.spring = null;
        this.finalValue = Float.MAX_VALUE;
        this.started = false;
    }

    /**
     * Creates the handler lazily on first use, with an ItemRemover(15) time source; later calls on
     * the same thread return that same instance, while each other thread gets its own.
     */
    public static AnimationHandler getAnimationHandler() {
        ThreadLocal threadLocal = AnimationHandler.animationHandler;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationHandler(new ItemRemover(15)));
        }
        return (AnimationHandler) threadLocal.get();
    }

    public final void doAnimationFrame(float frameTime) {
        this.property.z(this.target, frameTime);
        int index = 0;
        ArrayList arrayList;
        while (true) {
            arrayList = this.endListeners;
            if (index >= arrayList.size()) {
                break;
            }
            if (arrayList.get(index) != null) {
                arrayList.get(index).getClass();
                w8.c_2.a();
                return;
            }
            index++;
        }
        // Reached only when every end listener is null; walking backward keeps each removal from
        // shifting the indexes still to be visited.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size) == null) {
                arrayList.remove(size);
            }
        }
    }
}
