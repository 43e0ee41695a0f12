/*
 * Holds one response as a status string plus a single DataBean of monthly figures for one store.
 * Every field is written and read only through its getter and setter, and nothing here derives one
 * value from another. Most figures are Strings, while monthlyProfit and hotelMoney are doubles
 * that read 0.0 until set.
 */
package com.hotel.mhome.maijia.tshood.bean;

public class MonthlyBean {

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
     * Static nested class, so it exists independently of the MonthlyBean that holds it and is
     * attached with setData.
     */
    public static class DataBean {

        private String region;
        /**
         * Several fields start with a capital letter, and the setters give their parameters the
         * same name, which is why each assignment needs this. to reach the field instead of the
         * parameter.
         */
        private String RevPar;
        private String AvgPrice;
        private String ZfRenRate;
        private String OthInCome;
        private String inntype;
        private String RoomCountNow;
        private String KyRenRate;
        /**
         * Stored separately from RoomInCome and OthInCome. The class never checks that this total
         * matches them, so the three can disagree if set that way.
         */
        private String TotalInCome;
        private String StoreID;
        private String StoreName;
        /**
         * Primitive double, unlike its String neighbours. A value never set reads 0.0, which
         * cannot be told apart from a real zero, and it can be used in arithmetic without parsing.
         */
        private double monthlyProfit;
        /**
         * Held as free text with no format check. Sorting these strings orders them by character,
         * not by calendar, unless the stored format makes the two agree.
         */
        private String month;
        private String softopening;
        private String Hourcount;
        private String RoomInCome;
        /**
         * Also a double: after new DataBean() alone, getHotelMoney() returns 0.0 while
         * getStoreName() returns null.
         */
        private double hotelMoney;
        private String GyRenRate;
        /**
         * ysdcl and yusuan are declared last but their accessors come first; the order has no
         * effect on behaviour.
         */
        private String ysdcl;
        private String yusuan;


        public String getYusuan() {
            return yusuan;
        }

        public void setYusuan(String yusuan) {
            this.yusuan = yusuan;
        }

        public String getYsdcl() {
            return ysdcl;
        }

        public void setYsdcl(String ysdcl) {
            this.ysdcl = ysdcl;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRevPar() {
            return RevPar;
        }

        public void setRevPar(String RevPar) {
            this.RevPar = RevPar;
        }

        public String getAvgPrice() {
            return AvgPrice;
        }

        public void setAvgPrice(String AvgPrice) {
            this.AvgPrice = AvgPrice;
        }

        public String getZfRenRate() {
            return ZfRenRate;
        }

        public void setZfRenRate(String ZfRenRate) {
            this.ZfRenRate = ZfRenRate;
        }

        public String getOthInCome() {
            return OthInCome;
        }

        public void setOthInCome(String OthInCome) {
            this.OthInCome = OthInCome;
        }

        public String getInntype() {
            return inntype;
        }

        public void setInntype(String inntype) {
            this.inntype = inntype;
        }

        public String getRoomCountNow() {
            return RoomCountNow;
        }

        public void setRoomCountNow(String RoomCountNow) {
            this.RoomCountNow = RoomCountNow;
        }

        public String getKyRenRate() {
            return KyRenRate;
        }

        public void setKyRenRate(String KyRenRate) {
            this.KyRenRate = KyRenRate;
        }

        public String getTotalInCome() {
            return TotalInCome;
        }

        public void setTotalInCome(String TotalInCome) {
            this.TotalInCome = TotalInCome;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String StoreID) {
            this.StoreID = StoreID;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public double getMonthlyProfit() {
            return monthlyProfit;
        }

        public void setMonthlyProfit(double monthlyProfit) {
            this.monthlyProfit = monthlyProfit;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getSoftopening() {
            return softopening;
        }

        public void setSoftopening(String softopening) {
            this.softopening = softopening;
        }

        public String getHourcount() {
            return Hourcount;
        }

        public void setHourcount(String Hourcount) {
            this.Hourcount = Hourcount;
        }

        public String getRoomInCome() {
            return RoomInCome;
        }

        public void setRoomInCome(String RoomInCome) {
            this.RoomInCome = RoomInCome;
        }

        public double getHotelMoney() {
            return hotelMoney;
        }

        public void setHotelMoney(double hotelMoney) {
            this.hotelMoney = hotelMoney;
        }

        public String getGyRenRate() {
            return GyRenRate;
        }

        public void setGyRenRate(String GyRenRate) {
            this.GyRenRate = GyRenRate;
        }
    }
}
