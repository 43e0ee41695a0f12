/*
 * Holds one list of news items, each with a numeric id, a title, a cover reference and a creation
 * time; all but the id are plain strings.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelNews/findListNews. */
public class YeNeiZiXunBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String cover;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
