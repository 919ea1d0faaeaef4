/*
 * Immutable stream record — title, poster, stream URL, category id, type and numeric status — that
 * the collectors read when filtering live, created-live and radio entries. equals and hashCode
 * cover all six fields null-safely, so records that are equal field by field share a hash code.
 */
package lantevik.welmetro.utils.helper;

import java.util.Objects;

public final class StreamKey extends records.RecordBase {

    public final String title;
    public final String poster;
    public final String streamUrl;
    public final String categoryId;
    public final String type;
    public final int status;

    public StreamKey(String title, String poster, String streamUrl, String categoryId, String type, int status){
        super(0);
        this.title = title;
        this.poster = poster;
        this.streamUrl = streamUrl;
        this.categoryId = categoryId;
        this.type = type;
        this.status = status;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs instanceof StreamKey) {
            StreamKey that = (StreamKey) rhs;
            // Objects.equals boxes the int status, and equal ints still compare equal.
            return (Objects.equals(this.status, that.status)) && (Objects.equals(this.title, that.title)) && (Objects.equals(this.poster, that.poster)) && (Objects.equals(this.streamUrl, that.streamUrl)) && (Objects.equals(this.categoryId, that.categoryId)) && (Objects.equals(this.type, that.type));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // status is hashed first although it is the last constructor argument. Example: status 1
        // with all strings null gives 31^5 = 28629151.
        i = 31 * i + Objects.hashCode(this.status);
        i = 31 * i + Objects.hashCode(this.title);
        i = 31 * i + Objects.hashCode(this.poster);
        i = 31 * i + Objects.hashCode(this.streamUrl);
        i = 31 * i + Objects.hashCode(this.categoryId);
        i = 31 * i + Objects.hashCode(this.type);
        return i;
    }

    @Override
    public String toString() {
        Object[] values = {this.title, this.poster, this.streamUrl, this.categoryId, this.type, this.status};
        // The labels s to x name, in order, the title, poster, streamUrl, categoryId, type and
        // status, e.g. StreamKey[s=News, ..., x=1].
        String[] fields = {"s", "t", "u", "v", "w", "x"};
        StringBuilder sb = new StringBuilder();
        sb.append(StreamKey.class.getSimpleName()).append("[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]).append("=").append(values[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
