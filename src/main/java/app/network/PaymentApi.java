package app.network;

import q9.b_2;

import t9.e_2;
import t9.f;
import t9.i_2;
import t9.o;

public interface PaymentApi {

    /**
     * The amount is an int, so fractional amounts cannot be sent.
     */
    @e_2
    @o("stk/push")
    b_2<String> processPayment(
            @i_2("access-token") String accessToken,
            @t9.c_2("amount") int amount,
            @t9.c_2("msisdn") String msisdn,
            @t9.c_2("transactionDesc") String transactionDesc,
            @t9.c_2("userId") String userId
    );

    @f("transactions/list")
    b_2<String> getAllTransactions(@t9.i_2("access-token") String token);
}
