package com.google.android.gms.auth.api.signin;

import android.content.Context;

import tasks.Task;

/**
 * Stand-in for Play services' GoogleSignInClient: {@code d()} = signOut(). Nobody signs in with
 * Google here, so signing out always succeeds at once.
 */
public class GoogleSignInClient {
    public GoogleSignInClient(Context context) {
    }

    public Task d() {
        return Task.done();
    }
}
