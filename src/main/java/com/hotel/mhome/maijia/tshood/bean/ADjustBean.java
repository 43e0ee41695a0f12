/*
 * Holds the adjusted-charge records of a reply as a list of DataBean, read only through getters
 * because no setters exist. ChongZhangAdapter shows each DataBean as one row.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportAdjust: adjusted charges (room, item, amount, operator, time). */
public class ADjustBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every value is text, the charge amount and operation date included, so they are shown as
         * received without parsing.
         */
        private String RoomNo;
        private String Codename;
        private String Charge;
        private String Empno;
        private String OperatDate;

        public String getRoomNo() {
            return RoomNo;
        }

        public String getCodename() {
            return Codename;
        }

        public String getCharge() {
            return Charge;
        }

        public String getEmpno() {
            return Empno;
        }

        public String getOperatDate() {
            return OperatDate;
        }
    }
}
