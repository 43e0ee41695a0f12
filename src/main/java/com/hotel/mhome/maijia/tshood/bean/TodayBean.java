/*
 * Holds the today-preview reply as a list of entries. Each entry pairs a label with its count, and
 * both are kept as strings, so num must be parsed before any arithmetic.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelOperate/todayPreview. */
public class TodayBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String descript;
        private String num;

        public String getDescript() {
            return descript;
        }

        public String getNum() {
            return num;
        }
    }
}
