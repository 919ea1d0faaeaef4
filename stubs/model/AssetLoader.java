// Stand-in for a renamed image-loader internal (asset URI loader); only a library case uses it.
package model;

import android.content.res.AssetManager;

public class AssetLoader extends Loader {

    public AssetLoader(int kind, AssetManager assetManager, AssetFetcherFactory factory) {
    }
}
