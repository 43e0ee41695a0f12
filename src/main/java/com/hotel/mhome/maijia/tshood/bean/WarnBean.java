/*
 * Holds the warning report as a list of stay records, one per entry, each with guest name, room
 * number, arrival date, actual rate and credit.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/reportWarn. */
public class WarnBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String CusName;
        private String RoomNo;
        private String ArrDate;
        /**
         * Rate and credit arrive as text, not numbers, so a caller that compares or sums them must
         * parse them first.
         */
        private String ActualRate;
        private String Credit;

        public String getCusName() {
            return CusName;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getArrDate() {
            return ArrDate;
        }

        public String getActualRate() {
            return ActualRate;
        }

        public String getCredit() {
            return Credit;
        }
    }
}
