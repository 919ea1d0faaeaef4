// Stand-in for a renamed image-loader internal (model loader factory); only a library case uses it.
package model;

public interface LoaderFactory {

    Loader buildLoader(LoaderRegistry registry);
}
