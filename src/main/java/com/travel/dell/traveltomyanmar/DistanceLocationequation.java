/*
 * Computes the haversine great-circle distance between two latitude/longitude pairs given in
 * degrees, on a 6371 km sphere, and returns a rounded number as text with a trailing space.
 */
package com.travel.dell.traveltomyanmar;

import java.text.DecimalFormat;

public class DistanceLocationequation {
    Double fromLat, fromLon, toLat, toLon;
    float distance;

    public  void DistanceLocation(){}

    /**
     * Each argument is unboxed from Double, so passing null throws; the inputs are also kept in
     * the fields.
     */
    public String Distance(Double fromLatt,Double fromLonn,Double toLatt,Double toLonn) {
        fromLat = fromLatt;
        fromLon = fromLonn;
        toLat = toLatt;
        toLon = toLonn;

        int Radius = 6371;// radius of earth in Km
        double lat1 = fromLat;
        double lat2 = toLat;
        double lon1 = fromLon;
        double lon2 = toLon;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle in radians, so Radius * c is the distance in kilometres.
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult =Radius * c;
        double km = valueResult / 1;
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(km));
        // The returned number is the kilometre distance reduced modulo 1000, rounded half-even by
        // the "####" pattern; for example, 1234.6 becomes 234.6 and then "235 ".
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        return String.valueOf(meterInDec) +" ";
    }
}
