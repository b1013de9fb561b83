/*
 * Event holding one city string, which the constructor sets and getCity reads back.
 */
package com.evlenor.tsz.module.home.news.event;

public class RefreshLocationEvent {
    String city;

    public RefreshLocationEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
