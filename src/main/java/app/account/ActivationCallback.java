/*
 * Handles the reply to an activation request. A reply that decodes to an ObActivationV3 is saved
 * as is. A reply that decodes to null instead gives the activation passed in at construction to
 * task.e, calls n_2.P(token).e with the ThemePrefs user info, and saves that activation.
 */
package app.account;

import android.content.Context;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.user_models.ObActivationV3;

import k6.f;
import k6.p_2;

import app.bible.util.AppUtils;

public final class ActivationCallback implements p_2 {
    public final ObActivationV3 activation;
    public final Context context;
    public final f task;
    public final String token;

    public ActivationCallback(f task, ObActivationV3 obActivationV3, String str, Welcome welcome) {
        this.task = task;
        this.activation = obActivationV3;
        this.token = str;
        this.context = welcome;
    }

    @Override
    public void a(k6.b_2 apiResponse) {
        ObActivationV3 obActivationV32 = this.activation;
        try {
            // If decoding throws, the empty catch below skips both branches, so nothing is saved.
            ObActivationV3 obActivationV3 = apiResponse.c(ObActivationV3.class);
            if (obActivationV3 == null) {
                this.task.e(obActivationV32);
                n_2.P(this.token).e(new ThemePrefs(this.context).getUserInfo());
                AppUtils.saveActivation(obActivationV32);
            } else {
                AppUtils.saveActivation(obActivationV3);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void c(k6.c_2 apiError) {
    }
}
