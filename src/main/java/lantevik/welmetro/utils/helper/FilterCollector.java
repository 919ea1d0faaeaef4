/*
 * Filters visited VOD, series and stream records into a caller-owned list, turning each match into
 * a Movie, Series or LiveChannel. The mode set at construction chooses the test. VOD uses an exact
 * genre match in mode 0, series in mode 2, and both fall back to a title search otherwise. Streams
 * use a category-id match limited by type in modes 4, 3 and 1, and a title search for live streams
 * otherwise. Matches are only appended and never cleared, so one list can gather several record
 * kinds across visits.
 */
package lantevik.welmetro.utils.helper;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import model.LiveChannel;
import model.Movie;
import model.Series;

public final class FilterCollector implements VodVisitor, StreamVisitor, SeriesVisitor {
    /**
     * The same number means different tests for different record kinds: mode 1 is a title search
     * for VOD and series, but an active-live category filter for streams.
     */
    public final int mode;
    /**
     * Title searches compare this against the lowercased title, so it must already be lowercase to
     * match: "news" finds "BBC News", while "News" finds nothing.
     */
    public final String query;
    public final ArrayList results;

    public FilterCollector(int mode, String query, ArrayList results) {
        this.mode = mode;
        this.query = query;
        this.results = results;
    }

    @Override
    public void onVod(@NonNull VodKey stream) {
        switch (mode){
            case 0:
                // The genre is read from the type field, and the match is case-sensitive and
                // exact.
                String checkVodGenre = stream.type;
                if (query.equals(checkVodGenre)){
                    Movie vodItems = new Movie(stream.title, stream.poster, stream.url, stream.categoryId, stream.type, "");
                    results.add(vodItems);
                }
                break;
            case 1:
            default:
                String vodName = stream.title.toLowerCase();
                if (vodName.contains(query)){
                    Movie movie = new Movie(stream.title, stream.poster, stream.url, stream.categoryId, stream.type, "");
                    results.add(movie);
                }
                break;
        }
    }

    @Override
    public void onSeries(@NonNull SeriesData stream) {
        switch (mode){
            case 2:
                // Mode 2 is the series genre match; for VOD the same test uses mode 0.
                String checkSeriesGenre = stream.type;
                if (query.equals(checkSeriesGenre)){
                    Series seriesItems = new Series(stream.title, stream.poster, stream.url, stream.categoryId, stream.type);
                    results.add(seriesItems);
                }
                break;
            case 1:
            default:
                String name = stream.title.toLowerCase();
                if (name.contains(query)){
                    Series items = new Series(stream.title, stream.poster, stream.url, stream.categoryId, stream.type);
                    results.add(items);
                }
                break;
        }
    }

    @Override
    public void onStream(@NonNull StreamKey streamItem) {
        switch (mode){
            case 4:
                final String id = streamItem.categoryId;
                final String type = streamItem.type;
                // Mode 4 accepts both "live" and "created_live" streams in the queried category.
                if (query.equals(id) && ("live".equals(type) || "created_live".equals(type))){
                    LiveChannel livePlaylist = new LiveChannel(streamItem.title, streamItem.poster, streamItem.streamUrl, "");
                    results.add(livePlaylist);
                }
                break;
            case 3:
                final String idRadio = streamItem.categoryId;
                // Mode 3 keeps only "radio_streams" entries in the queried category.
                if ("radio_streams".equals(streamItem.type) && query.equals(idRadio)){
                    LiveChannel liveRadioPlaylist = new LiveChannel(streamItem.title, streamItem.poster, streamItem.streamUrl, "");
                    results.add(liveRadioPlaylist);
                }
                break;
            case 1:
                // Mode 1 keeps only streams with status 1 and type "live", so "created_live"
                // streams are excluded here, unlike in mode 4.
                if (streamItem.status == 1) {
                    final String idFilter = streamItem.categoryId;
                    if (query.equals(idFilter) && "live".equals(streamItem.type)) {
                        LiveChannel channelFilter = new LiveChannel(streamItem.title, streamItem.poster, streamItem.streamUrl, "");
                        results.add(channelFilter);
                    }
                }
                break;
            case 0:
            default:
                // The default title search keeps only "live" streams, so radio and created-live
                // entries never match.
                String liveStreamName = streamItem.title.toLowerCase();
                if (liveStreamName.contains(query) && "live".equals(streamItem.type)){
                    LiveChannel items = new LiveChannel(streamItem.title, streamItem.poster, streamItem.streamUrl, "");
                    results.add(items);
                }
                break;
        }
    }

}
