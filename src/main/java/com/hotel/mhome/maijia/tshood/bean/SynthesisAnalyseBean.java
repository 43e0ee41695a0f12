/*
 * Holds a status string, an int error_code and a list of DataBean rows, each with hotel_id,
 * hotel_name, managertype and four figures kept as Strings. Nothing here reads error_code or
 * status to decide anything; any such check falls to the caller before using data, which stays
 * null until set.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class SynthesisAnalyseBean {

    private String status;
    /**
     * Primitive int that reads 0 until setError_code runs, so an unset code and a real 0 look the
     * same.
     */
    private int error_code;
    private List<DataBean> data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * hotel_id is text, so matching rows by id is string equality, and uniqueness across the
         * list is not enforced.
         */
        private String hotel_id;
        private String managertype;
        /**
         * Figures such as Avgrate, RoomLV, TtIncome and Revpar are Strings, so numeric use
         * requires parsing and handling null.
         */
        private String Avgrate;
        private String RoomLV;
        private String hotel_name;
        private String TtIncome;
        private String Revpar;

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getManagertype() {
            return managertype;
        }

        public void setManagertype(String managertype) {
            this.managertype = managertype;
        }

        public String getAvgrate() {
            return Avgrate;
        }

        public void setAvgrate(String Avgrate) {
            this.Avgrate = Avgrate;
        }

        public String getRoomLV() {
            return RoomLV;
        }

        public void setRoomLV(String RoomLV) {
            this.RoomLV = RoomLV;
        }

        public String getTtIncome() {
            return TtIncome;
        }

        public void setTtIncome(String TtIncome) {
            this.TtIncome = TtIncome;
        }

        public String getRevpar() {
            return Revpar;
        }

        public void setRevpar(String Revpar) {
            this.Revpar = Revpar;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }
    }
}
