/*
 * Request body that reports a fixed length and content type and streams its bytes by handing the
 * sink's stream to a PayloadWriter.
 */
package app.request;

import http.ContentType;
import http.OutgoingBody;

import payload.PayloadWriter;

import stream.ByteSink;

public final class StreamingRequestBody extends OutgoingBody {
    public final PayloadWriter writer;
    public final int length;
    public final ContentType contentType;

    public StreamingRequestBody(PayloadWriter writer, int length, ContentType contentType) {
        this.writer = writer;
        this.length = length;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() {
        // The length comes from the constructor, widened to long; it is not measured from what the
        // writer produces.
        return length;
    }

    @Override
    public ContentType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(ByteSink sink) {
        writer.write(sink.stream());
    }
}
