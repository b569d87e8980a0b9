/*
 * Mutable holder for a province name, a city name and a latitude/longitude pair, filled through
 * setters.
 */
package com.zenretix.lorvivo.entity;

/**
 * A device location with its province and city names. Without a fix or a geocoder answer the
 * names stay null and the coordinates 0.
 */
public class LocationInfo {
    private String province;
    private String city;
    /**
     * Primitive doubles read 0.0 until set, and 0.0 is also a real coordinate, so an unset pair
     * looks like a fix at 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
