/*
 * Holds three string values, a name, a city and a service, as a plain mutable bean whose getters
 * return exactly what the matching setters stored, or null before any set call.
 */
package com.travel.dell.traveltomyanmar;

public class Getdataadapterhhservice {
    String hhservice_name,hhservice_city,hhservice_service;

    public String getHhservice_name() {
        return hhservice_name;
    }

    public void setHhservice_name(String hhservice_name) {
        this.hhservice_name = hhservice_name;
    }

    public String getHhservice_city() {
        return hhservice_city;
    }

    public void setHhservice_city(String hhservice_city) {
        this.hhservice_city = hhservice_city;
    }

    public String getHhservice_service() {
        return hhservice_service;
    }

    public void setHhservice_service(String hhservice_service) {
        this.hhservice_service = hhservice_service;
    }
}
