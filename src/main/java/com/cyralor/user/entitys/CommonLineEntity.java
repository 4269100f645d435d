/*
 * Serializable record of a route between two points: departure and destination texts with their
 * regions, coordinates for each end, a departure time, an id and a name. It only stores and
 * returns values through getters and setters. Nothing is checked or derived, and every field
 * starts as null until its setter runs.
 */
package com.cyralor.user.entitys;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape. Adding, removing or
 * renaming fields changes it, and copies serialized before the change can no longer be read back.
 */
public class CommonLineEntity implements Serializable{

    /**
     * dep_hourmin is plain text; no time format is enforced here, so callers decide how to read
     * it.
     */
    private String dep_hourmin;
    private String departure;
    private String dep_region;
    private String destination;
    private String des_region;
    private String id;
    /**
     * Coordinates are kept as strings, so callers must parse them, and an empty or malformed value
     * only fails at that point.
     */
    private String dep_longitude;
    private String dep_latitude;
    private String des_longitude;
    private String des_latitude;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDep_hourmin() {
        return dep_hourmin;
    }

    public void setDep_hourmin(String dep_hourmin) {
        this.dep_hourmin = dep_hourmin;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDep_region() {
        return dep_region;
    }

    public void setDep_region(String dep_region) {
        this.dep_region = dep_region;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDes_region() {
        return des_region;
    }

    public void setDes_region(String des_region) {
        this.des_region = des_region;
    }


    public String getDep_longitude() {
        return dep_longitude;
    }

    public void setDep_longitude(String dep_longitude) {
        this.dep_longitude = dep_longitude;
    }

    public String getDep_latitude() {
        return dep_latitude;
    }

    public void setDep_latitude(String dep_latitude) {
        this.dep_latitude = dep_latitude;
    }

    public String getDes_longitude() {
        return des_longitude;
    }

    public void setDes_longitude(String des_longitude) {
        this.des_longitude = des_longitude;
    }

    public String getDes_latitude() {
        return des_latitude;
    }

    public void setDes_latitude(String des_latitude) {
        this.des_latitude = des_latitude;
    }
}
