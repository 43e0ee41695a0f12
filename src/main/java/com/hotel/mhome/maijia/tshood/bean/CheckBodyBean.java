package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportDetail: score, verdict and the room, OTA and finance check items. */
public class CheckBodyBean {

    /**
     * An int, so it is 0 until set, and a score of 0 cannot be told apart from an unset one.
     */
    private int data;
    private String words;
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;
    private List<Data3Bean> data3;

    public int getData() {
        return data;
    }

    public String getWords() {
        return words;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public List<Data3Bean> getData3() {
        return data3;
    }

    /** A check item, shown as str1 and str2; a tap opens itemType's screen with checkTime, str2. */
    public static class Data1Bean {

        private String checkTime;
        private String itemType;
        private String str1;
        private String str2;

        public String getCheckTime() {
            return checkTime;
        }

        public String getItemType() {
            return itemType;
        }

        public String getStr1() {
            return str1;
        }

        public String getStr2() {
            return str2;
        }
    }

    /**
     * Data2Bean and Data3Bean add no fields. Only their type tells the OTA list apart from the
     * finance list.
     */
    public static class Data2Bean extends Data1Bean {
    }

    public static class Data3Bean extends Data1Bean {
    }
}
