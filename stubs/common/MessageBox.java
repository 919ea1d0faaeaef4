// Stand-in for a renamed media3 internal message; only a library case uses it.
package common;

public class MessageBox implements Runnable {

    public MessageBox(Object holder, int sessionId, int kind) {
    }

    @Override
    public void run() {
    }
}
