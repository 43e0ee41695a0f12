/*
 * Holds a single DataBean of cost figures: an int id and seven cost values kept as strings, read
 * only through getters.
 */
package com.hotel.mhome.maijia.tshood.bean;

/** Reply of cost/getCostInfo. */
public class MdtcBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String personCost;
        private String leaseCost;
        private String ecsumpCost;
        private String disposableCost;
        private String washCost;
        private String otherCost;
        private String itCost;

        public int getId() {
            return id;
        }

        public String getPersonCost() {
            return personCost;
        }

        public String getLeaseCost() {
            return leaseCost;
        }

        public String getEcsumpCost() {
            return ecsumpCost;
        }

        public String getDisposableCost() {
            return disposableCost;
        }

        public String getWashCost() {
            return washCost;
        }

        public String getOtherCost() {
            return otherCost;
        }

        /**
         * This getter is spelled getitCost, with a lower-case i, unlike the other getters, so
         * callers must use that exact name.
         */
        public String getitCost() {
            return itCost;
        }
    }
}
