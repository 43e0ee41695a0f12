/*
 * Holds room-change records as a list of DataBean. Each record carries CusName, both room numbers,
 * the operation date and a remark, all as strings with getters only.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportChange: room changes (old room ORoomNo, new room RoomNo). */
public class ChangeRoomBean {

    /**
     * Null unless filled, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String ORoomNo;
        private String RoomNo;
        private String OperatDate;
        private String Remark;

        public String getCusName() {
            return CusName;
        }

        public String getORoomNo() {
            return ORoomNo;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getOperatDate() {
            return OperatDate;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
