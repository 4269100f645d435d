/*
 * Stand-in for AMap search's input tips (com.amap.api.services.help.Inputtips). AMap's web service
 * can't be reached here, so the tips are the POIs of the stand-in's POI file whose name or address
 * contains the keyword (in the query's city when it is limited), answered on the main thread with
 * code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceStandIn;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem poi : ServiceStandIn.pois()) {
            if (query.cityLimit && !ServiceStandIn.inCity(poi, query.city)) {
                continue;
            }
            if (poi.getTitle().contains(query.keyword) || poi.getSnippet().contains(query.keyword)) {
                tips.add(new Tip(poi.getPoiId(), poi.getTitle(), ServiceStandIn.region(poi), poi.getSnippet(),
                        poi.getLatLonPoint()));
            }
        }
        ServiceStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, ServiceStandIn.CODE_SUCCESS);
                }
            }
        });
    }
}
