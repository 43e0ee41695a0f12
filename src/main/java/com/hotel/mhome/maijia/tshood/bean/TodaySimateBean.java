/*
 * Carries an int result status, a text description and a list of ResultDataBean rows, each row
 * holding one int hotel_id and a set of named String values. The class only stores what it is
 * given: each getter returns its field as is and each setter assigns it, with no validation,
 * defaults or links between fields. Code that fills it and code that reads it share nothing beyond
 * these fields, and no call order is required.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class TodaySimateBean {

    /**
     * Being an int, resultStauts defaults to 0 when never set, so a value of 0 cannot show whether
     * the status was supplied. Its accessors keep the same spelling, so the property name a
     * bean-style mapper derives is resultStauts.
     */
    private int resultStauts;
    /**
     * null until setResultDesc runs; no text is derived from the status.
     */
    private String resultDesc;
    private List<ResultDataBean> resultData;

    public int getResultStauts() {
        return resultStauts;
    }

    public void setResultStauts(int resultStauts) {
        this.resultStauts = resultStauts;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Hands back the stored list reference, so callers that modify it modify this object; it is
     * null if setResultData was never called.
     */
    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested so rows can be built on their own, without an outer TodaySimateBean instance.
     */
    public static class ResultDataBean {

        /**
         * Only hotel_id is numeric; after construction it reads 0, while every String field reads
         * null.
         */
        private int hotel_id;
        /**
         * biz_date is kept as a String with no parsing, so its format is whatever the producer
         * supplied and no date checks happen here.
         */
        private String biz_date;
        /**
         * These values are all Strings, so comparing them as text gives a different order from
         * comparing them as numbers: "10".compareTo("9") is negative because '1' sorts before '9'.
         * Parse them before sorting or summing.
         */
        private String dormnum;
        private String dvrmnum;
        private String hormnum;
        private String inrmnum;
        private String nowavgprice;
        private String nowlv;
        private String oormnum;
        private String osrmnum;
        private String rormnum;
        private String rvrmnum;
        private String salenum;
        private String todayarr;
        private String todaydep;
        private String todaynightz;
        private String totalrmnum;
        private String yjavgprice;
        private String yjcyincome;
        private String yjlv;
        private String yjrevpar;
        private String yjtotalincome;

        /**
         * Accessor names keep the underscore (getHotel_id, getBiz_date), so bean-style property
         * names are hotel_id and biz_date rather than camel case.
         */
        public int getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(int hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getBiz_date() {
            return biz_date;
        }

        public void setBiz_date(String biz_date) {
            this.biz_date = biz_date;
        }

        public String getTotalrmnum() {
            return totalrmnum;
        }

        public void setTotalrmnum(String totalrmnum) {
            this.totalrmnum = totalrmnum;
        }

        public String getInrmnum() {
            return inrmnum;
        }

        public void setInrmnum(String inrmnum) {
            this.inrmnum = inrmnum;
        }

        public String getNowlv() {
            return nowlv;
        }

        public void setNowlv(String nowlv) {
            this.nowlv = nowlv;
        }

        public String getNowavgprice() {
            return nowavgprice;
        }

        public void setNowavgprice(String nowavgprice) {
            this.nowavgprice = nowavgprice;
        }

        public String getRormnum() {
            return rormnum;
        }

        public void setRormnum(String rormnum) {
            this.rormnum = rormnum;
        }

        public String getDormnum() {
            return dormnum;
        }

        public void setDormnum(String dormnum) {
            this.dormnum = dormnum;
        }

        public String getRvrmnum() {
            return rvrmnum;
        }

        public void setRvrmnum(String rvrmnum) {
            this.rvrmnum = rvrmnum;
        }

        public String getDvrmnum() {
            return dvrmnum;
        }

        public void setDvrmnum(String dvrmnum) {
            this.dvrmnum = dvrmnum;
        }

        public String getOsrmnum() {
            return osrmnum;
        }

        public void setOsrmnum(String osrmnum) {
            this.osrmnum = osrmnum;
        }

        public String getOormnum() {
            return oormnum;
        }

        public void setOormnum(String oormnum) {
            this.oormnum = oormnum;
        }

        public String getHormnum() {
            return hormnum;
        }

        public void setHormnum(String hormnum) {
            this.hormnum = hormnum;
        }

        public String getTodayarr() {
            return todayarr;
        }

        public void setTodayarr(String todayarr) {
            this.todayarr = todayarr;
        }

        public String getTodaydep() {
            return todaydep;
        }

        public void setTodaydep(String todaydep) {
            this.todaydep = todaydep;
        }

        public String getTodaynightz() {
            return todaynightz;
        }

        public void setTodaynightz(String todaynightz) {
            this.todaynightz = todaynightz;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public String getYjtotalincome() {
            return yjtotalincome;
        }

        public void setYjtotalincome(String yjtotalincome) {
            this.yjtotalincome = yjtotalincome;
        }

        public String getYjcyincome() {
            return yjcyincome;
        }

        public void setYjcyincome(String yjcyincome) {
            this.yjcyincome = yjcyincome;
        }

        public String getYjlv() {
            return yjlv;
        }

        public void setYjlv(String yjlv) {
            this.yjlv = yjlv;
        }

        public String getYjavgprice() {
            return yjavgprice;
        }

        public void setYjavgprice(String yjavgprice) {
            this.yjavgprice = yjavgprice;
        }

        /**
         * As with every accessor in this row, the field is returned unchanged; no value here is
         * computed from the others, so totals or ratios must be worked out by callers.
         */
        public String getYjrevpar() {
            return yjrevpar;
        }

        public void setYjrevpar(String yjrevpar) {
            this.yjrevpar = yjrevpar;
        }
    }
}
