/*
 * Immutable record of ten fields with value equality, so records can be compared by content or
 * used as hash keys.
 */
package app.store;

import t2.c0_2;

import u1.d1_2;

import java.util.Objects;

public final class EventRecord {
    public final long timestamp;
    public final d1_2 source;
    public final int window;
    public final c0_2 context;
    public final long weight;
    public final d1_2 currentSource;
    public final int origin;
    public final c0_2 currentContext;
    public final long start;
    public final long end;

    public EventRecord(long timestamp, d1_2 source, int window, c0_2 context, long weight, d1_2 currentSource, int origin, c0_2 currentContext, long start, long end) {
        this.timestamp = timestamp;
        this.source = source;
        this.window = window;
        this.context = context;
        this.weight = weight;
        this.currentSource = currentSource;
        this.origin = origin;
        this.currentContext = currentContext;
        this.start = start;
        this.end = end;
    }

    /**
     * Requires the exact same class, then compares the primitive fields first, so the object
     * comparisons run only when those match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && EventRecord.class == obj.getClass()) {
                EventRecord eventRecord = (EventRecord) obj;
                // source is compared with equals, so a null source in this record throws
                // NullPointerException; the other three object fields may be null on either side.
                if (this.timestamp == eventRecord.timestamp && this.window == eventRecord.window && this.weight == eventRecord.weight && this.origin == eventRecord.origin && this.start == eventRecord.start && this.end == eventRecord.end && this.source.equals(eventRecord.source) && Objects.equals(this.context, eventRecord.context) && Objects.equals(this.currentSource, eventRecord.currentSource) && Objects.equals(this.currentContext, eventRecord.currentContext)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hashes the same ten fields that equals compares, so equal records get equal hashes;
     * Objects.hash accepts null fields.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Long.valueOf(this.timestamp), this.source, Integer.valueOf(this.window), this.context, Long.valueOf(this.weight), this.currentSource, Integer.valueOf(this.origin), this.currentContext, Long.valueOf(this.start), Long.valueOf(this.end)});
    }
}
