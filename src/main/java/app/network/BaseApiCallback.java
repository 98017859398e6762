package app.network;

import android.content.Context;
import android.widget.Toast;

import q9.a0_2;
import q9.b_2;

public abstract class BaseApiCallback<T> implements ApiCallback<T> {
    private final Context context;

    public BaseApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCustomSuccess(b_2<T> call, a0_2<T> response) {
        // Optional override
    }

    /**
     * By default, a failure shows a short toast using the context given at construction.
     */
    @Override
    public void onCustomFailed(b_2<T> call, a0_2<T> response) {
        Toast.makeText(context, "Internal server error. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(b_2<T> call, a0_2<T> response) {
        // Only a String body counts as success. A null body or any other type goes to
        // onCustomFailed.
        if (response.b instanceof String) {
            onCustomSuccess(call, response);
        } else {
            onCustomFailed(call, response);
        }
    }

    @Override
    public void onFailure(b_2<T> call, Throwable t) {
        // Optional override
    }
}
