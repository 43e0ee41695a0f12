/*
 * Holds a response whose data is a single DataBean object rather than a list, with a text status
 * beside it. The DataBean mixes scalar fields with four nested lists (saleInfo, gyRoom, inComeTag
 * and yusuanTag), each holding its own small static row type. Scalars are Strings except AvgPrice
 * and totalEarn, which are doubles. Nothing is computed here: every getter returns exactly what
 * its setter stored, and unset values stay at the Java default for their type.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class DailyBean {

    private String status;
    /**
     * A single DataBean, unlike the list-shaped data of the other beans in this package. It is
     * null until setData runs.
     */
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

    public static class DataBean {

        private String RevPar;
        private String ZfRenRate;
        /**
         * AvgPrice and totalEarn are the only double fields. They read 0.0 when never set, while
         * the String fields read null, so a missing value looks different depending on the field.
         */
        private double AvgPrice;
        private String bili;
        private String kyf;
        private String zdf;
        private String date;
        private String KyRenRate;
        private double totalEarn;
        private String card;
        private String GyRenRate;
        private String czf;
        /**
         * The four lists default to null, not to empty lists, so a loop over getSaleInfo,
         * getGyRoom, getInComeTag or getYusuanTag needs a null check first.
         */
        private List<SaleInfoBean> saleInfo;
        private List<GyRoomBean> gyRoom;
        private List<InComeTagBean> inComeTag;
        private List<YusuanTagBean> yusuanTag;
        private String zf;

        public String getZf() {
            return zf;
        }

        public void setZf(String zf) {
            this.zf = zf;
        }

        public String getRevPar() {
            return RevPar;
        }

        public void setRevPar(String RevPar) {
            this.RevPar = RevPar;
        }

        public String getZfRenRate() {
            return ZfRenRate;
        }

        public void setZfRenRate(String ZfRenRate) {
            this.ZfRenRate = ZfRenRate;
        }

        public double getAvgPrice() {
            return AvgPrice;
        }

        public void setAvgPrice(double AvgPrice) {
            this.AvgPrice = AvgPrice;
        }

        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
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

        public String getKyRenRate() {
            return KyRenRate;
        }

        public void setKyRenRate(String KyRenRate) {
            this.KyRenRate = KyRenRate;
        }

        public double getTotalEarn() {
            return totalEarn;
        }

        public void setTotalEarn(double totalEarn) {
            this.totalEarn = totalEarn;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getGyRenRate() {
            return GyRenRate;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * assignment reaches the field without this.
         */
        public void setGyRenRate(String gyRenRate) {
            GyRenRate = gyRenRate;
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

        public void setSaleInfo(List<SaleInfoBean> saleInfo) {
            this.saleInfo = saleInfo;
        }

        public List<GyRoomBean> getGyRoom() {
            return gyRoom;
        }

        public void setGyRoom(List<GyRoomBean> gyRoom) {
            this.gyRoom = gyRoom;
        }

        public List<InComeTagBean> getInComeTag() {
            return inComeTag;
        }

        public void setInComeTag(List<InComeTagBean> inComeTag) {
            this.inComeTag = inComeTag;
        }

        public List<YusuanTagBean> getYusuanTag() {
            return yusuanTag;
        }

        public void setYusuanTag(List<YusuanTagBean> yusuanTag) {
            this.yusuanTag = yusuanTag;
        }

        /**
         * One entry of saleInfo. It has the two fields of GyRoomBean plus roomMoney, all Strings,
         * but the two classes are unrelated, so one cannot stand in for the other.
         */
        public static class SaleInfoBean {

            private String roomMoney;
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

            public String getRoomMoney() {
                return roomMoney;
            }

            public void setRoomMoney(String roomMoney) {
                this.roomMoney = roomMoney;
            }
        }

        public static class GyRoomBean {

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

        /**
         * InComeTagBean and YusuanTagBean declare the same three String fields but are separate
         * classes. Code that handles both has to be written for each type or copy the fields
         * across.
         */
        public static class InComeTagBean {

            private String num;
            private String typename;
            private String typememo;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getTypememo() {
                return typememo;
            }

            public void setTypememo(String typememo) {
                this.typememo = typememo;
            }
        }

        public static class YusuanTagBean {

            private String num;
            private String typename;
            private String typememo;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getTypememo() {
                return typememo;
            }

            public void setTypememo(String typememo) {
                this.typememo = typememo;
            }
        }
    }
}
