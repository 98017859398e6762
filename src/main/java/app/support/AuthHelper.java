/*
 * Callback and sign-in helper whose mode number decides what the shared state field holds and how
 * each method uses it. As a task callback it counts down a CountDownLatch on completion or result.
 * On error it either counts the latch down (mode 4), backs off a TokenRefresher's retry delay
 * (mode 5), or completes a CompletionSource with an empty reCAPTCHA result (any other mode).
 * Sign-in runs from handleCredential, which either reports a failure Status through the lf
 * callbacks or builds an mh bearer token for signInWithToken. signInWithToken and exchangeToken
 * send their requests through state cast to a_2.
 */
package app.support;

import app.coroutines.TextFormatter;
import app.connection.Checks;
import app.nodes.NodeDefaults;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import authsupport.RecaptchaHelper;
import authsupport.RecaptchaResult;
import authsupport.StatusMapper;
import authsupport.TokenRefresher;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.eh;
import com.google.android.gms.internal.firebase_auth_api.lf;
import com.google.android.gms.internal.firebase_auth_api.mg;
import com.google.android.gms.internal.firebase_auth_api.mh;
import com.google.android.gms.internal.firebase_auth_api.se;
import com.google.android.gms.internal.firebase_auth_api.yf;

import credentials.Credential;

import errors.NetworkError;

import holders.Holder;

import logging.Logger;

import requests.TokenRequest;

import tasks.CompletionSource;
import tasks.FailureCallback;
import tasks.TaskCallback;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;

public class AuthHelper
implements TaskCallback,
FailureCallback {
    /**
     * Chooses the type that state holds and the branch onError takes; onError tests only 4 and 5,
     * and every other value falls to the CompletionSource branch.
     */
    public final int mode;
    /**
     * Depends on the constructor: null, NodeDefaults.EMPTY or an ArrayDeque from the int
     * constructor, a yf for mode 3, a CountDownLatch for mode 4, a CompletionSource for mode 6, or
     * whatever the two-argument constructor receives; methods cast it unchecked, so a mismatch
     * throws ClassCastException.
     */
    public Object state;

    public AuthHelper(int mode) {
        this.mode = mode;
        // Mode 2 leaves state null, mode 7 shares NodeDefaults.EMPTY, and any other mode gets its
        // own new ArrayDeque.
        if (mode != 2) {
            if (mode != 7) {
                this.state = new ArrayDeque();
            } else {
                this.state = NodeDefaults.EMPTY;
            }
        }
    }

    /**
     * The response counts as failed when response.j is set or response.u is non-empty; only a
     * response that passes both tests reaches signInWithToken.
     */
    public static void handleCredential(AuthHelper authHelper, com.google.android.gms.internal.firebase_auth_api.u_2 response, lf callbacks, mg listener) {
        Status status;
        boolean failed = response.j || !TextUtils.isEmpty((CharSequence)response.u);
        if (failed) {
            Credential credential = response.a();
            String email = response.n;
            String tenantId = response.w;
            status = null;
            // response.j wins: status 17012 is used even when an error code is also present, and
            // StatusMapper is consulted only otherwise.
            if (response.j) {
                status = new Status(17012, null);
            } else {
                status = StatusMapper.fromErrorCode(response.u);
            }
            se failure = new se(status, credential, email, tenantId);
            try {
                callbacks.a.h(failure);
            }
            catch (RemoteException remoteException) {
                Object[] args = new Object[0];
                callbacks.b.b("RemoteException when sending failure result with credential", remoteException, args);
            }
        } else {
            String refreshToken = response.l;
            String accessToken = response.k;
            long expiresIn = response.m;
            String detail = response.p;
            String secondaryDetail = response.o_2;
            Boolean flag = response.q;
            Credential credential = response.a();
            // The token type is always the literal "Bearer", and expiresIn is boxed into a Long
            // for the mh constructor.
            authHelper.signInWithToken(new mh(refreshToken, accessToken, Long.valueOf(expiresIn), "Bearer"), detail, secondaryDetail, flag, credential, callbacks, listener);
        }
    }

    /**
     * Needs state to be an a_2, and checkNotEmpty rejects an empty token before parsing. When
     * parsed.e0() is true, the parsed mh goes straight to the listener with no request. Otherwise
     * a TokenRequest is built from its j field, and the n_2 wrapper around the listener receives
     * the reply.
     */
    public final void exchangeToken(String token, mg listener) {
        Checks.checkNotEmpty(token);
        mh parsed = mh.c0(token);
        if (parsed.e0()) {
            listener.q(parsed);
        } else {
            String refreshToken = parsed.j;
            TokenRequest request = new TokenRequest(refreshToken);
            ((android.support.v4.media.a_2)this.state).z(request, new androidx.lifecycle.n_2(listener, 9));
        }
    }

    /**
     * Like onResult, this assumes state is a CountDownLatch; with a count of 1 the first call
     * releases waiters and later calls change nothing.
     */
    @Override
    public final void onComplete() {
        ((CountDownLatch)this.state).countDown();
    }

    /**
     * Mode 4 counts the latch down on failure too, so a thread waiting on it resumes whatever the
     * outcome.
     */
    @Override
    public final void onError(Exception exception) {
        int n = this.mode;
        if (n != 4) {
            if (n != 5) {
                // Modes other than 4 and 5 expect a CompletionSource and complete it with an empty
                // RecaptchaResult, so the caller goes on without a token instead of failing.
                RecaptchaHelper helper = RecaptchaHelper.INSTANCE;
                Log.e("b0", String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", exception.getMessage()));
                ((CompletionSource)this.state).setResult(new RecaptchaResult(null, null));
            } else {
                // Mode 5 reacts only to NetworkError; any other exception is dropped and nothing
                // is rescheduled.
                if (exception instanceof NetworkError) {
                    Logger logger = TokenRefresher.LOGGER;
                    logger.debug("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher refresher = (TokenRefresher)((Holder)this.state).value;
                    int seconds = (int)refresher.refreshSeconds;
                    // Backoff: 30, 60, 120, 240 and 480 double, 960 stays at 960 as the cap, and
                    // any other value, such as 0 or 45, restarts at 30; so 480 becomes 960 and
                    // then stays there.
                    if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                        long next = seconds != 960 ? 30L : 960L;
                        refresher.refreshSeconds = next;
                    } else {
                        long current = refresher.refreshSeconds;
                        refresher.refreshSeconds = current + current;
                    }
                    long now = System.currentTimeMillis();
                    long interval = refresher.refreshSeconds;
                    // nextRefreshAt is wall-clock milliseconds, while postDelayed gets the same
                    // interval as a delay; for 120 seconds both lie 120000 ms ahead.
                    refresher.nextRefreshAt = 1000L * interval + now;
                    logger.debug(TextFormatter.concat("Scheduling refresh for ", refresher.nextRefreshAt));
                    refresher.handler.postDelayed(refresher.refreshRunnable, refresher.refreshSeconds * 1000L);
                }
            }
        } else {
            ((CountDownLatch)this.state).countDown();
        }
    }

    @Override
    public final void onResult(Object object) {
        ((CountDownLatch)this.state).countDown();
    }

    /**
     * Needs state to be an a_2. Only token.k goes into the eh request. The whole token,
     * credential, flag and both detail strings travel in the l_2 callback, which takes
     * secondaryDetail before detail.
     */
    public final void signInWithToken(mh token, String detail, String secondaryDetail, Boolean flag, Credential credential, lf callbacks, mg listener) {
        Checks.checkNotNull(listener);
        Checks.checkNotNull(callbacks);
        String accessToken = token.k;
        eh request = new eh(accessToken, 0);
        android.support.v4.media.a_2 client = (android.support.v4.media.a_2)this.state;
        com.google.android.gms.internal.firebase_auth_api.l_2 callback = new com.google.android.gms.internal.firebase_auth_api.l_2(callbacks, listener, token, credential, flag, secondaryDetail, detail);
        client.A(request, callback);
    }

    public AuthHelper(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }

    public AuthHelper(yf client) {
        this.mode = 3;
        this.state = client;
    }

    /**
     * The argument is ignored; the latch starts at 1, so one onComplete, onResult or mode-4
     * onError releases it.
     */
    public AuthHelper(Object object) {
        this.mode = 4;
        this.state = new CountDownLatch(1);
    }

    public AuthHelper(CompletionSource source) {
        this.mode = 6;
        this.state = source;
    }

    /**
     * Shortcut that passes null for both detail and credential.
     */
    public static void signIn(AuthHelper authHelper, lf callbacks, mg listener, mh token, Boolean flag, String secondaryDetail) {
        authHelper.signInWithToken(token, null, secondaryDetail, flag, null, callbacks, listener);
    }
}
