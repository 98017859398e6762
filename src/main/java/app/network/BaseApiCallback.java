/*
 * Provides a base ApiCallback that routes every HTTP response by body type: a String body counts
 * as success, and anything else shows a short error toast through the stored Context. Transport
 * failures are ignored unless a subclass overrides onFailure.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseApiCallback<T> implements ApiCallback<T> {
    private final Context context;

    public BaseApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCustomSuccess(Call<T> call, Response<T> response) {
        // Optional override
    }

    @Override
    public void onCustomFailed(Call<T> call, Response<T> response) {
        Toast.makeText(context, "Internal server error. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null body, which Retrofit returns for non-2xx responses, also fails this check and
        // lands in onCustomFailed.
        if (response.body() instanceof String) {
            onCustomSuccess(call, response);
        } else {
            onCustomFailed(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Optional override
    }
}
