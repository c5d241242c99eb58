/*
 * Holds one image record: the image id, the related ffid, the image URL, the uploader id and name,
 * and a place name and description in ffname and ffdes. All fields are package-private Strings
 * reached through paired getters and setters, each of which plainly stores or returns one value.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdapterforffimage {
    /**
     * Every field starts as null until its setter is called.
     */
    String imgid;

    public String getIusername() {
        return iusername;
    }

    public void setIusername(String iusername) {
        this.iusername = iusername;
    }

    String iusername;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getFfid() {
        return ffid;
    }

    public void setFfid(String ffid) {
        this.ffid = ffid;
    }

    String ffid;
    String ffimage_url;
    String ffimage_uploaderid;
    String ffname;
    String ffdes;

    public String getFfimage_url() {
        return ffimage_url;
    }

    public void setFfimage_url(String ffimage_url) {
        this.ffimage_url = ffimage_url;
    }

    public String getFfimage_uploaderid() {
        return ffimage_uploaderid;
    }

    public void setFfimage_uploaderid(String ffimage_uploaderid) {
        this.ffimage_uploaderid = ffimage_uploaderid;
    }

    public String getFfname() {
        return ffname;
    }

    public void setFfname(String ffname) {
        this.ffname = ffname;
    }

    public String getFfdes() {
        return ffdes;
    }

    public void setFfdes(String ffdes) {
        this.ffdes = ffdes;
    }
}
