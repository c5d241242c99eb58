/*
 * Holds one hotel record: name, location, city, phone, two prices, rating, description, image URL,
 * discount, owner id, view count and coordinates. The amenity fields breakfast, wifi, carpark,
 * pets, ktv and bar are Strings, not booleans, so callers compare their text. Each getter and
 * setter pair plainly stores or returns one field. Most fields are also public and may be set
 * directly.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdapterforhh {
    public String hotelname;
    public String hotellocation;
    public String phone;
    /**
     * oneprice and twoprice are strings, so comparing or adding them needs parsing first.
     */
    public String oneprice;
    public String twoprice;
    public String breakfast;
    public String wifi;
    public String carpark;
    public String pets;
    public String ktv;
    public String bar;
    /**
     * rate is kept as text like the other values, not as a number.
     */
    public String rate;
    public String url1;
    public String hid;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * distance is the only numeric field and stays 0 until setDistance is called, so an unfilled
     * record reads as zero distance.
     */
    public int distance;
    /**
     * discount, userid, hdes and the three location fields at the end are package-private, so
     * outside this package they are reached only through their accessors.
     */
    String discount;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    String userid;

    public String getHdes() {
        return hdes;
    }

    public void setHdes(String hdes) {
        this.hdes = hdes;
    }

    String hdes;

    public String getViewcounthh() {
        return viewcounthh;
    }

    public void setViewcounthh(String viewcounthh) {
        this.viewcounthh = viewcounthh;
    }

    /**
     * viewcounthh is a string, so any numeric sorting by views needs parsing.
     */
    public String viewcounthh;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getHotelcity() {
        return hotelcity;
    }

    public void setHotelcity(String hotelcity) {
        this.hotelcity = hotelcity;
    }

    public String getHotellatitude() {
        return hotellatitude;
    }

    public void setHotellatitude(String hotellatitude) {
        this.hotellatitude = hotellatitude;
    }

    public String getHotellongitude() {
        return hotellongitude;
    }

    public void setHotellongitude(String hotellongitude) {
        this.hotellongitude = hotellongitude;
    }

    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getHotellocation() {
        return hotellocation;
    }

    public void setHotellocation(String hotellocation) {
        this.hotellocation = hotellocation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOneprice() {
        return oneprice;
    }

    public void setOneprice(String oneprice) {
        this.oneprice = oneprice;
    }

    public String getTwoprice() {
        return twoprice;
    }

    public void setTwoprice(String twoprice) {
        this.twoprice = twoprice;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getCarpark() {
        return carpark;
    }

    public void setCarpark(String carpark) {
        this.carpark = carpark;
    }

    public String getPets() {
        return pets;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public String getKtv() {
        return ktv;
    }

    public void setKtv(String ktv) {
        this.ktv = ktv;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    /**
     * The hotel coordinates are strings and must be parsed before any distance calculation.
     */
    String hotelcity;
    String hotellatitude;
    String hotellongitude;
}
