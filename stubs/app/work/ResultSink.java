// Stand-in for a renamed library internal (a receiver of a delivered result); only a library dispatch case uses it.
package app.work;

public interface ResultSink {

    void deliver(Object result);
}
