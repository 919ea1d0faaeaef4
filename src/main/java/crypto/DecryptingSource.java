/*
 * Serves media to a Media3 player from an encrypted local file, decrypting it with the given
 * cipher, key and IV. open re-initialises the cipher and wraps the file at the DataSpec URI's path
 * in a CipherInputStream. Because that stream cannot seek, open then decrypts and discards bytes
 * up to the requested position. read passes decrypted bytes through, and close releases the
 * stream. The optional listener gets start, per-read and end events.
 */
package crypto;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays a downloaded file that was stored encrypted: the file is read through the cipher, set to
 * decrypt with the given key and IV, from the start of the file up to the requested position.
 */
public class DecryptingSource implements DataSource {

    private final Cipher cipher;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    @Nullable
    private final TransferListener listener;

    @Nullable
    private InputStream stream;
    @Nullable
    private DataSpec dataSpec;

    public DecryptingSource(Cipher cipher, SecretKeySpec key, IvParameterSpec iv,
                            @Nullable TransferListener listener) {
        this.cipher = cipher;
        this.key = key;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        try {
            // The cipher is re-initialised on every open, so each open decrypts again from the
            // file's first byte.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (Exception e) {
            throw new IOException(e);
        }
        stream = new CipherInputStream(new FileInputStream(new File(dataSpec.uri.getPath())), cipher);
        // Example: position 20000 is reached by reads of 8192, 8192 and 3616 bytes, and the int
        // cast cannot overflow because the count never exceeds 8192. A file shorter than the
        // position ends the loop early, and later reads report end of input.
        byte[] skipBuffer = new byte[8192];
        long toSkip = dataSpec.position;
        while (toSkip > 0) {
            int read = stream.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, toSkip));
            if (read == -1) {
                break;
            }
            toSkip -= read;
        }
        if (listener != null) {
            listener.onTransferStart(this, dataSpec, false);
        }
        // The length is reported as unknown, so the player keeps reading until read returns end of
        // input.
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int read = stream.read(buffer, offset, length);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (listener != null) {
            listener.onBytesTransferred(this, dataSpec, false, read);
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        // Null before the first open.
        return dataSpec == null ? null : dataSpec.uri;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            try {
                stream.close();
            } finally {
                stream = null;
                if (listener != null && dataSpec != null) {
                    listener.onTransferEnd(this, dataSpec, false);
                }
            }
        }
    }
}
