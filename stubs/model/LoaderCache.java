// Stand-in for a renamed image-loader internal (model cache); only a library case uses it.
package model;

public class LoaderCache {

    public LoaderCache(long size) {
    }
}
