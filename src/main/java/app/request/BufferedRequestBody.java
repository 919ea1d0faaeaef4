/*
 * Reads an HTTP body's whole source into memory once and caches the array. It checks the number of
 * bytes read against the declared content length.
 */
package app.request;

import app.ui.callbacks.UtilityCallback;

import com.bumptech.glide.e_2;

import http.HttpBody;
import http.HttpRequest;

import java.io.IOException;

import stream.ByteSource;

public final class BufferedRequestBody {
    public final HttpRequest request;
    public final HttpBody body;
    public byte[] cachedBytes;

    public BufferedRequestBody(HttpRequest request, HttpBody body) {
        this.request = request;
        this.body = body;
    }

    public final byte[] bytes() {
        try {
            // Only a call that succeeds fills the cache. A failed call leaves it null, so the next
            // call reads again.
            if (this.cachedBytes == null) {
                HttpBody body = this.body;
                long contentLength = body.contentLength();
                // A Java array cannot hold more than Integer.MAX_VALUE bytes, so larger bodies are
                // rejected before any read.
                if (contentLength > 2147483647L) {
                    UtilityCallback.throwIoException(CodecUtils.concatLong(contentLength, "Cannot buffer entire body for content length: "));
                    return null;
                }
                ByteSource source = body.source();
                byte[] data;
                try {
                    data = source.readAllBytes();
                } catch (Throwable readError) {
                    // The source is closed even when the read fails. A close failure is passed
                    // with the read error to e_2.b, and then the read error is rethrown.
                    if (source != null) {
                        try {
                            source.close();
                        } catch (Throwable closeError) {
                            e_2.b(readError, closeError);
                        }
                    }
                    throw readError;
                }
                source.close();
                int length = data.length;
                // -1 means the length is unknown, so any size is accepted. A declared 100 with 90
                // bytes read throws the mismatch.
                if (contentLength == -1 || contentLength == length) {
                    this.cachedBytes = data;
                } else {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                }
            }
            return this.cachedBytes;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave through sneakyThrow unwrapped, although
            // bytes() declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
