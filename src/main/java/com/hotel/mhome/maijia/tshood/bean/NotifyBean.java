/*
 * Holds messages as a list of DataBean, each with an int id and type, a title, content, createTime
 * and roomNo.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelSystemMessage/findMessage. */
public class NotifyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * id and type are ints and read 0 when not filled, while the text fields read null
         * instead.
         */
        private int type;
        private String title;
        private String content;
        private String createTime;
        private String roomNo;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRoomNo() {
            return roomNo;
        }
    }
}
