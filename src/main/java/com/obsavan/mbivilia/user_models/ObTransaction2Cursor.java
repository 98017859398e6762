/*
 * Writes an ObTransaction2 to ObjectBox in two native calls and stores the returned id back on the
 * entity. Seven strings are spread over the calls: four in the opening call and three in the
 * completing one, which also carries the numbers and the key. The opening call must run first. The
 * nested factory builds the cursor for each native handle.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObTransaction2 rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObTransaction2Cursor extends Cursor<ObTransaction2> {
    public ObTransaction2Cursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObTransaction2EntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObTransaction2 entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObTransaction2 entity) {
        final String transactionId = entity.getTransactionId();
        // Any null string maps to id 0, so that field's slot is skipped instead of being written.
        final int __id1 = transactionId == null ? 0 : transactionIdProperty;
        final String transactionDate = entity.getTransactionDate();
        final int __id2 = transactionDate == null ? 0 : transactionDateProperty;
        final String phoneNumber = entity.getPhoneNumber();
        final int __id3 = phoneNumber == null ? 0 : phoneNumberProperty;
        final String emailAddress = entity.getEmailAddress();
        final int __id4 = emailAddress == null ? 0 : emailAddressProperty;
        final String owner = entity.getOwner();
        final int __id5 = owner == null ? 0 : ownerProperty;
        final String paymentMethod = entity.getPaymentMethod();
        final int __id6 = paymentMethod == null ? 0 : paymentMethodProperty;
        final String otherDetails = entity.getOtherDetails();
        final int __id7 = otherDetails == null ? 0 : otherDetailsProperty;
        // paidAmount is read as an int here and widened to long when passed to the long slot
        // below.
        final int paidAmount = entity.getPaidAmount();
        final int transactionStatus = entity.getTransactionStatus();
        final int usageDays = entity.getUsageDays();
        final int synced = entity.isSynced() ? 1 : 0;
        // Flag 1 opens the record with transactionId, transactionDate, phoneNumber and
        // emailAddress; the key 0L is not used here.
        collect400000(this.cursor, 0L, 1, __id1, transactionId, __id2, transactionDate, __id3, phoneNumber, __id4, emailAddress);
        // Flag 2 completes the record. owner, paymentMethod and otherDetails fill all three string
        // slots, and paidAmount goes in the first long slot. transactionStatus, usageDays and
        // synced (1 or 0) fill the int slots. A zero entity.Id gets a new id, and any other value
        // overwrites that row.
        long Id = collect313311(this.cursor, entity.Id, 2, __id5, owner, __id6, paymentMethod, __id7, otherDetails, 0, null, paidAmountProperty, paidAmount, 0, 0, 0, 0, transactionStatusProperty, transactionStatus, usageDaysProperty, usageDays, syncedProperty, synced, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class Transaction2CursorFactory implements CursorFactory<ObTransaction2> {
        @Override
        public final Cursor<ObTransaction2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObTransaction2Cursor(tx, cursor, boxStore);
        }
    }

    /**
     * Ids 2–12 follow declaration order and must match the stored model; 3 is sent as a long, and
     * 9, 11 and 12 as ints.
     */
    public static final int transactionIdProperty = 2;

    /**
     * Id of the amount that put sends in a long slot.
     */
    public static final int paidAmountProperty = 3;

    public static final int transactionDateProperty = 4;

    public static final int phoneNumberProperty = 5;

    public static final int emailAddressProperty = 6;

    public static final int ownerProperty = 7;

    public static final int paymentMethodProperty = 8;

    public static final int transactionStatusProperty = 9;

    public static final int otherDetailsProperty = 10;

    public static final int usageDaysProperty = 11;

    public static final int syncedProperty = 12;
}
