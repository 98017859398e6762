/*
 * Holds the four values of a subscription record, with status starting as "FREE" and the rest
 * empty or zero.
 */
package com.obsavan.mbivilia.user_models;

/**
 * The user's subscription node on the server: status (FREE, PAID, PREMIUM, BLOCKED), the next
 * billing time in epoch ms as text, the app version and the phone number.
 */
public class Subscription {
    /**
     * Kept as free text; setStatus accepts any string without checking it.
     */
    private String status = "FREE";
    /**
     * Starts empty, so code reading it as a number must handle "".
     */
    private String nextBill = "";
    private int appVersion = 0;
    /**
     * Has a setter but no getter in this class.
     */
    private String phone = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextBill() {
        return nextBill;
    }

    public void setNextBill(String nextBill) {
        this.nextBill = nextBill;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
