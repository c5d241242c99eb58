/*
 * Holds one room record as ten strings: occupancy, bed, discount, price, type, view, an image
 * address, roomid and hhid. Nothing is parsed or checked here, so price, discount, adult and child
 * stay text and any arithmetic on them needs a parse by the reader.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadapterforroom {
    /**
     * Every field starts as null until its setter runs, and the setters store values exactly as
     * given, with no trimming or validation.
     */
    String adult,bed,child,discount,hhid,price,roomid,roomtype,roomview,urll;

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getHhid() {
        return hhid;
    }

    public void setHhid(String hhid) {
        this.hhid = hhid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public String getRoomview() {
        return roomview;
    }

    public void setRoomview(String roomview) {
        this.roomview = roomview;
    }

    public String getUrll() {
        return urll;
    }

    public void setUrll(String urll) {
        this.urll = urll;
    }
}
