/*
 * Holds one region's values: two public strings, a package-private string and an int id, each with
 * a plain getter and setter.
 */
package com.travel.dell.traveltomyanmar;

public class GetdataAdapterforRegion {
    public String regionName, regionurl;
    String myanmarname;
    /**
     * Being a primitive int, the id reads as 0 until setRegionid is called, whereas unset strings
     * read as null.
     */
    int regionid;

    public int getRegionid() {
        return regionid;
    }

    public void setRegionid(int regionid) {
        this.regionid = regionid;
    }

    public String getMyanmarname() {
        return myanmarname;
    }

    public void setMyanmarname(String myanmarname) {
        this.myanmarname = myanmarname;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionurl() {
        return regionurl;
    }

    public void setRegionurl(String regionurl) {
        this.regionurl = regionurl;
    }
}
