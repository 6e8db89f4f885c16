/*
 * Lazily created singleton holding two online flags that callers set and read. The onlinebaskan
 * flag is exposed under two accessor pairs, so setOnlineSection and setOnlinebaskan write the same
 * field and both getters return it.
 */
package com.raltaza.ktbapp.util;

public class InternetConnectionManager {

    private boolean online, onlinebaskan;
    private static InternetConnectionManager icm;

    public static InternetConnectionManager getInstance() {

        if (icm == null) {
            icm = new InternetConnectionManager();
            return icm;
        } else {
            return icm;
        }
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnlinebaskan() {
        return onlinebaskan;
    }

    public void setOnlinebaskan(boolean onlinebaskan) {
        this.onlinebaskan = onlinebaskan;
    }

    public boolean isOnlineSection() {
        return onlinebaskan;
    }

    public void setOnlineSection(boolean onlineSection) {
        this.onlinebaskan = onlineSection;
    }
}
