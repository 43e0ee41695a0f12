/*
 * Holds a single DataBean: zf as a string, gyfzs as an int, and a saleInfo list pairing roomName
 * with roomNum as strings.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/gyfcz. */
public class NightLeaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String zf;
        /**
         * An int, so it reads 0 when absent, while zf and the per-room values stay text and read
         * null.
         */
        private int gyfzs;
        private List<SaleInfoBean> saleInfo;

        public String getZf() {
            return zf;
        }

        public int getGyfzs() {
            return gyfzs;
        }

        public List<SaleInfoBean> getSaleInfo() {
            return saleInfo;
        }

        public static class SaleInfoBean {

            private String roomName;
            private String roomNum;

            public String getRoomName() {
                return roomName;
            }

            public String getRoomNum() {
                return roomNum;
            }
        }
    }
}
