/*
 * Static helpers that send one outcome to every holder in a callback list, in list order. Most
 * report through onError with a fixed code (1, 3 or 4) or with a code the caller supplies. On
 * success, notifyResponseBody calls onComplete with the dispatcher's result instead. readFileRange
 * returns a byte range, taken either from an in-memory array or by seeking a RandomAccessFile.
 */
package app.http2;

import events.EventDispatcher;

import frames.ResponseFrame;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Http2Errors {
    static {
        new SecureRandom();
    }

    public static void notifyContentLengthError(ArrayList<speedtest.SpeedTestHolder> callbacks, ResponseFrame frame) {
        // A positive length means nothing is reported; only zero or negative lengths send code 1
        // to the holders.
        if (frame.contentLength() > 0)
            return;
        for (int i = 0; i < callbacks.size(); i++) {
            speedtest.SpeedTestHolder holder = callbacks.get(i);
            holder.onError(1, "Error content length is inconsistent");
        }
    }

    public static void notifyFrameParseError(int errorCode, ArrayList<speedtest.SpeedTestHolder> callbacks) {
        // Error code 2 sends nothing; any other value reports code 1 with a fixed message,
        // whatever its value.
        if (errorCode != 2) {
            for (int i = 0; i < callbacks.size(); i++) {
                speedtest.SpeedTestHolder holder = callbacks.get(i);
                holder.onError(1, "Error occurred while parsing http frame");
            }
        }
    }

    public static void notifyErrorCode(EventDispatcher dispatcher, ArrayList<speedtest.SpeedTestHolder> callbacks, int errorCode, String errorMessage) {
        // The caller's code and message are passed through unchanged.
        for (int i = 0; i < callbacks.size(); i++) {
            speedtest.SpeedTestHolder holder = callbacks.get(i);
            holder.onError(errorCode, errorMessage);
        }
    }

    public static void notifyResponseBody(EventDispatcher dispatcher, boolean isDone, List<speedtest.SpeedTestHolder> callbacks, String errorMessage) {
        // When not done, each holder gets code 4 and the method returns before any completion.
        // When done, dispatcher.result() is called once per holder.
        if (!isDone) {
            for (int i = 0; i < callbacks.size(); i++) {
                speedtest.SpeedTestHolder holder = callbacks.get(i);
                holder.onError(4, errorMessage);
            }
            return;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            speedtest.SpeedTestHolder holder = callbacks.get(i);
            holder.onComplete(dispatcher.result());
        }
    }

    public static void notifyHeaderError(List<speedtest.SpeedTestHolder> callbacks, String errorMessage, boolean isDone) {
        // This is the reverse of notifyResponseBody: done means no error is sent, and otherwise
        // every holder gets code 3.
        if (isDone) {
            return;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            speedtest.SpeedTestHolder holder = callbacks.get(i);
            holder.onError(3, errorMessage);
        }
    }

    public static byte[] readFileRange(int mode, byte[] fileBytes, RandomAccessFile randomAccessFile, int offset, int length) throws IOException {
        // Mode 1 slices fileBytes, so offset 10 and length 5 copy indices 10 to 14. Any other mode
        // seeks to offset in the file and reads into a buffer of length bytes.
        if (mode == 1) {
            byte[] bytes = Arrays.copyOfRange(fileBytes, offset, offset + length);
            return bytes;
        }
        byte[] bytes = new byte[length];
        randomAccessFile.seek(offset);
        randomAccessFile.read(bytes);
        return bytes;
    }
}
