/*
 * Holds a list-style result: a String status, an int sum and a list of DataBean rows, each row a
 * flat set of guest and room values. Every member is a private field behind a getter and a setter
 * that only read or assign it, with no checks, conversions or shared state. Code can fill the
 * objects through setters and read them back in any order, and no call sequence is required.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class TodayComeBean {

    /**
     * status stays null until setStatus is called; nothing here compares it with an expected
     * value, so callers decide what counts as success.
     */
    private String status;
    /**
     * As an int, sum reads 0 both when never set and when set to 0, so a missing count cannot be
     * told apart from an empty one. Nothing ties it to data.size(): a sum of 5 stored next to a
     * list of 3 rows is kept as given.
     */
    private int sum;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this object;
     * it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so a row can be created without an enclosing TodayComeBean instance, which
     * reflective or no-argument construction needs.
     */
    public static class DataBean {

        /**
         * Some fields keep a leading capital (TypeName, RoomNo, RoomNum) while their accessors use
         * the usual getX/setX form, so code that maps by field name sees a different name than
         * code that maps by accessor.
         */
        private String TypeName;
        private String RoomNo;
        private String actualRate;
        private String pk_accnt;
        private String customerno;
        private String phone;
        private String cusname;
        private String applicant;
        private String agreeCompnyId;
        private String markets;
        private String depDate;
        private String RoomNum;
        private String roomType;
        private String idcls;
        private String channelName;
        private String memo;
        private String vipno;
        private String ident;
        private String cusomerid;
        /**
         * day is the only int in the row and reads 0 when unset; every other value, actualRate
         * included, is a String kept exactly as supplied, so any arithmetic needs parsing by the
         * caller.
         */
        private int day;
        private String storeId;
        private String pk_accntid;

        /**
         * pk_accnt and pk_accntid are separate fields with separate accessors; setting one leaves
         * the other untouched.
         */
        public String getPk_accntid() {
            return pk_accntid;
        }

        public void setPk_accntid(String pk_accntid) {
            this.pk_accntid = pk_accntid;
        }

        public String getIdcls() {
            return idcls;
        }

        public void setIdcls(String idcls) {
            this.idcls = idcls;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getRoomNum() {
            return RoomNum;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * the bare assignment reaches the field without needing this.
         */
        public void setRoomNum(String roomNum) {
            RoomNum = roomNum;
        }

        public String getCustomerno() {
            return customerno;
        }

        public void setCustomerno(String customerno) {
            this.customerno = customerno;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDepDate() {
            return depDate;
        }

        public void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMarkets() {
            return markets;
        }

        public void setMarkets(String markets) {
            this.markets = markets;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String roomNo) {
            RoomNo = roomNo;
        }

        public String getActualRate() {
            return actualRate;
        }

        public void setActualRate(String actualRate) {
            this.actualRate = actualRate;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getPk_accnt() {
            return pk_accnt;
        }

        public void setPk_accnt(String pk_accnt) {
            this.pk_accnt = pk_accnt;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public String getCusname() {
            return cusname;
        }

        public void setCusname(String cusname) {
            this.cusname = cusname;
        }

        public String getAgreeCompnyId() {
            return agreeCompnyId;
        }

        public void setAgreeCompnyId(String agreeCompnyId) {
            this.agreeCompnyId = agreeCompnyId;
        }

        public String getApplicant() {
            return applicant;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getCusomerid() {
            return cusomerid;
        }

        public void setCusomerid(String cusomerid) {
            this.cusomerid = cusomerid;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        /**
         * Like the other String getters, returns null when the value was never set; no
         * empty-string default is substituted.
         */
        public String getVipno() {
            return vipno;
        }

        public void setVipno(String vipno) {
            this.vipno = vipno;
        }
    }
}
