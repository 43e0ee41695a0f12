/*
 * Holds a response made of a status string and a list of DataBean records, each a flat set of ten
 * String fields reached through plain getters and setters. Nothing here checks or converts values:
 * every field, including bdate, dtime and wtime, stays a String exactly as set. data stays null
 * until setData is called.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class AbnormalWaBean {

    /**
     * Kept as text. Unlike several other beans in this package, this one has no int error_code
     * beside it.
     */
    private String status;
    private List<DataBean> data;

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
     * One record of the list. All ten fields default to null and the getters return them
     * unchanged, so callers must handle null for any field that was never set.
     */
    public static class DataBean {

        /**
         * bdate, dtime and wtime are plain Strings: no date format is enforced or parsed here, and
         * whatever the setter receives is kept as it is.
         */
        private String bdate;
        private String company;
        private String dtime;
        private String hotelId;
        private String remark;
        private String roomNo;
        private String subbrand;
        private String tag;
        private String warnStatus;
        private String wtime;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWtime() {
            return wtime;
        }

        public void setWtime(String wtime) {
            this.wtime = wtime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getWarnStatus() {
            return warnStatus;
        }

        public void setWarnStatus(String warnStatus) {
            this.warnStatus = warnStatus;
        }

        public String getSubbrand() {
            return subbrand;
        }

        public void setSubbrand(String subbrand) {
            this.subbrand = subbrand;
        }

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

    }
}
