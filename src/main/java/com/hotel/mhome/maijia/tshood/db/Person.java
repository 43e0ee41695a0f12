package com.hotel.mhome.maijia.tshood.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Table name used by Dao's find, update and drop calls; DbUtils drops this same table on upgrade.
 */
@Table(name = "person")
public class Person {

    /**
     * Filled in by the database on insert because autoGen is set, so a new object can leave it at
     * 0; Dao.update finds the row by this id.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * Sent as the storeId form field by the fragments' goods request.
     */
    @Column(name = "storeCode")
    private String storeCode;

    /**
     * Sent as the token form field of that same request.
     */
    @Column(name = "token")
    private String token;

    @Column(name = "storeName")
    private String storeName;

    @Column(name = "hotelName")
    private String hotelName;

    @Column(name = "phone")
    private String phone;

    @Column(name = "rolename")
    private String rolename;

    /**
     * The int columns from here through shopping carry no range checks, and a field that is never
     * set is stored as 0.
     */
    @Column(name = "dayr")
    private int dayr;

    @Column(name = "monthr")
    private int monthr;

    @Column(name = "roomsta")
    private int roomsta;

    @Column(name = "cleanroom")
    private int cleanroom;

    @Column(name = "dirtyroom")
    private int dirtyroom;

    @Column(name = "checkin")
    private int checkin;

    @Column(name = "checkout")
    private int checkout;

    @Column(name = "accntin")
    private int accntin;

    @Column(name = "diagnosis")
    private int diagnosis;

    @Column(name = "video")
    private int video;

    @Column(name = "message")
    private int message;

    @Column(name = "roompricemsg")
    private int roompricemsg;

    @Column(name = "warn")
    private int warn;

    @Column(name = "shopping")
    private int shopping;

    /**
     * Store names, ids and areas are each kept as one string column; nothing in this class splits
     * or parses them.
     */
    @Column(name = "storeNames")
    private String storeNames;

    @Column(name = "storeIds")
    private String storeIds;

    @Column(name = "areas")
    private String areas;

    /**
     * The plain accessors below do no validation, so null strings are stored exactly as given.
     */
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

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreNames() {
        return storeNames;
    }

    public void setStoreNames(String storeNames) {
        this.storeNames = storeNames;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Includes only id, storeCode, token and storeName, and quotes all of them except the first
     * two.
     */
    @Override
    public String toString() {
        return "person{" +
                "id=" + id +
                ", storeCode=" + storeCode +
                ", token='" + token + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }
}
