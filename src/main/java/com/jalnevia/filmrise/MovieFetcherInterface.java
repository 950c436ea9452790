/*
 * Callbacks for MovieFetcher's results: nextRowData receives the next row's playable videos, with
 * that row's feed and index.
 */
package com.jalnevia.filmrise;

import com.lorvinix.model.ObjectVideo;

import java.util.List;

/** Answers of MovieFetcher. */
public interface MovieFetcherInterface {
    void nextRowData(List<ObjectVideo> resultMovieList, String baseUrl, int subCatId);

    void paginationCallBack(boolean isPagination, List<ObjectVideo> resultMovieList);
}
