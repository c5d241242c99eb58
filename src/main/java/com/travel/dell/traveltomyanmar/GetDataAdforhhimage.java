/*
 * Holds seven string values for one image record as a mutable bean: each setter stores its
 * argument as is and each getter returns the last stored value, with no validation, copying or
 * conversion.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdforhhimage {
    /**
     * These fields are package-private, so code in the same package can also read or write them
     * directly; any field never set stays null.
     */
    String imgid, imguid,imghhid,shorttext,uploadimageurl,hhname,hhtown;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getImguid() {
        return imguid;
    }

    public void setImguid(String imguid) {
        this.imguid = imguid;
    }

    public String getImghhid() {
        return imghhid;
    }

    public void setImghhid(String imghhid) {
        this.imghhid = imghhid;
    }

    public String getShorttext() {
        return shorttext;
    }

    public void setShorttext(String shorttext) {
        this.shorttext = shorttext;
    }

    public String getUploadimageurl() {
        return uploadimageurl;
    }

    public void setUploadimageurl(String uploadimageurl) {
        this.uploadimageurl = uploadimageurl;
    }

    public String getHhname() {
        return hhname;
    }

    public void setHhname(String hhname) {
        this.hhname = hhname;
    }

    public String getHhtown() {
        return hhtown;
    }

    public void setHhtown(String hhtown) {

        this.hhtown = hhtown;
    }
}
