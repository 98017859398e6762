/*
 * Binds to a service by name and shares the one resulting connection with every ServiceConnection
 * stored in connections. bindService sets state to binding and calls the host's g helper. On
 * success it posts message 1 carrying bindOptions to host.f after host.i; on failure it unbinds at
 * once. Both ServiceConnection callbacks run under the host.d lock, cancel that pending message,
 * record the binder and component name, forward the event to each stored connection and then set
 * state.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

import app.connection.b1_2;
import app.connection.c1_2;
import app.connection.y0_2;

public final class ServiceBinder implements ServiceConnection, c1_2 {

    public final b1_2 host;
    public final y0_2 bindOptions;
    public final HashMap connections;
    /**
     * 2 after construction, a disconnect or a failed bind; 3 while a bind is in progress; 1 once
     * connected.
     */
    public int state;

    public boolean bound;
    public IBinder service;
    public ComponentName componentName;

    public final void bindService(String string, Executor executor) {
        state = 3;
        StrictMode.VmPolicy previousVmPolicy = StrictMode.getVmPolicy();
        // On API 31 and later the VM policy is widened to permit unsafe intent launches for this
        // bind call only; the finally block restores the caller's policy even if binding throws.
        boolean strictModeUnsafeIntentOverride = Build.VERSION.SDK_INT >= 31;
        if (strictModeUnsafeIntentOverride) {
            StrictMode.VmPolicy newVmPolicy = new StrictMode.VmPolicy.Builder(previousVmPolicy).permitUnsafeIntentLaunch().build();
            StrictMode.setVmPolicy(newVmPolicy);
        }
        try {
            b1_2 _host = host;
            z3.a_2 bindHelper = _host.g;
            Context context = _host.e;
            bound = bindHelper.b(context, string, bindOptions.a(_host.e), this, bindOptions.c, executor);
            if (bound) {
                Message message = host.f.obtainMessage(1, bindOptions);
                host.f.sendMessageDelayed(message, host.i);
            } else {
                // A failed bind drops straight back to state 2 and still asks g.a to unbind; an
                // IllegalArgumentException from that call is ignored.
                state = 2;
                try {
                    b1_2 _host_ = host;
                    z3.a_2 unbindHelper = _host_.g;
                    unbindHelper.a(_host_.e, this);
                } catch (IllegalArgumentException ill) {
                    // no-op
                }
            }
        } finally {
            StrictMode.setVmPolicy(previousVmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Object object = host.d;
        synchronized (object) {
            // Removing message 1 keyed on bindOptions cancels the one posted by bindService, so it
            // is not delivered after the connection arrives.
            host.f.removeMessages(1, bindOptions);
            service = iBinder;
            this.componentName = componentName;
            Iterator iterator = connections.values().iterator();
            while (iterator.hasNext()) {
                ServiceConnection sc = (ServiceConnection) iterator.next();
                sc.onServiceConnected(componentName, iBinder);
            }
            // state becomes 1 only after every stored connection has been told.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Object object = host.d;
        synchronized (object) {
            host.f.removeMessages(1, bindOptions);
            service = null;
            this.componentName = componentName;
            Iterator iterator = connections.values().iterator();
            while (iterator.hasNext()) {
                ServiceConnection sc = (ServiceConnection) iterator.next();
                sc.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }

    public ServiceBinder(b1_2 _host, y0_2 options) {
        this.host = _host;
        this.bindOptions = options;
        this.connections = new HashMap();
        this.state = 2;
    }

}
