/*
 * Carries a response with a text status, a numeric error_code and a list of DataBean rows, each
 * row a set of twenty-one String fields behind getters and setters. The row fields form day, xun,
 * month and year groups that share the suffixes budget, comp and copmlv. No group has every
 * suffix: day, month and year have inlv while xun does not, and only month and year have order. No
 * value is parsed or computed here, so any sum or ratio needs the caller to convert the Strings
 * first.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class BudgetReachBean {

    private String status;
    /**
     * An int, so when it is never set it reads 0 rather than null, and a zero here cannot be told
     * apart from an absent value.
     */
    private int error_code;
    /**
     * Null until setData runs. There is no empty-list default, so iterating getData needs a null
     * check.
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
     * One row of the list. Every field is a String and starts null, so a group with only some of
     * its fields set returns null for the rest.
     */
    public static class DataBean {

        private String monthorder;
        private String managertype;
        private String monthcomp;
        /**
         * The suffix copmlv is spelled this way in all four of its fields (day, xun, month, year),
         * and the getter and setter names copy it, so code calling them must use the same
         * spelling.
         */
        private String monthcopmlv;
        private String dayinlv;
        private String daycomp;
        /**
         * hotelid is one word here, while other beans in this package use hotel_id or hotelId, so
         * the accessor names differ between them.
         */
        private String hotelid;
        private String yearbudget;
        private String yearinlv;
        /**
         * The xun group has only comp, copmlv and budget. There is no xuninlv or xunorder field,
         * so code that walks the groups alike must skip those two for xun.
         */
        private String xuncomp;
        private String xuncopmlv;
        private String monthbudget;
        private String daycopmlv;
        private String yearcomp;
        private String xunbudget;
        /**
         * Only month and year have an order field. The day and xun groups have none.
         */
        private String yearorder;
        private String daybudget;
        private String region;
        private String hotelname;
        private String monthinlv;
        private String yearcopmlv;

        public String getMonthorder() {
            return monthorder;
        }

        public void setMonthorder(String monthorder) {
            this.monthorder = monthorder;
        }

        public String getManagertype() {
            return managertype;
        }

        public void setManagertype(String managertype) {
            this.managertype = managertype;
        }

        public String getMonthcomp() {
            return monthcomp;
        }

        public void setMonthcomp(String monthcomp) {
            this.monthcomp = monthcomp;
        }

        public String getMonthcopmlv() {
            return monthcopmlv;
        }

        public void setMonthcopmlv(String monthcopmlv) {
            this.monthcopmlv = monthcopmlv;
        }

        public String getDayinlv() {
            return dayinlv;
        }

        public void setDayinlv(String dayinlv) {
            this.dayinlv = dayinlv;
        }

        public String getDaycomp() {
            return daycomp;
        }

        public void setDaycomp(String daycomp) {
            this.daycomp = daycomp;
        }

        public String getHotelid() {
            return hotelid;
        }

        public void setHotelid(String hotelid) {
            this.hotelid = hotelid;
        }

        public String getYearbudget() {
            return yearbudget;
        }

        public void setYearbudget(String yearbudget) {
            this.yearbudget = yearbudget;
        }

        public String getYearinlv() {
            return yearinlv;
        }

        public void setYearinlv(String yearinlv) {
            this.yearinlv = yearinlv;
        }

        public String getXuncomp() {
            return xuncomp;
        }

        public void setXuncomp(String xuncomp) {
            this.xuncomp = xuncomp;
        }

        public String getXuncopmlv() {
            return xuncopmlv;
        }

        public void setXuncopmlv(String xuncopmlv) {
            this.xuncopmlv = xuncopmlv;
        }

        public String getMonthbudget() {
            return monthbudget;
        }

        public void setMonthbudget(String monthbudget) {
            this.monthbudget = monthbudget;
        }

        public String getDaycopmlv() {
            return daycopmlv;
        }

        public void setDaycopmlv(String daycopmlv) {
            this.daycopmlv = daycopmlv;
        }

        public String getYearcomp() {
            return yearcomp;
        }

        public void setYearcomp(String yearcomp) {
            this.yearcomp = yearcomp;
        }

        public String getXunbudget() {
            return xunbudget;
        }

        public void setXunbudget(String xunbudget) {
            this.xunbudget = xunbudget;
        }

        public String getYearorder() {
            return yearorder;
        }

        public void setYearorder(String yearorder) {
            this.yearorder = yearorder;
        }

        public String getDaybudget() {
            return daybudget;
        }

        public void setDaybudget(String daybudget) {
            this.daybudget = daybudget;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getHotelname() {
            return hotelname;
        }

        public void setHotelname(String hotelname) {
            this.hotelname = hotelname;
        }

        public String getMonthinlv() {
            return monthinlv;
        }

        public void setMonthinlv(String monthinlv) {
            this.monthinlv = monthinlv;
        }

        public String getYearcopmlv() {
            return yearcopmlv;
        }

        public void setYearcopmlv(String yearcopmlv) {
            this.yearcopmlv = yearcopmlv;
        }
    }
}
