package random;

import java.io.Serializable;

/**
 * A random number source implementation that is serializable.
 *
 */
public final class SerializableRandomSource extends RandomSources implements Serializable {

}
