/*
 * Holds seven string values for one item entry, each behind a getter and setter that store and
 * return the value unchanged; the package-private fields can also be touched directly from this
 * package.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadapterforrritem {
    String rritemid,rridd,rrrname,useridforrritem,rritemname,rritemprice,rritemurl;

    public String getRritemid() {
        return rritemid;
    }

    public void setRritemid(String rritemid) {
        this.rritemid = rritemid;
    }

    public String getRridd() {
        return rridd;
    }

    public void setRridd(String rridd) {
        this.rridd = rridd;
    }

    public String getRrrname() {
        return rrrname;
    }

    public void setRrrname(String rrrname) {
        this.rrrname = rrrname;
    }

    public String getUseridforrritem() {
        return useridforrritem;
    }

    public void setUseridforrritem(String useridforrritem) {
        this.useridforrritem = useridforrritem;
    }

    public String getRritemname() {
        return rritemname;
    }

    public void setRritemname(String rritemname) {
        this.rritemname = rritemname;
    }

    /**
     * The price is kept as text, so any arithmetic or sorting requires the caller to parse it and
     * handle a null or non-numeric value.
     */
    public String getRritemprice() {
        return rritemprice;
    }

    public void setRritemprice(String rritemprice) {
        this.rritemprice = rritemprice;
    }

    public String getRritemurl() {
        return rritemurl;
    }

    public void setRritemurl(String rritemurl) {
        this.rritemurl = rritemurl;
    }
}
