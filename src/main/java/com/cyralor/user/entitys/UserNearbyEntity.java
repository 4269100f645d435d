/*
 * One row of the passengers of a shared ride, read with fastjson from data.rows. fastjson fills it
 * through the no-argument constructor and the setters.
 */
package com.cyralor.user.entitys;

/**
 * fastjson matches each JSON key to a setter name: setGuest_num fills "guest_num". Renaming or
 * removing a setter leaves that field null without any error.
 */
public class UserNearbyEntity {

    private String nickname;
    private String avatar;
    /**
     * departure_time is text like the rest; parse it before doing time arithmetic.
     */
    private String departure_time;
    private String departure;
    private String destination;
    /**
     * Parse it with Integer.parseInt; a null or empty value throws NumberFormatException.
     */
    private String guest_num;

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

    public String getGuest_num() {
        return guest_num;
    }

    public void setGuest_num(String guest_num) {
        this.guest_num = guest_num;
    }
}
