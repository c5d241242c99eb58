/*
 * Holds four string values (roomid, hhid, servicename, sid); each getter returns whatever its
 * setter last stored, or null if it was never set, and nothing checks or converts the values.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataadapterforRoomservice {
    String roomid,hhid,servicename,sid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getHhid() {
        return hhid;
    }

    public void setHhid(String hhid) {
        this.hhid = hhid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
