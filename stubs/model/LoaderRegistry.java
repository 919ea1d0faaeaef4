// Stand-in for a renamed image-loader internal (multi-model loader factory); only a library case uses it.
package model;

public class LoaderRegistry {
}
