/*
 * Holds one price row with an amount and a day count; only getters are shown, so both stay at 0
 * unless set some other way.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A subscription price: the amount and the days it buys.
 */
@Entity
public class ObPrice {

    @Id
    public long Id = 0L;

    /**
     * An int, with no unit given here.
     */
    private int amount = 0;

    private int subDays = 0;

    public final int getAmount() {
        return amount;
    }

    public final int getSubDays() {
        return subDays;
    }
}
