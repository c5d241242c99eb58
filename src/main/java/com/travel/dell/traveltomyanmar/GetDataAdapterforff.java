/*
 * Holds one place record: name, description, city, location text, main image, coordinates,
 * uploader id and name, view count and id. Every field except distance is a String, so the
 * coordinates and view count need parsing before any arithmetic. Each getter and setter plainly
 * returns or stores one field. Most fields are public as well, so callers may also set them
 * directly.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdapterforff {

    public String ffname;
    public String description;
    public String city;
    /**
     * lat and longg hold the coordinates as text; they must be parsed before any distance
     * calculation.
     */
    public String lat;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String longg;
    public  String mainImage;
    public String location;
    /**
     * distance is an int that stays 0 until setDistance is called, so an unfilled record reads as
     * zero distance.
     */
    int distance;

    public String getUploaderid() {
        return uploaderid;
    }

    public void setUploaderid(String uploaderid) {
        this.uploaderid = uploaderid;
    }

    String uploaderid;

    public String getUploadernameff() {
        return uploadernameff;
    }

    public void setUploadernameff(String uploadernameff) {
        this.uploadernameff = uploadernameff;
    }

    String uploadernameff;

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    /**
     * viewcount and id are package-private and reached from outside this package only through
     * their accessors.
     */
    String viewcount;
    String id;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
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

    /**
     * The setters take capitalised parameter names and assign them to the lower-case fields.
     */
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


}
