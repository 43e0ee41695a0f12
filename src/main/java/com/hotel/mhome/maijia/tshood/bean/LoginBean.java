/*
 * Holds a login reply in two parts. data has the token, the current store, the hotel name, the
 * phone and the stores list. check has rolename and one int flag per feature. AreasBean nests
 * areas, provinces and their StoreListBean entries, which take StoresBean's fields by inheritance.
 * Every class here has getters only, so a field that is never filled reads as null, or 0 for the
 * int flags.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of user/newlogin. */
public class LoginBean {

    private DataBean data;
    private CheckBean check;

    public DataBean getData() {
        return data;
    }

    public CheckBean getCheck() {
        return check;
    }

    public static class DataBean {

        /**
         * The token is only kept and returned here; nothing in this class checks or refreshes it.
         */
        private String token;
        private String storeCode;
        private String storeName;
        private String hotelName;
        private String phone;
        /**
         * Null unless filled, so callers must check it before iterating.
         */
        private List<StoresBean> stores;

        public String getToken() {
            return token;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getPhone() {
            return phone;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public static class StoresBean {

            private String storeId;
            private String storeName;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }
        }

        /** Element of data.areas, which JsonUtils.getAreasString hands on as text. */
        public static class AreasBean {

            private String area;
            private List<ProvinceListBean> provinceList;

            public String getArea() {
                return area;
            }

            public List<ProvinceListBean> getProvinceList() {
                return provinceList;
            }

            public static class ProvinceListBean {

                private String province;
                private List<StoreListBean> storeList;

                public String getProvince() {
                    return province;
                }

                public List<StoreListBean> getStoreList() {
                    return storeList;
                }

                /**
                 * Adds no fields, so a StoreListBean reads exactly like a StoresBean and can be
                 * passed wherever one is expected.
                 */
                public static class StoreListBean extends DataBean.StoresBean {
                }
            }
        }
    }

    /** Role and permissions, 1 = granted. */
    public static class CheckBean {

        private String rolename;
        /**
         * Each flag is an int, so a flag missing from the reply reads as 0. Since only 1 means
         * granted, a missing flag counts as not granted.
         */
        private int dayr;
        private int monthr;
        private int roomsta;
        private int cleanroom;
        private int dirtyroom;
        private int checkin;
        private int checkout;
        private int accntin;
        private int diagnosis;
        private int video;
        private int message;
        private int roompricemsg;
        private int warn;
        private int shopping;

        public String getRolename() {
            return rolename;
        }

        public int getDayr() {
            return dayr;
        }

        public int getMonthr() {
            return monthr;
        }

        public int getRoomsta() {
            return roomsta;
        }

        public int getCleanroom() {
            return cleanroom;
        }

        public int getDirtyroom() {
            return dirtyroom;
        }

        public int getCheckin() {
            return checkin;
        }

        public int getCheckout() {
            return checkout;
        }

        public int getAccntin() {
            return accntin;
        }

        public int getDiagnosis() {
            return diagnosis;
        }

        public int getVideo() {
            return video;
        }

        public int getMessage() {
            return message;
        }

        public int getRoompricemsg() {
            return roompricemsg;
        }

        public int getWarn() {
            return warn;
        }

        public int getShopping() {
            return shopping;
        }
    }
}
