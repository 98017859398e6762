/*
 * Holds one payment record: an id, date, phone, email, owner, method and details as strings, plus
 * paid amount, status, usage days and a synced flag. ObTransaction2Cursor writes these in two
 * native calls. Only getters are shown, so each field keeps its default ("", 0 or false) unless
 * set some other way.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A payment made for premium access, with the days it adds.
 */
@Entity
public class ObTransaction2 {

    /**
     * 0 until the first put, which replaces it with the store's id.
     */
    @Id
    public long Id = 0L;

    private String transactionId = "";

    /**
     * An int, but the cursor sends it in a long slot.
     */
    private int paidAmount = 0;

    /**
     * Text; nothing here parses the date.
     */
    private String transactionDate = "";

    private String phoneNumber = "";

    private String emailAddress = "";

    private String owner = "";

    private String paymentMethod = "";

    /**
     * A plain int; no code here gives meaning to its values.
     */
    private int transactionStatus = 0;

    private String otherDetails = "";

    /**
     * An int day count, written in an int slot beside status and synced.
     */
    private int usageDays = 0;

    private boolean synced = false;

    public final String getTransactionId() {
        return transactionId;
    }

    public final int getPaidAmount() {
        return paidAmount;
    }

    public final String getTransactionDate() {
        return transactionDate;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final String getOwner() {
        return owner;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final int getTransactionStatus() {
        return transactionStatus;
    }

    public final String getOtherDetails() {
        return otherDetails;
    }

    public final int getUsageDays() {
        return usageDays;
    }

    public final boolean isSynced() {
        return synced;
    }
}
