/*
 * Holds a list of DataBean, each pairing cnotype with rateCode as strings. data is null unless
 * filled.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelOperate/negotiateList: agreements. */
public class Negotiate {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cnotype;
        private String rateCode;

        public String getCnotype() {
            return cnotype;
        }

        public String getRateCode() {
            return rateCode;
        }
    }
}
