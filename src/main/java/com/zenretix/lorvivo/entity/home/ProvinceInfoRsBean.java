/*
 * Holds province data in two shapes under one VBean: a flat list of hot provinces, and a list of
 * groups, each keyed by an initials string and holding the provinces under it. Unlike the other
 * response beans here, V is a single object rather than a list. No class here implements
 * Serializable, and all getters return lists as stored, possibly null.
 */
package com.zenretix.lorvivo.entity.home;

import java.util.List;

public class ProvinceInfoRsBean {

    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * hotProvince and provinceList are independent lists; nothing here links, deduplicates or
     * keeps them in step.
     */
    public static class VBean {
        private List<HotProvinceBean> hotProvince;
        private List<ProvinceListBean> provinceList;

        public List<HotProvinceBean> getHotProvince() {
            return hotProvince;
        }

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public void setHotProvince(List<HotProvinceBean> hotProvince) {
            this.hotProvince = hotProvince;
        }

        public void setProvinceList(List<ProvinceListBean> provinceList) {
            this.provinceList = provinceList;
        }

        /**
         * Has the same fields as ProvincesBean but is a separate type, so a list of one cannot be
         * assigned to a variable typed for the other; converting means copying field by field.
         */
        public static class HotProvinceBean {
            /**
             * id : 18
             * initials : H
             * province_name : 湖南
             */

            private int id;
            private String initials;
            private String province_name;

            public int getId() {
                return id;
            }

            public String getInitials() {
                return initials;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }

        /**
         * initials is stored on the group and again on each ProvincesBean, as the sample shows for
         * A; nothing checks that the two agree, so code grouping by either should pick one source.
         */
        public static class ProvinceListBean {
            /**
             * initials : A
             * provinces : [{"id":1,"initials":"A","province_name":"安徽"}]
             */

            private String initials;
            private List<ProvincesBean> provinces;

            public String getInitials() {
                return initials;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setProvinces(List<ProvincesBean> provinces) {
                this.provinces = provinces;
            }

            /**
             * Entries inside a group; id is a primitive int, so a missing value reads 0.
             */
            public static class ProvincesBean {
                /**
                 * id : 1
                 * initials : A
                 * province_name : 安徽
                 */

                private int id;
                private String initials;
                private String province_name;

                public int getId() {
                    return id;
                }

                public String getInitials() {
                    return initials;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInitials(String initials) {
                    this.initials = initials;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }
            }
        }
    }
}
