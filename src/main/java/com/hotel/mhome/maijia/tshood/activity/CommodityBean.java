/*
 * Holds a goods-list reply: data wraps goodsList and furnList, whose items carry an id, name,
 * retail price text and a count. Only the count has a setter.
 */
package com.hotel.mhome.maijia.tshood.activity;

import java.util.List;

/** Reply of hotelOperate/getStoreGoodsList: goods and compensation items. */
public class CommodityBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsListBean> goodsList;
        private List<FurnListBean> furnList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<FurnListBean> getFurnList() {
            return furnList;
        }

        /** prdCount is the count picked on this device. */
        public static class GoodsListBean {

            private String prdID;
            private String prdName;
            private String retailprice;
            /**
             * Starts at zero unless the source sets it; setPrdCount lets a screen record the
             * quantity chosen.
             */
            private int prdCount;

            public String getPrdID() {
                return prdID;
            }

            public String getPrdName() {
                return prdName;
            }

            public String getRetailprice() {
                return retailprice;
            }

            public int getPrdCount() {
                return prdCount;
            }

            public void setPrdCount(int prdCount) {
                this.prdCount = prdCount;
            }
        }

        /**
         * Adds nothing, so furnList items have the same fields and accessors as goods items.
         */
        public static class FurnListBean extends GoodsListBean {
        }
    }
}
