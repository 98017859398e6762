/*
 * Declares the Retrofit payment endpoints: a form-encoded POST to stk/push and a GET of
 * transactions/list. Both are authenticated by an access-token header and return raw String
 * bodies.
 */
package app.network;

import retrofit2.Call;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Field;

public interface PaymentApi {

    /**
     * The amount is sent as a whole-number form field, so fractional amounts cannot be expressed.
     */
    @FormUrlEncoded
    @POST("stk/push")
    Call<String> processPayment(
            @Header("access-token") String accessToken,
            @Field("amount") int amount,
            @Field("msisdn") String msisdn,
            @Field("transactionDesc") String transactionDesc,
            @Field("userId") String userId
    );

    @GET("transactions/list")
    Call<String> getAllTransactions(@Header("access-token") String token);
}
