/*
 * Holds one town name through a single getter and setter.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdapterTownName {
    String tname;

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
