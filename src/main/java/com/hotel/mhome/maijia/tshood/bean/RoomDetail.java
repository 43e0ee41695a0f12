/*
 * Holds a status string and one DataBean describing a single room record with thirteen String
 * fields. Values are only stored and returned, and nothing parses dates, amounts or identifiers,
 * so every field is null until its setter runs.
 */
package com.hotel.mhome.maijia.tshood.bean;

public class RoomDetail {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, created on its own and attached to the outer object through setData;
     * getData returns null before that.
     */
    public static class DataBean {

        private String Markets_ch;
        private String ActualRate;
        /**
         * Amounts such as leftMoney, charge, credit and ActualRate are text, so summing or
         * comparing them requires parsing and a null check first.
         */
        private String leftMoney;
        private String pk_roomno;
        /**
         * arrdate and depdate are free text. Nothing here ensures one precedes the other or that
         * either follows a format.
         */
        private String arrdate;
        private String rmtpname;
        private String depdate;
        private String pk_accnt;
        /**
         * mobile and ident are passed through unchanged, with no format or length check.
         */
        private String mobile;
        private String charge;
        private String ident;
        private String credit;
        private String fk_type;

        public String getArrdate() {
            return arrdate;
        }

        public void setArrdate(String arrdate) {
            this.arrdate = arrdate;
        }

        public String getLeftMoney() {
            return leftMoney;
        }

        public void setLeftMoney(String leftMoney) {
            this.leftMoney = leftMoney;
        }

        public String getMarkets_ch() {
            return Markets_ch;
        }

        public void setMarkets_ch(String Markets_ch) {
            this.Markets_ch = Markets_ch;
        }

        public String getRmtpname() {
            return rmtpname;
        }

        public void setRmtpname(String rmtpname) {
            this.rmtpname = rmtpname;
        }

        public String getDepdate() {
            return depdate;
        }

        public void setDepdate(String depdate) {
            this.depdate = depdate;
        }

        public String getFk_type() {
            return fk_type;
        }

        public void setFk_type(String fk_type) {
            this.fk_type = fk_type;
        }

        public String getPk_roomno() {
            return pk_roomno;
        }

        public void setPk_roomno(String pk_roomno) {
            this.pk_roomno = pk_roomno;
        }

        public String getPk_accnt() {
            return pk_accnt;
        }

        public void setPk_accnt(String pk_accnt) {
            this.pk_accnt = pk_accnt;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getActualRate() {
            return ActualRate;
        }

        public void setActualRate(String ActualRate) {
            this.ActualRate = ActualRate;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
