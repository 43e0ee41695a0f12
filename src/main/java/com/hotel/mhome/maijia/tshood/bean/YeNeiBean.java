/*
 * Holds the list of diagnosis reports. Each entry carries a numeric id, its check and creation
 * times as unparsed text, and an int status.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportList: diagnosis reports, status 1 = read. */
public class YeNeiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String checkTime;
        private String createTime;
        /**
         * Kept as an int, so callers compare it with 1 directly, while the times beside it stay
         * strings that need parsing before any date arithmetic.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
