/*
 * Holds a status string, a list of floor labels and a list of DataBean rows, each with eighteen
 * String fields. The floors list and the data rows are set independently. Nothing here ties a
 * label in floors to the rows whose floor field carries it, or orders the rows. Both lists are
 * stored and returned by reference and stay null until set.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class RealTimeBean {

    private String status;
    /**
     * Separate from data. Grouping rows by floor means matching this list against each row's floor
     * value, and neither a label with no rows nor a row whose floor is not listed is prevented.
     */
    private List<String> floors;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getFloors() {
        return floors;
    }

    public void setFloors(List<String> floors) {
        this.floors = floors;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including locked, isInclude and isInLock. Nothing converts them to
     * booleans, so tests against them must compare text and handle null.
     */
    public static class DataBean {

        private String cleanerName;
        private String eleTime;
        private String storeid;
        private String orderedCusname;
        private String eleStatus;
        /**
         * ista and sta are two separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private String ista;
        private String isInclude;
        private String isInLock;
        /**
         * Text, not a number, so arithmetic on it requires parsing and a null check.
         */
        private String balance;
        private String interType;
        private String floor;
        private String locked;
        private String sta;
        private String roomtype;
        /**
         * The accessors for pk_accnt come last in the class although the field is declared here;
         * declaration order changes nothing.
         */
        private String pk_accnt;
        private String cusname;
        private String roomTypeCode;
        private String roomNo;

        public String getCleanerName() {
            return cleanerName;
        }

        public void setCleanerName(String cleanerName) {
            this.cleanerName = cleanerName;
        }

        public String getEleTime() {
            return eleTime;
        }

        public void setEleTime(String eleTime) {
            this.eleTime = eleTime;
        }

        public String getOrderedCusname() {
            return orderedCusname;
        }

        public void setOrderedCusname(String orderedCusname) {
            this.orderedCusname = orderedCusname;
        }

        public String getEleStatus() {
            return eleStatus;
        }

        public void setEleStatus(String eleStatus) {
            this.eleStatus = eleStatus;
        }

        public String getIsInclude() {
            return isInclude;
        }

        public void setIsInclude(String isInclude) {
            this.isInclude = isInclude;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getSta() {
            return sta;
        }

        public void setSta(String sta) {
            this.sta = sta;
        }

        public String getRoomtype() {
            return roomtype;
        }

        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }

        public String getCusname() {
            return cusname;
        }

        public void setCusname(String cusname) {
            this.cusname = cusname;
        }

        public String getIsta() {
            return ista;
        }

        public void setIsta(String ista) {
            this.ista = ista;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getInterType() {
            return interType;
        }

        public void setInterType(String interType) {
            this.interType = interType;
        }

        public String getLocked() {
            return locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public String getRoomTypeCode() {
            return roomTypeCode;
        }

        public void setRoomTypeCode(String roomTypeCode) {
            this.roomTypeCode = roomTypeCode;
        }

        public String getIsInLock() {
            return isInLock;
        }

        public void setIsInLock(String isInLock) {
            this.isInLock = isInLock;
        }

        public String getPk_accnt() {
            return pk_accnt;
        }

        public void setPk_accnt(String pk_accnt) {
            this.pk_accnt = pk_accnt;
        }
    }
}
