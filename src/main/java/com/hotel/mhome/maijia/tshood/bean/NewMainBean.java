/*
 * Holds two lists of tiles, main_ and other_. OtherBean adds nothing to MainBean, so both lists
 * carry the same name, show and count fields.
 */
package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of user/pageInfo: the home tiles. */
public class NewMainBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MainBean> main_;
        private List<OtherBean> other_;

        public List<MainBean> getMain_() {
            return main_;
        }

        public List<OtherBean> getOther_() {
            return other_;
        }

        public static class MainBean {

            private String name;
            /**
             * show and count are ints, so a tile that lacks them reads 0 for both, while a missing
             * name reads null.
             */
            private int show;
            private int count;

            public String getName() {
                return name;
            }

            public int getShow() {
                return show;
            }

            public int getCount() {
                return count;
            }
        }

        public static class OtherBean extends MainBean {
        }
    }
}
