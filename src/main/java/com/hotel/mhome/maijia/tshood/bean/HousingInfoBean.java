/*
 * Holds a response with a text status, an int error_code and a list of DataBean rows. Each row
 * carries rmtypecode, rmtypename and rmtypenum next to the hotel ids and the kyroomnum, zhanynum,
 * weixnum, avgprice and roomlv values. Every row field is a String with a plain getter and setter,
 * so nothing is parsed, validated or defaulted here.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class HousingInfoBean {

    private String status;
    /**
     * Reads 0 when never set, so an unset code and a zero code look the same.
     */
    private int error_code;
    /**
     * Null until setData runs, with no empty-list default.
     */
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

    /**
     * One row. All ten fields start null.
     */
    public static class DataBean {

        private String avgprice;
        /**
         * hotel_group_id and hotel_id are Strings here, but hotel_id is an int in
         * HousingCollectBean.TableBean, so matching rows across the two beans needs a conversion.
         */
        private String hotel_group_id;
        private String kyroomnum;
        /**
         * The three rmtype fields are what this row has beyond HousingCalulateBean.DataBean, which
         * in turn has a bdate field that this row lacks.
         */
        private String rmtypenum;
        private String rmtypename;
        private String hotel_id;
        private String weixnum;
        private String rmtypecode;
        private String zhanynum;
        private String roomlv;

        public String getRmtypenum() {
            return rmtypenum;
        }

        public void setRmtypenum(String rmtypenum) {
            this.rmtypenum = rmtypenum;
        }

        public String getRmtypename() {
            return rmtypename;
        }

        public void setRmtypename(String rmtypename) {
            this.rmtypename = rmtypename;
        }

        public String getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public String getHotel_group_id() {
            return hotel_group_id;
        }

        public void setHotel_group_id(String hotel_group_id) {
            this.hotel_group_id = hotel_group_id;
        }

        public String getKyroomnum() {
            return kyroomnum;
        }

        public void setKyroomnum(String kyroomnum) {
            this.kyroomnum = kyroomnum;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getWeixnum() {
            return weixnum;
        }

        public void setWeixnum(String weixnum) {
            this.weixnum = weixnum;
        }

        public String getRmtypecode() {
            return rmtypecode;
        }

        public void setRmtypecode(String rmtypecode) {
            this.rmtypecode = rmtypecode;
        }

        public String getZhanynum() {
            return zhanynum;
        }

        public void setZhanynum(String zhanynum) {
            this.zhanynum = zhanynum;
        }

        public String getRoomlv() {
            return roomlv;
        }

        public void setRoomlv(String roomlv) {
            this.roomlv = roomlv;
        }
    }
}
