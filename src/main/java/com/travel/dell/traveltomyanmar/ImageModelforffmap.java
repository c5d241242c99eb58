/*
 * Holds thirteen string values for one entry, including a name, location text, a description,
 * three image references, coordinates, a city, an id, a view count and uploader details. Ten
 * fields are public and three package-private, and every one has a getter and setter that store
 * and return the value unchanged.
 */
package com.travel.dell.traveltomyanmar;

public class ImageModelforffmap {
    public String ffname, location, description, mainImage, image2, image3,lat,longg,city,idd;
    String viewcount,uploaderid,uploadernameff;

    /**
     * Coordinates are held as text in lat and longg, so a caller must parse both, for example
     * "16.8" to 16.8, before using them as numbers; the matching setLat sits further down.
     */
    public String getLat() {
        return lat;
    }

    public String getUploadernameff() {
        return uploadernameff;
    }

    public void setUploadernameff(String uploadernameff) {
        this.uploadernameff = uploadernameff;
    }

    public String getUploaderid() {
        return uploaderid;
    }

    public void setUploaderid(String uploaderid) {
        this.uploaderid = uploaderid;
    }

    /**
     * The view count is also text, so incrementing it means parsing, adding one and storing the
     * new string.
     */
    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getIdd() {
        return idd;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongg() {
        return longg;
    }

    public void setLongg(String longg) {
        this.longg = longg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFfname() {
        return ffname;
    }

    public void setFfname(String Ffname) {
        this.ffname = Ffname;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String Location) {
        this.location = Location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String Description) {
        this.description = Description;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String Mainimage) {
        this.mainImage = Mainimage;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String Image2) {
        this.image2 = Image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String Image3) {
        this.image3 = Image3;
    }


}
