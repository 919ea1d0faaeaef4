/*
 * Holds an index and, on invoke, casts the argument to m_2 and calls getClass on it. Every index
 * from 0 to 28 and the default branch end in that same call, so the index does not change the
 * outcome.
 */
package app.store;

import app.store.m_2;

public final class IndexedConsumer implements x1.n_2 {
    public final int index;

    /**
     * The index is stored unchecked; any int is accepted, and values outside 0 to 28 take the
     * default branch.
     */
    public IndexedConsumer(int index) {
        this.index = index;
    }

    @Override // x1.n_2
    public final void invoke(Object obj) {
        // A non-m_2 argument throws ClassCastException here and a null one throws
        // NullPointerException from getClass, whatever the index.
        m_2 listener = (m_2) obj;
        switch (this.index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                break;
            case 28:
                break;
            default:
                listener.getClass();
                return;
        }
        listener.getClass();
    }
}
