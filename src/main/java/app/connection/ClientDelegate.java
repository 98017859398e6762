/*
 * Holds the given t3.c_2 in a public final field while implementing b_2.a_2.
 */
package app.connection;

import app.connection.b_2;

public final class ClientDelegate implements b_2.a_2 {

    public final t3.c_2 delegate;

    public ClientDelegate(t3.c_2 _delegate) {
        delegate = _delegate;
    }

}
