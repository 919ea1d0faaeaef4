// Stand-in for a renamed internal of the ViewPager library, used only by androidx.room.k's library case 1.
package androidx.viewpager.widget;

public class n_2 {
    public void setScrollState(int state) {
    }

    public void populate() {
    }
}
