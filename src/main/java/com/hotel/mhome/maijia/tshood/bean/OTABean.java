/*
 * Holds a list of DataBean, each giving Codename, Num and Memo as strings. Num stays text, so
 * counting or summing needs parsing first.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** OTA rows of OtaLvAdapter. */
public class OTABean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Codename;
        private String Num;
        private String Memo;

        public String getCodename() {
            return Codename;
        }

        public String getNum() {
            return Num;
        }

        public String getMemo() {
            return Memo;
        }
    }
}
