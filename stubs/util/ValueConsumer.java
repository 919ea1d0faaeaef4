// Stand-in for media3's Consumer (renamed).
package util;

public interface ValueConsumer {

    void accept(Object value);
}
