/*
 * Stores one record as nineteen string fields and one int distance, each behind a plain getter and
 * setter with no logic between them. Values such as rlat, rlong, opentime and viewamount are kept
 * as text, so comparing or computing with them needs a parse by the reader. distance is the only
 * numeric field, and so the only one a caller can compare or sort without converting.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadapterforrr {
    /**
     * Each string is null until its setter is called; nothing here supplies a default or checks
     * the format.
     */
    String rid,rname,rlocation,rurl,opentime,closetime,rlat,rlong,rdes,rphone,rcity,rcityid,rttid,userid,username,viewamount,breakfast,lunch,dinner;
    /**
     * As a primitive int, distance reads 0 when it has never been set, so an unset record cannot
     * be told apart from one whose real distance is 0.
     */
    int distance;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getRlocation() {
        return rlocation;
    }

    public void setRlocation(String rlocation) {
        this.rlocation = rlocation;
    }

    public String getRurl() {
        return rurl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getRlat() {
        return rlat;
    }

    public void setRlat(String rlat) {
        this.rlat = rlat;
    }

    public String getRlong() {
        return rlong;
    }

    public void setRlong(String rlong) {
        this.rlong = rlong;
    }

    public String getRdes() {
        return rdes;
    }

    public void setRdes(String rdes) {
        this.rdes = rdes;
    }

    public String getRphone() {
        return rphone;
    }

    public void setRphone(String rphone) {
        this.rphone = rphone;
    }

    public String getRcity() {
        return rcity;
    }

    public void setRcity(String rcity) {
        this.rcity = rcity;
    }

    public String getRcityid() {
        return rcityid;
    }

    public void setRcityid(String rcityid) {
        this.rcityid = rcityid;
    }

    public String getRttid() {
        return rttid;
    }

    public void setRttid(String rttid) {
        this.rttid = rttid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getViewamount() {
        return viewamount;
    }

    public void setViewamount(String viewamount) {
        this.viewamount = viewamount;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * The value is stored as given, so negative or very large values are kept unchanged.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }
}
