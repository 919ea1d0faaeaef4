/*
 * Holds one object: i returns it whatever container is passed, and invoke only casts its argument
 * to m_2. The three-argument constructor keeps only obj.
 */
package app.store;

import al.n_2;

import app.store.m_2;

public final class ConstantFunction implements x1.n_2, t8.e_2 {
    public final Object source;

    public ConstantFunction(EventRecord eventRecord, Object obj, long time) {
        this.source = obj;
    }

    @Override // x1.n_2
    public final void invoke(Object obj) {
        ((m_2) obj).getClass();
    }

    @Override // t8.e_2
    public final Object i(n_2 container) {
        return this.source;
    }

    public ConstantFunction(Object obj) {
        this.source = obj;
    }
}
