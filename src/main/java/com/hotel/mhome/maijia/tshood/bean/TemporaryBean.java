/*
 * Holds a list of DataBean, each giving CusName, RoomNo, Charge, ArrDate and DepDate as strings
 * with getters only.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportS_sta. */
public class TemporaryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String RoomNo;
        /**
         * Charge is text like the dates, so any arithmetic on it needs parsing first.
         */
        private String Charge;
        private String ArrDate;
        private String DepDate;

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getCharge() {
            return Charge;
        }

        public String getArrDate() {
            return ArrDate;
        }

        public String getDepDate() {
            return DepDate;
        }
    }
}
