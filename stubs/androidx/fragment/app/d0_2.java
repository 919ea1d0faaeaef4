// Stand-in for a renamed runtime exception of the libraries (thrown when a when-branch is not matched).
package androidx.fragment.app;

public final class d0_2 extends RuntimeException {

    public d0_2(int kind) {
    }
}
