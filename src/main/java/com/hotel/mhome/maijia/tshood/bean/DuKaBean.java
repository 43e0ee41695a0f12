package com.hotel.mhome.maijia.tshood.bean;

import java.util.List;

/** Reply of hotelPMS/getCleaner: the cleaners, by the name insertCard binds a card to. */
public class DuKaBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cleaner. Only cname is kept, and DuKaAdapter both shows it and returns it on a tap.
     */
    public static class DataBean {

        private String cname;

        public String getCname() {
            return cname;
        }
    }
}
