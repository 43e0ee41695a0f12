/*
 * Holds a list of DataBean, each naming a camera by deviceSerial and an int channelNo, with a
 * channelName and a picUrl.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of camera/getCameraList. */
public class MonitorBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String deviceSerial;
        /**
         * channelNo is an int, so a missing value reads as 0, while the string fields read as
         * null.
         */
        private int channelNo;
        private String channelName;
        private String picUrl;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
