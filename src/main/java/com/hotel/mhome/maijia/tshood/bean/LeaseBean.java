/*
 * Holds one response as nested plain objects: a top-level status string, one DataBean of figures,
 * and inside that DataBean two lists of per-room entries, SaleInfoBean and GyRoomBean. There is no
 * logic. Every value is set and read back through its accessor pair, and getters return the stored
 * references, so changing a returned list changes the bean. Until a setter runs, reference fields
 * are null and gyfzs is 0.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class LeaseBean {

    /**
     * Kept as text rather than a number or enum, and nothing in this class checks or interprets
     * its value.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built on its own without a LeaseBean; only setData attaches it to one.
     */
    public static class DataBean {

        private String zf;
        /**
         * The only numeric field here. As a primitive int it reads 0 when never set, so an unset
         * value and a real 0 look the same.
         */
        private int gyfzs;
        /**
         * Like the other figures in this class it is a String, so any arithmetic on it needs
         * parsing first and must cope with null.
         */
        private String totalEarn;
        private String card;
        private String kyf;
        private String zdf;
        private String date;
        private String czf;
        /**
         * Both lists are null, not empty, when never set, so code iterating them should check for
         * null first.
         */
        private List<SaleInfoBean> saleInfo;
        private List<GyRoomBean> gyRoom;

        public String getZf() {
            return zf;
        }

        public void setZf(String zf) {
            this.zf = zf;
        }

        public int getGyfzs() {
            return gyfzs;
        }

        public void setGyfzs(int gyfzs) {
            this.gyfzs = gyfzs;
        }

        public String getTotalEarn() {
            return totalEarn;
        }

        public void setTotalEarn(String totalEarn) {
            this.totalEarn = totalEarn;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getKyf() {
            return kyf;
        }

        public void setKyf(String kyf) {
            this.kyf = kyf;
        }

        public String getZdf() {
            return zdf;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCzf() {
            return czf;
        }

        public void setCzf(String czf) {
            this.czf = czf;
        }

        public List<SaleInfoBean> getSaleInfo() {
            return saleInfo;
        }

        /**
         * Stores the caller's list itself, not a copy, so later edits to that list show up through
         * getSaleInfo.
         */
        public void setSaleInfo(List<SaleInfoBean> saleInfo) {
            this.saleInfo = saleInfo;
        }

        public List<GyRoomBean> getGyRoom() {
            return gyRoom;
        }

        public void setGyRoom(List<GyRoomBean> gyRoom) {
            this.gyRoom = gyRoom;
        }

        /**
         * Carries only roomName and roomNum. GyRoomBean has the same two fields plus three more,
         * yet the classes share no base type, so code handling both must treat them separately.
         */
        public static class SaleInfoBean {

            private String roomName;
            private String roomNum;

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }
        }

        public static class GyRoomBean {

            /**
             * All five values are Strings, including percent and roomMoney, so no numeric range or
             * format is enforced here.
             */
            private String percent;
            private String roomName;
            private String roomNum;
            private String roomMoney;
            private String roomNumAll;

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }

            public String getRoomMoney() {
                return roomMoney;
            }

            public void setRoomMoney(String roomMoney) {
                this.roomMoney = roomMoney;
            }

            public String getRoomNumAll() {
                return roomNumAll;
            }

            public void setRoomNumAll(String roomNumAll) {
                this.roomNumAll = roomNumAll;
            }
        }
    }
}
