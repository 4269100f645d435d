/*
 * Stand-in for AMap search's POI result (com.amap.api.services.poisearch.PoiResult): one page of
 * the POIs found for a query.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    /** Names of other cities that have the keyword; the stand-in suggests none. */
    public List<String> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}
