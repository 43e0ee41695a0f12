/*
 * Holds a list of DataBean, each with CusName, RoomNo, Sta, ArrDate and DepDate, all strings with
 * getters only.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportNextIn. */
public class NextInBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String RoomNo;
        private String Sta;
        /**
         * Both dates stay as the text received, and nothing here parses or compares them.
         */
        private String ArrDate;
        private String DepDate;

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getSta() {
            return Sta;
        }

        public String getArrDate() {
            return ArrDate;
        }

        public String getDepDate() {
            return DepDate;
        }
    }
}
