/*
 * Holds a SourceAdapter and a RamadanHolderA together in two public final fields.
 */
package app.ui.list;

public final class AdapterHolderPair {

    public final SourceAdapter adapter;
    public final RamadanHolderA holder;

    public AdapterHolderPair(SourceAdapter adapter, RamadanHolderA holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
