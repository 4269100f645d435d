/*
 * Stand-in for AMap search's POI search (com.amap.api.services.poisearch.PoiSearch). AMap's web
 * service can't be reached here, so a search looks through the stand-in's POI file: a POI matches
 * when its name, address or district contains the keyword or the keyword names its city, and with
 * setCityLimit it must lie in the query's city (name or city code). The asked-for page is answered on the main thread with
 * code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceStandIn;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : ServiceStandIn.pois()) {
            if (query.cityLimit && !ServiceStandIn.inCity(poi, query.city)) {
                continue;
            }
            if (poi.getTitle().contains(query.query) || poi.getSnippet().contains(query.query)
                    || poi.getAdName().contains(query.query) || ServiceStandIn.inCity(poi, query.query)) {
                found.add(poi);
            }
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, to)));
        ServiceStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, ServiceStandIn.CODE_SUCCESS);
                }
            }
        });
    }
}
