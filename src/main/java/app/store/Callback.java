/*
 * Bundles a timestamp, a window number and a source object behind four callback interfaces. Each
 * method casts source to the type it needs, so an instance only works with the methods that match
 * how it was built. g and b forward the stored values. accept turns an event into bytes for the
 * owner's buffer, and invoke adds the stored values into per-key totals.
 */
package app.store;

import app.store.m_2;

import f8.m0_2;

import java.util.HashMap;
import java.util.List;

import l4.b0_2;
import l4.f1_2;
import l4.h1_2;
import l4.j1_2;
import l4.n1;
import l4.t_2;

import t2.c0_2;

import u1.q_2;

import x1.u_2;

public final class Callback implements x1.n_2, f1_2, h1_2, x1.i_2 {
    public final long timestamp;
    public final Object source;
    public final int window;

    public Callback(long timestamp, int window, Object source) {
        this.source = source;
        this.window = window;
        this.timestamp = timestamp;
    }

    @Override // l4.h1_2
    public final Object g(b0_2 host, t_2 item, int index) {
        List list = (List) this.source;
        long time = this.timestamp;
        // A window of -1 means both the window and the time come from host.t instead of the stored
        // values.
        return host.q(item, list, this.window == -1 ? host.t.n0() : this.window, this.window == -1 ? host.t.O0() : time);
    }

    @Override // l4.f1_2
    public final void b(n1 sink, t_2 item) {
        j1_2 provider = (j1_2) this.source;
        long time = this.timestamp;
        sink.j(provider.l(item, sink, this.window), time);
    }

    @Override // x1.i_2
    public final void accept(Object obj) {
        y3.n_2 owner = (y3.n_2) this.source;
        y3.a_2 event = (y3.a_2) obj;
        owner.h.getClass();
        m0_2 items = event.a;
        byte[] bytes = q9.i_2.o(event.c, items);
        u_2 buffer = owner.c;
        buffer.getClass();
        int length = bytes.length;
        buffer.L(length, bytes);
        owner.a.a(bytes.length, buffer);
        long time = this.timestamp;
        long eventTime = event.b;
        q_2 header = owner.h;
        // An event time of Long.MIN_VALUE + 1 keeps the stored timestamp. Otherwise the time is
        // eventTime plus header.s, or eventTime plus the stored timestamp when header.s is
        // Long.MAX_VALUE; for example, 1000 + 500 gives 1500.
        if (eventTime == -9223372036854775807L) {
            la.l_2.y(header.s == Long.MAX_VALUE);
        } else {
            long offset = header.s;
            time = offset == Long.MAX_VALUE ? time + eventTime : eventTime + offset;
        }
        // OR-ing with 1 sets the lowest bit of the window.
        owner.a.e(time, this.window | 1, bytes.length, 0, null);
    }

    @Override // x1.n_2
    public final void invoke(Object obj) {
        EventRecord eventRecord = (EventRecord) this.source;
        m_2 listener = (m_2) obj;
        HashMap windowTotals = listener.h;
        HashMap timestampTotals = listener.i;
        c0_2 context = eventRecord.context;
        if (context != null) {
            // Only for a non-null context, totals are summed per key: timestamps 40 then 10 give
            // 50, and a key not yet seen starts at 0.
            String key = listener.c.d(eventRecord.source, context);
            Long previousTimestamp = (Long) timestampTotals.get(key);
            Long previousWindow = (Long) windowTotals.get(key);
            timestampTotals.put(key, (previousTimestamp == null ? 0L : previousTimestamp.longValue()) + this.timestamp);
            windowTotals.put(key, (previousWindow != null ? previousWindow.longValue() : 0L) + this.window);
        }
    }

    public Callback(y3.n_2 owner, long timestamp, int window) {
        this.source = owner;
        this.timestamp = timestamp;
        this.window = window;
    }

    public Callback(EventRecord eventRecord, int window, long timestamp, long extra) {
        this.source = eventRecord;
        this.window = window;
        this.timestamp = timestamp;
    }
}
