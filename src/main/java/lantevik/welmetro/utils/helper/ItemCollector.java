/*
 * Turns visited records into display models and appends them to the caller's list, filtering less
 * than FilterCollector. Series and VOD records are kept when their title is non-empty, and
 * categories are always kept. For channels, mode 0 keeps those with a live URL as LiveChannel, and
 * any other mode keeps the rest as Movie. For streams, mode 3 keeps radio entries, and any other
 * mode keeps named "live" or "created_live" streams.
 */
package lantevik.welmetro.utils.helper;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import model.Category;
import model.LiveChannel;
import model.Movie;
import model.Series;

import util.AppSettings;

public final class ItemCollector implements ChannelVisitor, VodVisitor, SeriesVisitor, StreamVisitor, CategoryVisitor {
    public final int mode;
    public final ArrayList results;

    public ItemCollector(int mode, ArrayList results) {
        this.mode = mode;
        this.results = results;
    }

    public ItemCollector(int mode, ArrayList results, DataLoader loader) {
        this.mode = mode;
        this.results = results;
    }

    @Override
    public void onSeries(@NonNull SeriesData s) {
        if (!AppSettings.isNullOrEmpty(s.title)){
            Series series = new Series(s.title, s.poster, s.url, s.categoryId, s.type);
            results.add(series);
        }
    }

    @Override
    public void onChannel(@NonNull CategoryAdapter channel) {
        switch (mode) {
            case 0:
                final String liveUrl = channel.url;
                // DataLoader.isLiveUrl decides the split, so a channel is collected by mode 0 or
                // by other modes, never both.
                if (DataLoader.isLiveUrl(liveUrl)) {
                    LiveChannel liveChannel = new LiveChannel(channel.title, liveUrl, channel.logo, channel.group);
                    results.add(liveChannel);
                }
                break;
            default:
                if (!DataLoader.isLiveUrl(channel.url)) {
                    Movie movie = new Movie(channel.title, channel.url, channel.logo, "", channel.group, "");
                    results.add(movie);
                }
                break;
        }
    }

    @Override
    public void onCategory(@NonNull CategoryKey category) {
        Category cat = new Category(category.categoryId, category.categoryName);
        results.add(cat);
    }

    @Override
    public void onStream(@NonNull StreamKey stream) {
        switch (mode){
            case 3:
                if ("radio_streams".equals(stream.type)){
                    LiveChannel radio = new LiveChannel(stream.title, stream.poster, stream.streamUrl, "");
                    results.add(radio);
                }
                break;
            case 0:
            default:
                final String name = stream.title;
                final String type = stream.type;
                // Streams with a null or empty name are dropped here, while the radio branch adds
                // entries without checking the name.
                if (!AppSettings.isNullOrEmpty(name) && ("live".equals(type) || "created_live".equals(type))){
                    LiveChannel playList = new LiveChannel(name, stream.poster, stream.streamUrl, "");
                    results.add(playList);
                }
                break;
        }
    }

    @Override
    public void onVod(@NonNull VodKey vod) {
        if (!AppSettings.isNullOrEmpty(vod.title)){
            Movie movie = new Movie(vod.title, vod.poster, vod.url, vod.categoryId, vod.type, "");
            results.add(movie);
        }
    }

}
