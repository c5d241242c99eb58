/*
 * Holds four string values for one comment entry; the fields are public, so callers may use either
 * the fields directly or the getters and setters, which read and write the same storage.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadforhhcmt {
    public String cmt_name,hhcmttext,cmt_hhname,hhcmt_city;

    public String getCmt_name() {
        return cmt_name;
    }

    public void setCmt_name(String cmt_name) {
        this.cmt_name = cmt_name;
    }

    public String getHhcmttext() {
        return hhcmttext;
    }

    public void setHhcmttext(String hhcmttext) {
        this.hhcmttext = hhcmttext;
    }

    public String getCmt_hhname() {
        return cmt_hhname;
    }

    public void setCmt_hhname(String cmt_hhname) {
        this.cmt_hhname = cmt_hhname;
    }

    public String getHhcmt_city() {
        return hhcmt_city;
    }

    public void setHhcmt_city(String hhcmt_city) {
        this.hhcmt_city = hhcmt_city;
    }
}
