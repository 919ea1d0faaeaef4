// Stand-in for a renamed internal of the RecyclerView fast scroller (its fade animator), used only by androidx.room.k's library case 3.
package fastscroll;

import android.animation.ValueAnimator;

public class FadeAnimController {
    public ValueAnimator animator;
    public int state;
}
