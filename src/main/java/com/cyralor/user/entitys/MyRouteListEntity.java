/*
 * Gson reply of one page of the user's trips. Besides the JSON fields each row keeps two flags of
 * the list screen: whether it may be deleted and whether it is selected.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class MyRouteListEntity {

    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean has_more;
        private List<RowsBean> rows;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String id;
            private String status;
            private String order_type;
            private String departure_time;
            private String departure;
            private String destination;
            /**
             * Not in the JSON. A row may be deleted until the list screen marks its status as
             * not deletable, so this starts true; Gson keeps the value because it builds the row
             * through the no-argument constructor.
             */
            private boolean canDelet = true;
            /**
             * Not in the JSON: whether the row is ticked in the list screen's delete mode.
             */
            private boolean selecteState;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getDeparture_time() {
                return departure_time;
            }

            public void setDeparture_time(String departure_time) {
                this.departure_time = departure_time;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public boolean canDelete() {
                return canDelet;
            }

            public void setCanDelet(boolean canDelet) {
                this.canDelet = canDelet;
            }

            public boolean isSelecteState() {
                return selecteState;
            }

            public void setSelecteState(boolean selecteState) {
                this.selecteState = selecteState;
            }
        }
    }
}
