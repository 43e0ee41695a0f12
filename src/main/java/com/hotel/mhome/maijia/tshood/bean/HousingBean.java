/*
 * Holds price records as a list of DataBean: typeName, price, ptype, begin and end times and
 * descript, all strings with getters only.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/getPriceChange. */
public class HousingBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String typeName;
        private String price;
        private String ptype;
        /**
         * The begin and end times are kept as the text received, and nothing here parses or orders
         * them.
         */
        private String beginTime;
        private String endTime;
        private String descript;

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public String getPtype() {
            return ptype;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDescript() {
            return descript;
        }
    }
}
