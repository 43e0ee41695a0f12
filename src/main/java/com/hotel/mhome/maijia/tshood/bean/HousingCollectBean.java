/*
 * Holds a response wrapped differently from the status/data beans in this package: an int
 * resultStauts, a text resultDesc, and a resultData object whose Table list holds the rows.
 * Reaching a row takes two steps, getResultData() then getTable(), and either can return null
 * since no default is set. TableBean rows use typed fields: int for hotel_id and the three counts,
 * double for avgprice and revttl. This differs from the all-String rows of HousingCalulateBean.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class HousingCollectBean {

    /**
     * The spelling resultStauts is kept in the accessors getResultStauts and setResultStauts. The
     * field reads 0 when never set.
     */
    private int resultStauts;
    private String resultDesc;
    private ResultDataBean resultData;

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

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * The field name starts with a capital T, while the accessors are getTable and setTable.
         */
        private List<TableBean> Table;

        public List<TableBean> getTable() {
            return Table;
        }

        public void setTable(List<TableBean> Table) {
            this.Table = Table;
        }

        public static class TableBean {

            /**
             * Primitive fields read 0 or 0.0 when never set, so a row missing a value cannot be
             * told apart from one whose value is zero. Only hotel_name and roomlv can be null.
             */
            private int hotel_id;
            private String hotel_name;
            private int kyroomnum;
            private int zhanynum;
            private int weixnum;
            private double avgprice;
            private String roomlv;
            private double revttl;

            public int getHotel_id() {
                return hotel_id;
            }

            public void setHotel_id(int hotel_id) {
                this.hotel_id = hotel_id;
            }

            public String getHotel_name() {
                return hotel_name;
            }

            public void setHotel_name(String hotel_name) {
                this.hotel_name = hotel_name;
            }

            public int getKyroomnum() {
                return kyroomnum;
            }

            public void setKyroomnum(int kyroomnum) {
                this.kyroomnum = kyroomnum;
            }

            public int getZhanynum() {
                return zhanynum;
            }

            public void setZhanynum(int zhanynum) {
                this.zhanynum = zhanynum;
            }

            public int getWeixnum() {
                return weixnum;
            }

            public void setWeixnum(int weixnum) {
                this.weixnum = weixnum;
            }

            public double getAvgprice() {
                return avgprice;
            }

            public void setAvgprice(double avgprice) {
                this.avgprice = avgprice;
            }

            public String getRoomlv() {
                return roomlv;
            }

            public void setRoomlv(String roomlv) {
                this.roomlv = roomlv;
            }

            public double getRevttl() {
                return revttl;
            }

            public void setRevttl(double revttl) {
                this.revttl = revttl;
            }
        }
    }
}
