package billing;

import java.util.ArrayList;

/** Stand-in for Play Billing's ProductDetailsResponseListener, under the name the app calls. */
public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetails);
}
