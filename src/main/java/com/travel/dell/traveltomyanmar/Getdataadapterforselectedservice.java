package com.travel.dell.traveltomyanmar;

public class Getdataadapterforselectedservice {
    String sid,service;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
