/*
 * Stand-in for AMap search's input-tips query (com.amap.api.services.help.InputtipsQuery): the
 * typed keyword and the city, optionally limited to that city.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
