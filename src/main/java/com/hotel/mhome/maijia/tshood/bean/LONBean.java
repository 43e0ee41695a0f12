/*
 * Holds a response with a text status and a list of DataBean rows of five String fields (CusName,
 * ActualRate, RoomNo, ArrDate, DepDate) behind getters and setters. The fields start with a
 * capital letter while the accessors use the usual get and set prefixes, so CusName, for example,
 * is read through getCusName.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class LONBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its CusName, RoomNo, ArrDate and DepDate accessors have the same names as those
     * ZiYongNumberAdapter reads from ZiYongNumberBean.DataBean. The types are unrelated, so a
     * LONBean row cannot be handed to that adapter.
     */
    public static class DataBean {

        private String CusName;
        private String ActualRate;
        private String RoomNo;
        private String DepDate;
        private String ArrDate;

        public String getCusName() {
            return CusName;
        }

        public void setCusName(String CusName) {
            this.CusName = CusName;
        }

        public String getActualRate() {
            return ActualRate;
        }

        public void setActualRate(String ActualRate) {
            this.ActualRate = ActualRate;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public void setRoomNo(String RoomNo) {
            this.RoomNo = RoomNo;
        }

        public String getDepDate() {
            return DepDate;
        }

        public void setDepDate(String DepDate) {
            this.DepDate = DepDate;
        }

        public String getArrDate() {
            return ArrDate;
        }

        public void setArrDate(String ArrDate) {
            this.ArrDate = ArrDate;
        }
    }
}
