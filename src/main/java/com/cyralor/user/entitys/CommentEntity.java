/*
 * Gson reply of the evaluation labels, grouped by star count. The JSON keys are "1" to "5",
 * which are no Java names, so each list is mapped with @SerializedName.
 */
package com.cyralor.user.entitys;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * No success flag is mapped here. Gson skips any JSON key that has no matching field, so a code
 * key in the reply is dropped.
 */
public class CommentEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only the keys "1" to "5" are read. Any other key, such as "6", is ignored, and a missing
         * key leaves its list null.
         */
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;
        @SerializedName("3")
        private List<_$3Bean> _$3;
        @SerializedName("4")
        private List<_$4Bean> _$4;
        @SerializedName("5")
        private List<_$5Bean> _$5;

        /**
         * Each getter returns the held list itself, not a copy, so changing it changes this bean.
         */
        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public void set_$1(List<_$1Bean> _$1) {
            this._$1 = _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public void set_$2(List<_$2Bean> _$2) {
            this._$2 = _$2;
        }

        public List<_$3Bean> get_$3() {
            return _$3;
        }

        public void set_$3(List<_$3Bean> _$3) {
            this._$3 = _$3;
        }

        public List<_$4Bean> get_$4() {
            return _$4;
        }

        public void set_$4(List<_$4Bean> _$4) {
            this._$4 = _$4;
        }

        public List<_$5Bean> get_$5() {
            return _$5;
        }

        public void set_$5(List<_$5Bean> _$5) {
            this._$5 = _$5;
        }

        /**
         * The five label classes each hold one name field but are distinct types. A list of one
         * cannot be assigned to a variable typed for another, so code treating every star level
         * alike must handle each type separately.
         */
        public static class _$1Bean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class _$2Bean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class _$3Bean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class _$4Bean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class _$5Bean {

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
