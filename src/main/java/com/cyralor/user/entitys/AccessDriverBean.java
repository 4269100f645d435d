/*
 * Gson reply of the nearby-drivers request: one DataBean per driver, each with the points of its
 * line. The coordinates are doubles because AccessDriverCar moves its marker along them by
 * arithmetic.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class AccessDriverBean {

    private boolean code;
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LineBean> line;

        public List<LineBean> getLine() {
            return line;
        }

        public void setLine(List<LineBean> line) {
            this.line = line;
        }

        public static class LineBean {

            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
