// Stand-in for a renamed internal of Firebase In-App Messaging display (its window manager), used only by app.ui.callbacks.TaskRunnable's library case 6.
package i9;

public class m_2 {
    public j9.a_2 a;
}
