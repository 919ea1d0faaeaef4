// Stand-in for a renamed media3 internal (an audio session event posted to a listener), used only by app.delegate.TargetDelegate's library cases.
package player;

import app.delegate.PlayBoxHolderA;

public class PlayerTask implements Runnable {
    public PlayerTask(int value, int kind, PlayBoxHolderA.EventDispatcher dispatcher) {
    }

    @Override
    public void run() {
    }
}
