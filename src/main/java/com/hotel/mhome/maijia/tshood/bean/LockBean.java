/*
 * Holds a list of DataBean, each a RoomTypeName, RoomNo and Remark as strings read only through
 * getters. data stays null if not filled.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportLock. */
public class LockBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String RoomTypeName;
        private String RoomNo;
        private String Remark;

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
