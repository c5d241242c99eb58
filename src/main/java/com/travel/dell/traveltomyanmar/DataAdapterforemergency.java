/*
 * Holds one emergency contact as a name string and a phone string, each set and read through a
 * plain getter and setter.
 */
package com.travel.dell.traveltomyanmar;

public class DataAdapterforemergency {
    String emname, emphone;

    public String getEmname() {
        return emname;
    }

    public void setEmname(String emname) {
        this.emname = emname;
    }

    public String getEmphone() {
        return emphone;
    }

    public void setEmphone(String emphone) {
        this.emphone = emphone;
    }
}
