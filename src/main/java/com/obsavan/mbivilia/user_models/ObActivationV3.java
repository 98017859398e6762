/*
 * Stores one key activation as an ObjectBox entity. String fields default to empty and int fields
 * to 0, and the Id stays 0 until ObjectBox assigns one on put.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An activation of premium access by key; activationStatus 0 marks one still in use.
 */
@Entity
public class ObActivationV3 {

    @Id
    public long Id = 0L;

    /**
     * Holds the key text; TokenActivation.activate puts the entered key here.
     */
    private String specialKey = "";

    private String accountId = "";

    private String activationDate = "";

    private int activationStatus = 0;

    private int type = 0;

    /**
     * Has a getter but no setter, so code outside this class cannot change it from its empty
     * default.
     */
    private String payLoad = "";

    public final String getSpecialKey() {
        return specialKey;
    }

    public final void setSpecialKey(String specialKey) {
        this.specialKey = specialKey;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final String getActivationDate() {
        return activationDate;
    }

    public final void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public final int getActivationStatus() {
        return activationStatus;
    }

    public final void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getPayLoad() {
        return payLoad;
    }
}
