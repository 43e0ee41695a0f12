/*
 * Holds a response with a text status, an int error_code and a list of DataBean rows of eight
 * String fields each, read and written only through getters and setters. The row fields match
 * HousingInfoBean.DataBean without its three rmtype fields, plus a bdate field. All values are
 * text, so the caller must parse them before any arithmetic.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class HousingCalulateBean {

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
     * One row. Every field starts null, and none is checked or converted on set.
     */
    public static class DataBean {

        private String bdate;
        private String avgprice;
        private String hotel_group_id;
        private String kyroomnum;
        private String hotel_id;
        private String weixnum;
        private String zhanynum;
        /**
         * roomlv is a String here and also in HousingCollectBean.TableBean, where the neighbouring
         * counts are int.
         */
        private String roomlv;

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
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
