// Stand-in for the maker's androidx.nemosofts library (not served): a view of falling snowflakes.
package androidx.nemosofts.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import t4.b_2;

/**
 * Draws snowflakes drifting down. The flakes are made once the view has a size; a flake whose k
 * flag is set starts again at the top when it leaves the bottom, one whose flag is cleared falls
 * out and stays gone.
 */
public class SnowfallView extends View {

    private static final int FLAKE_COUNT = 80;

    /**
     * The flakes, null until the view has been measured.
     */
    public b_2[] G;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] x;
    private float[] y;
    private float[] speed;
    private float[] radius;

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        G = new b_2[FLAKE_COUNT];
        x = new float[FLAKE_COUNT];
        y = new float[FLAKE_COUNT];
        speed = new float[FLAKE_COUNT];
        radius = new float[FLAKE_COUNT];
        for (int i = 0; i < FLAKE_COUNT; i++) {
            G[i] = new b_2();
            G[i].k = true;
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            speed[i] = (1 + random.nextFloat() * 3) * density;
            radius[i] = (1 + random.nextFloat() * 3) * density;
        }
        a();
    }

    /**
     * Starts the flakes moving again.
     */
    public void a() {
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (G == null) {
            return;
        }
        boolean moving = false;
        for (int i = 0; i < G.length; i++) {
            if (y[i] > getHeight() + radius[i]) {
                if (!G[i].k) {
                    continue;
                }
                y[i] = -radius[i];
                x[i] = random.nextFloat() * getWidth();
            }
            y[i] += speed[i];
            x[i] += (random.nextFloat() - 0.5f) * speed[i] * 0.5f;
            canvas.drawCircle(x[i], y[i], radius[i], paint);
            moving = true;
        }
        if (moving && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
