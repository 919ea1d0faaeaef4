// Stand-in for a renamed library internal used only as a type by a library case.
package config;

public class Descriptor {
}
