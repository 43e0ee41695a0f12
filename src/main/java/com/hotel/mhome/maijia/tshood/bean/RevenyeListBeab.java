/*
 * Holds a status string and a list of DataBean rows, each a typeName with eight figures kept as
 * Strings. There is no logic: the list is stored and handed back by reference and is null until
 * set, and no row is checked against or computed from another.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class RevenyeListBeab {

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

    public static class DataBean {

        /**
         * Each row carries its own label in typeName, and nothing enforces that labels are unique
         * across the list.
         */
        private String typeName;
        /**
         * yearnum, monthnum and daynum sit beside oyearnum, omonthnum, odaynum and oyymmnum. None
         * is derived from another here; each holds only what its setter was given.
         */
        private String yearnum;
        private String omonthnum;
        private String oyearnum;
        private String odaynum;
        private String daynum;
        private String incnum;
        private String monthnum;
        private String oyymmnum;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getYearnum() {
            return yearnum;
        }

        public void setYearnum(String yearnum) {
            this.yearnum = yearnum;
        }

        public String getOmonthnum() {
            return omonthnum;
        }

        public void setOmonthnum(String omonthnum) {
            this.omonthnum = omonthnum;
        }

        public String getOyearnum() {
            return oyearnum;
        }

        public void setOyearnum(String oyearnum) {
            this.oyearnum = oyearnum;
        }

        public String getOdaynum() {
            return odaynum;
        }

        public void setOdaynum(String odaynum) {
            this.odaynum = odaynum;
        }

        public String getDaynum() {
            return daynum;
        }

        public void setDaynum(String daynum) {
            this.daynum = daynum;
        }

        public String getIncnum() {
            return incnum;
        }

        public void setIncnum(String incnum) {
            this.incnum = incnum;
        }

        public String getMonthnum() {
            return monthnum;
        }

        public void setMonthnum(String monthnum) {
            this.monthnum = monthnum;
        }

        public String getOyymmnum() {
            return oyymmnum;
        }

        public void setOyymmnum(String oyymmnum) {
            this.oyymmnum = oyymmnum;
        }
    }
}
