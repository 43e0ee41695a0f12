/*
 * Holds a reply's records as a list of DataBean, each giving ARname, CusName, RoomNo, Charge and
 * OperatDate as strings with getters only.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportAr180. */
public class FinanceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ARname;
        private String CusName;
        private String RoomNo;
        /**
         * Charge stays text, so any sum over the rows needs the caller to parse it first.
         */
        private String Charge;
        private String OperatDate;

        public String getARname() {
            return ARname;
        }

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getCharge() {
            return Charge;
        }

        public String getOperatDate() {
            return OperatDate;
        }
    }
}
