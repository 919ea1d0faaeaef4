// Stand-in for a renamed image-loader internal (asset fetcher factory); only a library case uses it.
package model;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.d_2;

public interface AssetFetcherFactory {

    d_2 createFetcher(AssetManager assetManager, String path);
}
