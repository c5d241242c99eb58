/*
 * Holds three URL strings behind plain getters and setters; the fields are package-visible and
 * stay null until a setter assigns them.
 */
package com.travel.dell.traveltomyanmar;

public class Adapterforhhimageitem {
    String urll2 ,urll3,urll4;

    public String getUrll2() {
        return urll2;
    }

    public void setUrll2(String urll2) {
        this.urll2 = urll2;
    }
    public String getUrll3() {
        return urll3;
    }

    public void setUrll3(String urll3) {
        this.urll3 = urll3;
    }
    public String getUrll4() {
        return urll4;
    }

    public void setUrll4(String urll4) {
        this.urll4 = urll4;
    }
}
