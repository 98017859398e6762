package app.network;

import q9.a0_2;

/**
 * Implementations route each response into one of these two hooks.
 */
public interface ApiCallback<T> extends q9.d_2<T> {
    void onCustomSuccess(q9.b_2<T> call, a0_2<T> response);
    void onCustomFailed(q9.b_2<T> call, a0_2<T> response);

    @Override
    void onResponse(q9.b_2<T> call, a0_2<T> response);

    @Override
    void onFailure(q9.b_2<T> call, Throwable t);
}
