/*
 * Combines static helpers that build and throw exceptions with a multi-purpose callback whose
 * behaviour is picked by mode. Each throw helper raises a fresh exception. The checked ones
 * (EOFException, IOException, FileNotFoundException) go through sneakyThrow, so callers need no
 * throws clause. As an instance it can pad a view from window insets and forward a refresh, clear
 * or update to a PlayerController. It can also dispatch a sequence number to a ControllerCallback
 * unless mode is 22 or 23.
 */
package app.ui.callbacks;

import android.os.RemoteException;
import android.view.View;

import androidx.core.graphics.Insets;

import codec.CodecCallback;

import events.EventConsumer;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;

import session.ClientInfo;
import session.ControllerCallback;
import session.ControllerTask;
import session.PlayerController;
import session.SessionHost;
import session.SessionOptions;
import session.SessionTask;

public final class UtilityCallback implements OnApplyWindowInsetsListener, CodecCallback, ControllerTask, SessionTask, EventConsumer {

    /**
     * Modes 22, 23, 27 and 28 pick distinct branches, while 0 and 25 reach the same code as the
     * defaults.
     */
    public final int mode;

    public UtilityCallback(Object obj, int i) {
        this.mode = i;
    }

    public UtilityCallback(String str, int i, int i2, SessionOptions options) {
        // Fixes mode at 26, which takes the default branch of every switch.
        this.mode = 26;
    }

    public UtilityCallback(int i) {
        this.mode = i;
    }

    /**
     * The catch only passes the EOFException to sneakyThrow, which rethrows the same object
     * without a throws declaration.
     */
    public static void throwEofException() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithChar(int value, int character, String message) {
        // The message is message, then value, then the char for character. Example: (5, 'x', "bad
        // ") gives "bad 5x".
        String text = new StringBuilder(message).append(value).append((char) character).toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentNoMessage() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalArgumentOf(Object value) {
        // value must be non-null because toString is called on it.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIoExceptionWithValue(Object value, String message) {
        try {
            // Example: ("a.txt", "missing: ") throws an IOException with message "missing: a.txt".
            throw new IOException(new StringBuilder(message).append(value).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwFileNotFound(Object value, String message) {
        try {
            throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (mode) {
            case 0: {
                Insets values = insets.getInsets(519);
                // The padding becomes the inset sizes on all four sides, replacing any earlier
                // padding. The insets are returned as received, so they pass on unchanged.
                view.setPadding(values.left, values.top, values.right, values.bottom);
                return insets;
            }
            default: {
                Insets values = insets.getInsets(519);
                view.setPadding(values.left, values.top, values.right, values.bottom);
                return insets;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            // obj must be a PlayerController, or the cast throws ClassCastException.
            case 27:
                ((PlayerController) obj).refresh();
                return;
            case 28:
                ((PlayerController) obj).clear();
                return;
            default:
                ((PlayerController) obj).update();
                return;
        }
    }

    @Override
    public Object resolve(SessionHost host, ClientInfo client, int sequence) {
        switch (mode) {
            case 25:
                throw new ClassCastException();
            default:
                throw new ClassCastException();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void dispatch(ControllerCallback callback, int sequence) throws RemoteException {
        switch (mode) {
            case 22:
                return;
            case 23:
                return;
            default:
                // Modes 22 and 23 drop the dispatch, and any other mode forwards sequence. A
                // RemoteException from send propagates to the caller.
                callback.send(sequence);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
