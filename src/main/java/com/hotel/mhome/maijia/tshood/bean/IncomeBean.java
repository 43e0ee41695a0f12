/*
 * Holds a single DataBean rather than a list. It carries the total income as a double and an
 * everyDay list with one EveryDayBean per day. Each day entry keeps all its values as strings,
 * including the separate day, month and year. Only getters exist, so unset fields read as null, or
 * as 0 for the total.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/monthlyfee. */
public class IncomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A double, unlike the per-day strings, so it can be used in arithmetic without parsing.
         */
        private double totalInCome;
        private List<EveryDayBean> everyDay;

        public double getTotalInCome() {
            return totalInCome;
        }

        public List<EveryDayBean> getEveryDay() {
            return everyDay;
        }

        public static class EveryDayBean {

            private String bdate;
            private String totalDay;
            private String roomLV;
            private String revpar;
            private String avgrate;
            private String ysdcl;
            /**
             * bdate and the separate day, month and year fields are independent strings, and
             * nothing here derives one from another.
             */
            private String day;
            private String month;
            private String year;

            public String getBdate() {
                return bdate;
            }

            public String getTotalDay() {
                return totalDay;
            }

            public String getRoomLV() {
                return roomLV;
            }

            public String getRevpar() {
                return revpar;
            }

            public String getAvgrate() {
                return avgrate;
            }

            public String getYsdcl() {
                return ysdcl;
            }

            public String getDay() {
                return day;
            }

            public String getMonth() {
                return month;
            }

            public String getYear() {
                return year;
            }
        }
    }
}
