package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A payment made for premium access, with the days it adds.
 */
@Entity
public class ObTransaction2 {

    @Id
    public long Id = 0L;

    private String transactionId = "";

    private int paidAmount = 0;

    private String transactionDate = "";

    private String phoneNumber = "";

    private String emailAddress = "";

    private String owner = "";

    private String paymentMethod = "";

    private int transactionStatus = 0;

    private String otherDetails = "";

    private int usageDays = 0;

    private boolean synced = false;

    public final String getTransactionId() {
        return transactionId;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final int getPaidAmount() {
        return paidAmount;
    }

    public final void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public final String getTransactionDate() {
        return transactionDate;
    }

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final String getOwner() {
        return owner;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final int getTransactionStatus() {
        return transactionStatus;
    }

    public final void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final String getOtherDetails() {
        return otherDetails;
    }

    public final void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public final int getUsageDays() {
        return usageDays;
    }

    public final void setUsageDays(int usageDays) {
        this.usageDays = usageDays;
    }

    public final boolean isSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }
}
