// Stand-in for a renamed library internal (the listener of a pending call); only a library dispatch case uses it.
package app.work;

public interface CallListener {

    void onResult(Object result);
}
