package billing;

/** Stand-in for Play Billing's BillingResult, under the name the app calls: responseCode 0 = OK, 1 = user cancelled. */
public final class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
