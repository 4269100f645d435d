/*
 * Gson reply of the AMap district query, which has no code/msg envelope: status "1" is success
 * and districts nest one level per region. citycode is left out on purpose, since AMap sends []
 * where a region has none; callers read it from the raw JSON.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class ProvinceBean {

    private String status;
    private List<DistrictsBean> districts;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictsBean> districts) {
        this.districts = districts;
    }

    public static class DistrictsBean {

        private List<DistrictsBeanX> districts;

        public List<DistrictsBeanX> getDistricts() {
            return districts;
        }

        public void setDistricts(List<DistrictsBeanX> districts) {
            this.districts = districts;
        }

        public static class DistrictsBeanX {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
