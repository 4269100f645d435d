/*
 * One row of the drivers offering a shared ride, read with fastjson from data.rows. fastjson fills
 * it through the no-argument constructor and the setters.
 */
package com.cyralor.user.entitys;

/**
 * fastjson needs a no-argument constructor. None is declared, so the default one exists; adding a
 * constructor with arguments would remove it unless a no-argument one is also written.
 */
public class DriverNearbyEntity {

    private String driver_id;
    private String nickname;
    private String avatar;
    /**
     * The departure time is plain text with no format fixed here.
     */
    private String departure_time;
    private String departure;
    private String destination;
    private String left_seating_num;

    /**
     * fastjson matches JSON keys to setter names, for example setDriver_id to driver_id. Renaming
     * a setter therefore changes which key it reads.
     */
    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * The seat count is text. Parse it before comparing it with zero, because "10" sorts before
     * "9" as a string.
     */
    public String getLeft_seating_num() {
        return left_seating_num;
    }

    public void setLeft_seating_num(String left_seating_num) {
        this.left_seating_num = left_seating_num;
    }
}
