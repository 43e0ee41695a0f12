/*
 * Holds a reply's records as a list of DataBean. Each has CusName, RoomNo, Empno and OperatDate
 * kept as strings, readable only through getters.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportTel. */
public class TelBean {

    /**
     * Null when not filled, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String RoomNo;
        private String Empno;
        private String OperatDate;

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getEmpno() {
            return Empno;
        }

        public String getOperatDate() {
            return OperatDate;
        }
    }
}
