/*
 * Declares the callback contract for Retrofit calls, adding custom success and failure hooks
 * beside Retrofit's own response and transport-failure callbacks.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Response;

public interface ApiCallback<T> extends retrofit2.Callback<T> {
    void onCustomSuccess(Call<T> call, Response<T> response);
    void onCustomFailed(Call<T> call, Response<T> response);

    @Override
    void onResponse(Call<T> call, Response<T> response);

    @Override
    void onFailure(Call<T> call, Throwable t);
}
