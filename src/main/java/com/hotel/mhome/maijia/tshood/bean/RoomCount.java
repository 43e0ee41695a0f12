/*
 * Holds a single DataBean rather than a list. It has five string values, ac, sc, tc, rp and tl,
 * each read through its own getter and null when not filled.
 */
package com.hotel.mhome.maijia.tshood.bean;

/** Reply of hotelPMS/roomCount. */
public class RoomCount {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ac;
        private String sc;
        private String tc;
        private String rp;
        private String tl;

        public String getAc() {
            return ac;
        }

        public String getSc() {
            return sc;
        }

        public String getTc() {
            return tc;
        }

        public String getRp() {
            return rp;
        }

        public String getTl() {
            return tl;
        }
    }
}
