// Stand-in for a renamed internal of AndroidX dynamic animation (the spring's mass state), used only by animation.SpringForce and app.dispatch.TaskRunnable's library case 15.
package animation;

public class d_2 {
    public float value;
    public float velocity;

    public d_2(int unused) {
    }
}
