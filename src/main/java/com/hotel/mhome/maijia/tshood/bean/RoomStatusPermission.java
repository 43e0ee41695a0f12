/*
 * Holds a permission response whose envelope differs from the other beans here: an int
 * resultStauts and a resultDesc text, with the payload in resultData, whose Table list carries one
 * TableBean per role. Each TableBean pairs an id and rolename with twenty int fields, all read and
 * written only through accessors. Nothing here picks a row or interprets the ints; callers choose
 * a TableBean from the list and read the field they need. Ints default to 0 when never set.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class RoomStatusPermission {

    /**
     * An int, unlike the String status in the sibling beans, so checks against it compare numbers.
     * It reads 0 before setResultStauts is called.
     */
    private int resultStauts;
    /**
     * Free text alongside the numeric status; nothing ties its wording to resultStauts.
     */
    private String resultDesc;
    private ResultDataBean resultData;

    public int getResultStauts() {
        return resultStauts;
    }

    public void setResultStauts(int resultStauts) {
        this.resultStauts = resultStauts;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Adds an extra wrapping level, so reaching a row takes getResultData().getTable().get(i), and
     * both resultData and Table may be null when never set.
     */
    public static class ResultDataBean {
        /**
         * Capitalized field name. The setter's parameter shares it, so the this. prefix is what
         * makes the assignment reach the field.
         */
        private List<TableBean> Table;

        public List<TableBean> getTable() {
            return Table;
        }

        public void setTable(List<TableBean> Table) {
            this.Table = Table;
        }

        /**
         * Static nested class, so rows can be created without any enclosing ResultDataBean.
         */
        public static class TableBean {

            /**
             * id and rolename identify the row. Duplicates are not prevented, so the list may hold
             * two rows with the same id.
             */
            private int id;
            private String rolename;
            /**
             * From here on every field is a primitive int. Any of them never set reads 0, so a
             * missing value and an explicit 0 cannot be told apart through these getters.
             */
            private int dayr;
            private int monthr;//月报
            private int roomsta;//房态
            private int cleanroom;//打扫房间
            /**
             * Like the other int fields without a trailing note, its meaning is not defined here;
             * only the integer passed to its setter is stored.
             */
            private int dirtyroom;
            private int checkin;
            private int checkout;
            private int accntin;
            private int diagnosis;
            private int video;
            private int message;
            private int roompricemsg;
            private int warn;
            private int shopping;
            private int cleanmsg;
            private int checkroom;//检查房间
            private int pmsupdatemsg;
            private int checkoutroom;
            private int breakfast;
            /**
             * Last of the twenty int fields. Because all fields are private, adding another one
             * needs its own getter and setter pair to be reachable from outside.
             */
            private int ordersubmit;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRolename() {
                return rolename;
            }

            public void setRolename(String rolename) {
                this.rolename = rolename;
            }

            public int getDayr() {
                return dayr;
            }

            public void setDayr(int dayr) {
                this.dayr = dayr;
            }

            public int getMonthr() {
                return monthr;
            }

            public void setMonthr(int monthr) {
                this.monthr = monthr;
            }

            public int getRoomsta() {
                return roomsta;
            }

            public void setRoomsta(int roomsta) {
                this.roomsta = roomsta;
            }

            public int getCleanroom() {
                return cleanroom;
            }

            public void setCleanroom(int cleanroom) {
                this.cleanroom = cleanroom;
            }

            public int getDirtyroom() {
                return dirtyroom;
            }

            public void setDirtyroom(int dirtyroom) {
                this.dirtyroom = dirtyroom;
            }

            public int getCheckin() {
                return checkin;
            }

            public void setCheckin(int checkin) {
                this.checkin = checkin;
            }

            public int getCheckout() {
                return checkout;
            }

            public void setCheckout(int checkout) {
                this.checkout = checkout;
            }

            public int getAccntin() {
                return accntin;
            }

            public void setAccntin(int accntin) {
                this.accntin = accntin;
            }

            public int getDiagnosis() {
                return diagnosis;
            }

            public void setDiagnosis(int diagnosis) {
                this.diagnosis = diagnosis;
            }

            public int getVideo() {
                return video;
            }

            public void setVideo(int video) {
                this.video = video;
            }

            public int getMessage() {
                return message;
            }

            public void setMessage(int message) {
                this.message = message;
            }

            public int getRoompricemsg() {
                return roompricemsg;
            }

            public void setRoompricemsg(int roompricemsg) {
                this.roompricemsg = roompricemsg;
            }

            public int getWarn() {
                return warn;
            }

            public void setWarn(int warn) {
                this.warn = warn;
            }

            public int getShopping() {
                return shopping;
            }

            public void setShopping(int shopping) {
                this.shopping = shopping;
            }

            public int getCleanmsg() {
                return cleanmsg;
            }

            public void setCleanmsg(int cleanmsg) {
                this.cleanmsg = cleanmsg;
            }

            public int getCheckroom() {
                return checkroom;
            }

            public void setCheckroom(int checkroom) {
                this.checkroom = checkroom;
            }

            public int getPmsupdatemsg() {
                return pmsupdatemsg;
            }

            public void setPmsupdatemsg(int pmsupdatemsg) {
                this.pmsupdatemsg = pmsupdatemsg;
            }

            public int getCheckoutroom() {
                return checkoutroom;
            }

            public void setCheckoutroom(int checkoutroom) {
                this.checkoutroom = checkoutroom;
            }

            public int getBreakfast() {
                return breakfast;
            }

            public void setBreakfast(int breakfast) {
                this.breakfast = breakfast;
            }

            public int getOrdersubmit() {
                return ordersubmit;
            }

            public void setOrdersubmit(int ordersubmit) {
                this.ordersubmit = ordersubmit;
            }
        }
    }
}
