package com.jalnevia.filmrise;

import android.content.Context;

import com.android.volley.VolleyError;
import com.lorvinix.MainRepository;
import com.lorvinix.Parser;
import com.lorvinix.model.Object_SubCategories;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.zenlavex.MediaPlayer;
import com.zenlavex.VideoPlayerActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the next row of the category (or the next season of the show) that the player's list came from,
 * and hands its playable videos to nextRowData. With no row left it closes the player.
 */
public class MovieFetcher {
    /** Season count and seasons of the show on screen, set by TVShowFragment. */
    public static int tvSeasons;
    public static ArrayList<Object_SubCategories> tvSeasonsList;
    private static MovieFetcher movieFetcher;
    private static final int REQ_NEXT_ROW = 1;

    public static MovieFetcher getMovieFetcher() {
        if (movieFetcher == null) movieFetcher = new MovieFetcher();
        return movieFetcher;
    }

    /** subCatId is the index of the row wanted in the list's category; categoryId, pageNumber, position and
     *  mediaPlayer are not needed to find it (the category is found by the player's row feed). */
    public void fetchRowNext(MovieFetcherInterface callback, int subCatId, int categoryId, Context context, int pageNumber,
                             int currentPosition, MediaPlayer mediaPlayer, VideoPlayerActivity.CommonActivityAction action) {
        fetchRow(rowsOf(VideoPlayerActivity.Companion.getDtm().getUrl(), context), subCatId, context, callback, action);
    }

    /** The rows (category rows, or show seasons) that hold the row with this feed. */
    private List<Object_SubCategories> rowsOf(String rowFeed, Context context) {
        List<List<Object_SubCategories>> candidates = new ArrayList<>();
        candidates.add(tvSeasonsList);
        candidates.addAll(MainRepository.getInstance(context.getApplicationContext()).maprootCatCacheData.values());
        for (List<Object_SubCategories> rows : candidates) {
            if (rows == null) continue;
            for (Object_SubCategories row : rows) {
                if (row != null && StringUtils.equals(row.getFeed(), rowFeed)) return rows;
            }
        }
        return null;
    }

    /** Loads row `index`; a non-click row, or one with nothing playable, passes on to the next one. */
    private void fetchRow(final List<Object_SubCategories> rows, final int index, final Context context,
                          final MovieFetcherInterface callback, final VideoPlayerActivity.CommonActivityAction action) {
        if (rows == null || index < 0 || index >= rows.size()) {
            action.onBackPressed();
            return;
        }
        final String feed = rows.get(index).getFeed();
        if (StringUtils.isEmpty(feed) || StringUtils.equalsIgnoreCase(rows.get(index).getRowType(), context.getString(R.string.non_click))) {
            fetchRow(rows, index + 1, context, callback, action);
            return;
        }
        new APIRequests(context, new NetworkInterface() {
            @Override
            public void getNetworkResponse(String response, int requestCode, int pos, String key) {
                ArrayList<ObjectVideo> playable = new ArrayList<>();
                ArrayList<ObjectVideo> videos = new Parser().parseVods(response);
                if (videos != null) {
                    for (ObjectVideo video : videos) {
                        // Only what MediaPlayerImp can play, so list and window indexes agree.
                        if (StringUtils.isNotEmpty(video.getVideoUrl())) playable.add(video);
                    }
                }
                if (playable.isEmpty()) {
                    fetchRow(rows, index + 1, context, callback, action);
                } else {
                    callback.nextRowData(playable, feed, index);
                }
            }

            @Override
            public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {
                // The player keeps looping its current list.
            }
        }).callServer(feed.replace(" ", "%20"), REQ_NEXT_ROW);
    }
}
