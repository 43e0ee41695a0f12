/*
 * Holds a status string and a list of DataBean rows, each with a type code, two name texts and
 * five doubles. Values are stored and returned as given, and the list is kept by reference and is
 * null until set.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

public class ShouKuanBean {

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

    public static class DataBean {

        private double ShiftValue2;
        /**
         * Stored independently of ShiftValue1 to ShiftValue4, and no code here adds them up. For
         * example, with values 10, 20, 0 and 0 and ShiftSum left unset, getShiftSum() still gives
         * 0.0.
         */
        private double ShiftSum;
        private double ShiftValue1;
        /**
         * BillTypeName and TypeName are two separate texts; setting one does not fill the other.
         */
        private String BillTypeName;
        private String TypeName;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from a real type
         * 0.
         */
        private int type;
        private double ShiftValue4;
        private double ShiftValue3;

        public double getShiftValue2() {
            return ShiftValue2;
        }

        public void setShiftValue2(double ShiftValue2) {
            this.ShiftValue2 = ShiftValue2;
        }

        public double getShiftSum() {
            return ShiftSum;
        }

        public void setShiftSum(double ShiftSum) {
            this.ShiftSum = ShiftSum;
        }

        public double getShiftValue1() {
            return ShiftValue1;
        }

        public void setShiftValue1(double ShiftValue1) {
            this.ShiftValue1 = ShiftValue1;
        }

        public String getBillTypeName() {
            return BillTypeName;
        }

        public void setBillTypeName(String BillTypeName) {
            this.BillTypeName = BillTypeName;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getShiftValue4() {
            return ShiftValue4;
        }

        public void setShiftValue4(double ShiftValue4) {
            this.ShiftValue4 = ShiftValue4;
        }

        public double getShiftValue3() {
            return ShiftValue3;
        }

        public void setShiftValue3(double ShiftValue3) {
            this.ShiftValue3 = ShiftValue3;
        }
    }
}
