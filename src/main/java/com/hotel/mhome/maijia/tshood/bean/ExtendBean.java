/*
 * Holds a reply's records as a list of DataBean, each giving CusName, RoomNo, Channel and Charge
 * as strings that can be read only through getters.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportExtend. */
public class ExtendBean {

    /**
     * Left null when not filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String RoomNo;
        private String Channel;
        private String Charge;

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getChannel() {
            return Channel;
        }

        public String getCharge() {
            return Charge;
        }
    }
}
