/*
 * Casts target to MpesaExpress whatever the kind, and kind is never read. When the token from
 * n_2.I() is not empty, the call from n_2.P with that token runs with a refresh callback bound to
 * the screen. The dialog is dismissed in every case.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.activity.n_2;

import app.payment.ui.MpesaExpressRefreshCallback;

import com.obsavan.mbivilia.payments.MpesaExpress;

/**
 * OK of a confirm dialog. Kind 2: the M-Pesa Express screen, once the user has the M-Pesa
 * confirmation message, reads the user's subscription from the server again.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MpesaExpress mpesaExpress = (MpesaExpress) target;
        String usrToken = n_2.I();
        if (!usrToken.equals("")) {
            n_2.P(usrToken).a(new MpesaExpressRefreshCallback(mpesaExpress));
        }
        dialog.dismiss();
    }
}
