/*
 * Runnable that runs one of nine jobs chosen by type, casting target and argument to the types
 * that case expects. A type with no case does nothing. Case 3 handles the lines of one received
 * RTSP message. A response is matched by CSeq to a pending request and acted on by status code and
 * method number, while a request from the server gets a 405 reply. Case 0 folds partial updates
 * into its target and applies them when D reaches 0. Case 6 replaces a Surface, and case 7 sets a
 * value once.
 */
package app.support2;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Surface;
import b6.u_2;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.rtsp.d_2;
import com.google.android.exoplayer2.source.rtsp.e_2;
import com.google.android.exoplayer2.source.rtsp.h_2;
import app.support2.e1_2;
import app.support2.h1;
import app.support2.i0_2;
import app.support2.l1_2;
import app.support2.n0_2;
import app.support2.v1_2;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The library cases of the merged TaskRunner (ExoPlayer internals, ExoPlayer RTSP, Firebase
 * components), moved out of it unchanged. They reach package-private or unserved library code, so
 * this file stays out of the build (see README).
 */
final class LibraryTaskRunner implements Runnable {
    /**
     * Picks the case in run(). Values outside 0 to 8 fall through the switch with no effect.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.type) {
            case 8: {
                // Cases 8, 5, 4 and 2 only cast their inputs and pass the argument, or fields of
                // target, to a single method. They keep no state of their own.
                n6.c_2.a_2 callback = (n6.c_2.a_2)this.target;
                String string = (String)this.argument;
                callback.b(string);
                break;
            }
            // Case 7 delegates to provide2, which throws if a value was already provided.
            case 7: {
                provide2();
                break;
            }
            case 6: {
                // Case 6 uses three fields of target: p holds the texture, q the surface and j the
                // listeners.
                l3.j_2 view = (l3.j_2)this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture)this.argument;
                // The previous texture and surface are read before the fields change, so they can
                // still be released after the swap.
                SurfaceTexture surfaceTexture2 = view.p;
                Surface surface = view.q;
                // The new Surface is stored before listeners are told. The old texture and surface
                // are released only after every listener in j has been given the new one. Either
                // may be null on the first call.
                Surface surface2 = new Surface(surfaceTexture);
                view.p = surfaceTexture;
                view.q = surface2;
                // Listeners run in j's iteration order on this thread. If one throws, the loop
                // stops and the old texture and surface are not released.
                for (l3.j_2.b_2 listener : view.j) {
                    // Every listener receives the same new Surface object.
                    listener.h(surface2);
                }
                if (surfaceTexture2 != null) {
                    // The old texture is released before the old surface.
                    surfaceTexture2.release();
                }
                if (surface == null) break;
                surface.release();
                break;
            }
            case 5: {
                // Case 5 passes an Exception and case 4 a String to two different methods on the
                // same listener.b.
                k3.n_2.a_2 listener = (k3.n_2.a_2)this.target;
                Exception exception = (Exception)this.argument;
                listener.b.s(exception);
                break;
            }
            case 4: {
                k3.n_2.a_2 listener = (k3.n_2.a_2)this.target;
                String string = (String)this.argument;
                listener.b.e(string);
                break;
            }
            // Each entry of the list is one line of an RTSP message. If the first line matches
            // h_2.b it is handled as a response; otherwise it must match h_2.a and is handled as a
            // request from the server.
            case 3: {
                d_2.b_2 listener = (d_2.b_2)this.target;
                List list = (List)this.argument;
                d_2 client = listener.this$0;
                // d_2.b receives the raw lines before any parsing, so it sees even messages that
                // later fail a check.
                d_2.b(client, list);
                Pattern statusPattern = h_2.b;
                // Only the first line is tested. list must not be empty, since get(0) on an empty
                // list throws IndexOutOfBoundsException.
                boolean isResponse = statusPattern.matcher((CharSequence)list.get(0)).matches();
                // sender is used later to resend after a redirect or a 401 and, for server
                // requests, to reach its owner and raise its counter a.
                d_2.c_2 sender = client.q;
                if (isResponse) {
                    // The pattern is matched again to get a Matcher whose groups can be read. The
                    // boolean result is handed to j3.a_2.b.
                    Matcher matcher = statusPattern.matcher((CharSequence)list.get(0));
                    j3.a_2.b(matcher.matches());
                    String statusText = matcher.group(1);
                    statusText.getClass();
                    // Group 1 is parsed with Integer.parseInt, and the resulting statusCode drives
                    // every branch below.
                    int statusCode = Integer.parseInt(statusText);
                    // Headers end at the first empty line, which must come after the start line
                    // (index above 0). Lines after it are joined with h_2.h to form the body. For
                    // example, ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0", "s=x"] gives one header
                    // line and the body "v=0" + separator + "s=x".
                    int emptyLine = list.indexOf("");
                    j3.a_2.b(emptyLine > 0);
                    // subList(1, emptyLine) leaves out both the start line and the blank line
                    // itself.
                    List headerLines = list.subList(1, emptyLine);
                    e_2.a_2 headersBuilder = new e_2.a_2();
                    headersBuilder.b(headerLines);
                    e_2 headers = headersBuilder.c();
                    String separator = h_2.h;
                    separator.getClass();
                    // subList(emptyLine + 1, size) covers every line after the blank one, which
                    // may be none.
                    Iterator iterator = list.subList(emptyLine + 1, list.size()).iterator();
                    StringBuilder builder = new StringBuilder();
                    try {
                        if (iterator.hasNext()) {
                            while (true) {
                                Object line = iterator.next();
                                Objects.requireNonNull(line);
                                ((Appendable)builder)
                                        .append(line instanceof CharSequence ? (CharSequence)line : line.toString());
                                // The separator goes only between lines, never after the last. One
                                // body line gives that line alone, and no lines after the blank
                                // one give an empty body.
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                ((Appendable)builder).append((CharSequence)separator);
                            }
                        }
                    } catch (IOException iOException) {
                        // StringBuilder's append never throws IOException. The catch exists only
                        // because the Appendable signature declares it.
                        throw new AssertionError(iOException);
                    }
                    String body = builder.toString();
                    String cSeqText = headers.b("CSeq");
                    // A response without a CSeq header throws NullPointerException here, before
                    // any pending request is looked up or removed.
                    cSeqText.getClass();
                    // The CSeq value must be a decimal int, or Integer.parseInt throws
                    // NumberFormatException.
                    int cSeq = Integer.parseInt(cSeqText);
                    SparseArray<t2.i_2> pendingRequests = client.p;
                    // A response is matched to its pending request by CSeq. A CSeq with no pending
                    // entry is ignored. The entry is removed before handling, so a repeated
                    // response for the same CSeq does nothing.
                    t2.i_2 request = pendingRequests.get(cSeq);
                    if (request != null) {
                        pendingRequests.remove(cSeq);
                        // request.b is the method number. It selects the branch on 200 and names
                        // the method in error messages.
                        int method = request.b;
                        try {
                            // Codes are tested as 200, then 401, then 301 or 302. Every other
                            // code, and a 401 that arrives when t is null or z is already set,
                            // falls to the error below the inner branches.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode == 301 || statusCode == 302) {
                                        // A redirect sets x back to 0 unless x is -1. The request
                                        // is then sent again to the new location with the same
                                        // session id.
                                        if (client.x != -1) {
                                            client.x = 0;
                                        }
                                        String location = headers.b("Location");
                                        // With no Location header, the error goes to client.j and
                                        // handling stops. The pending entry, already removed, is
                                        // not restored.
                                        if (location == null) {
                                            ((com.google.android.exoplayer2.source.rtsp.f.a_2)client.j)
                                                    .a("Redirection without new location.", null);
                                            return;
                                        }
                                        Uri uri = Uri.parse(location);
                                        // r and t are both taken from the new URI before the
                                        // resend, and the resend uses the new r.
                                        client.r = h_2.d(uri);
                                        client.t = h_2.b(uri);
                                        Uri newUri = client.r;
                                        String sessionId = client.u;
                                        // The resend passes method number 2, the current session
                                        // id u and the new r to sender.a.
                                        sender.c(sender.a(2, sessionId, b6.n0_2.p, newUri));
                                        return;
                                    }
                                } else if (client.t != null && !client.z) {
                                    String headerName = e_2.a("WWW-Authenticate");
                                    // headers.a.f returns every value stored under the name
                                    // produced by e_2.a, so repeated WWW-Authenticate headers are
                                    // all seen.
                                    b6.t_2 values = headers.a.f(headerName);
                                    if (values.isEmpty()) {
                                        // This e1_2 is caught by the handler around the status
                                        // checks, which ends the session with it as the cause.
                                        throw e1_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // The loop stops at the first WWW-Authenticate value whose
                                    // parsed result has a == 2. If none qualifies, w keeps the
                                    // last value parsed. With values [A, B] and A qualifying, B is
                                    // never parsed.
                                    for (int i = 0; i < values.size()
                                            && (client.w = h_2.c((String)values.get(i))).a != 2; i++) {}
                                    // z is set after sender.b(). While z stays set, a further 401
                                    // goes to the error branch instead of retrying again.
                                    sender.b();
                                    client.z = true;
                                    return;
                                }
                                // Any status other than 200, a handled 401 or a redirect ends the
                                // session with an error naming the method and the code.
                                String message = h_2.e(method) + " " + statusCode;
                                // h_2.e(method) supplies the text before the code, so the message
                                // reads as that text, a space and the status code.
                                d_2.a(client, new RtspMediaSource.c_2(message));
                            } else {
                                // On 200 the listed method numbers need no further work. Any
                                // number not listed in this switch throws IllegalStateException.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2: {
                                        // Only this branch reads body. t2.n_2.a parses it, and the
                                        // result goes to listener.a with the status code.
                                        t2.m_2 description = t2.n_2.a(body);
                                        listener.a(new i0.d_2(statusCode, description));
                                        break;
                                    }
                                    case 4: {
                                        String publicHeader = headers.b("Public");
                                        b6.m0_2 methods;
                                        // A missing Public header gives b6.m0_2.n instead of an
                                        // error.
                                        if (publicHeader == null) {
                                            methods = b6.m0_2.n;
                                        } else {
                                            b6.t_2.a_2 methodsBuilder = new b6.t_2.a_2<>();
                                            // The header is split on a comma plus at most one
                                            // whitespace, and limit -1 keeps empty trailing parts.
                                            // So "A, B," yields "A", "B" and "", and each part
                                            // goes through h_2.a.
                                            String[] parts = publicHeader.split(",\\s?", -1);
                                            for (String part : parts) {
                                                methodsBuilder.c(h_2.a(part));
                                            }
                                            methods = methodsBuilder.e();
                                        }
                                        listener.b(new i0.d_2(statusCode, methods));
                                        break;
                                    }
                                    case 5: {
                                        // This branch requires x == 2 before it runs. It then sets
                                        // x to 1.
                                        j3.a_2.e(client.x == 2);
                                        // x becomes 1 and A becomes false before any seek, so k
                                        // sees the updated state.
                                        client.x = 1;
                                        client.A = false;
                                        long pendingSeek = client.B;
                                        // The value -9223372036854775807 (Long.MIN_VALUE + 1)
                                        // means no seek is pending. Only a real value triggers k.
                                        if (pendingSeek != -9223372036854775807L) {
                                            client.k(j3.f0_2.S(pendingSeek));
                                        }
                                        break;
                                    }
                                    case 6: {
                                        String rangeHeader = headers.b("Range");
                                        // A missing Range header falls back to t2.k_2.c. An
                                        // RTP-Info header that is absent or fails to parse becomes
                                        // an empty list rather than an error.
                                        t2.k_2 range = rangeHeader == null ? t2.k_2.c : t2.k_2.a(rangeHeader);
                                        b6.m0_2 infos;
                                        try {
                                            String rtpInfo = headers.b("RTP-Info");
                                            if (rtpInfo == null) {
                                                infos = b6.m0_2.n;
                                            } else {
                                                // The RTP-Info parse uses r, the current URI, which
                                                // an earlier redirect will have replaced.
                                                infos = t2.l_2.a(client.r, rtpInfo);
                                            }
                                        } catch (e1_2 parseException) {
                                            infos = b6.m0_2.n;
                                        }
                                        listener.c(new t2.h_2(range, infos));
                                        break;
                                    }
                                    case 10: {
                                        String sessionHeader = headers.b("Session");
                                        String transportHeader = headers.b("Transport");
                                        // Both headers are required. Either one being absent
                                        // throws before the Session pattern is tried.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw e1_2.b("Missing mandatory session or transport header", null);
                                        }
                                        // The Session header must match h_2.d. Group 1 is the
                                        // session id and group 2 is an optional timeout. The
                                        // timeout is only checked to be an integer; its value is
                                        // not kept.
                                        Matcher sessionMatcher = h_2.d.matcher(sessionHeader);
                                        // A Session header that does not match becomes the
                                        // exception message itself.
                                        if (!sessionMatcher.matches()) {
                                            throw e1_2.b(sessionHeader, null);
                                        }
                                        String sessionId = sessionMatcher.group(1);
                                        sessionId.getClass();
                                        String timeout = sessionMatcher.group(2);
                                        if (timeout != null) {
                                            try {
                                                Integer.parseInt(timeout);
                                            } catch (NumberFormatException numberFormatException) {
                                                throw e1_2.b(sessionHeader, numberFormatException);
                                            }
                                        }
                                        // This requires x != -1. The session id is stored before
                                        // c() is called, so c() sees the new session.
                                        j3.a_2.e(client.x != -1);
                                        // x is set to 1 and u replaced even if a session id was
                                        // already held.
                                        client.x = 1;
                                        client.u = sessionId;
                                        client.c();
                                        break;
                                    }
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                        } catch (e1_2 parseException) {
                            // Any e1_2 thrown during status handling, including from the header
                            // checks, ends the session through d_2.a. The pending entry stays
                            // removed.
                            d_2.a(client, new RtspMediaSource.c_2(parseException));
                        }
                    }
                } else {
                    // Requests must match pattern a. A first line that matches neither pattern
                    // reaches j3.a_2.b with false.
                    Matcher matcher = h_2.a.matcher((CharSequence)list.get(0));
                    j3.a_2.b(matcher.matches());
                    String methodText = matcher.group(1);
                    methodText.getClass();
                    // The method and URI are parsed only so that malformed input throws here.
                    // Their results are not used.
                    h_2.a(methodText);
                    String uriText = matcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    // Header lines are located as for responses, so a request also needs a blank
                    // line after its start line, and its body is joined the same way.
                    int emptyLine = list.indexOf("");
                    j3.a_2.b(emptyLine > 0);
                    List headerLines = list.subList(1, emptyLine);
                    e_2.a_2 headersBuilder = new e_2.a_2();
                    headersBuilder.b(headerLines);
                    e_2 headers = headersBuilder.c();
                    String separator = h_2.h;
                    separator.getClass();
                    Iterator iterator = list.subList(emptyLine + 1, list.size()).iterator();
                    StringBuilder builder = new StringBuilder();
                    try {
                        if (iterator.hasNext()) {
                            while (true) {
                                Object line = iterator.next();
                                Objects.requireNonNull(line);
                                ((Appendable)builder)
                                        .append(line instanceof CharSequence ? (CharSequence)line : line.toString());
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                ((Appendable)builder).append((CharSequence)separator);
                            }
                        }
                    } catch (IOException iOException) {
                        throw new AssertionError(iOException);
                    }
                    String cSeqText = headers.b("CSeq");
                    cSeqText.getClass();
                    // A request without CSeq throws NullPointerException here, before any reply is
                    // built.
                    int cSeq = Integer.parseInt(cSeqText);
                    d_2 owner = sender.this$0;
                    String userAgent = owner.l;
                    String sessionId = owner.u;
                    // owner is sender's enclosing instance. Its user agent l and session id u go
                    // into the reply headers together with the request's CSeq.
                    e_2 responseHeaders = new e_2.a_2(userAgent, sessionId, cSeq).c();
                    // Every request from the server gets a 405 reply. The reply echoes its CSeq
                    // and carries the user agent and the current session id.
                    j3.a_2.b(responseHeaders.b("CSeq") != null);
                    // answer requests from the server with 405 Method Not Allowed
                    b6.t_2.a_2 lines = new b6.t_2.a_2<>();
                    lines.c(j3.f0_2.m("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                    u_2 headerMap = responseHeaders.a;
                    b6.v_2 keyView = headerMap.m;
                    b6.y keySet = keyView.k;
                    // The key set is built on first use and cached in keyView.k. Later calls reuse
                    // it.
                    if (keySet == null) {
                        keySet = keyView.c();
                        keyView.k = keySet;
                    }
                    // Each header name yields one "name: value" line per value, in key-set order,
                    // so a name holding two values produces two lines.
                    Iterator keyIterator = keySet.t_4();
                    while (keyIterator.hasNext()) {
                        String name = (String)keyIterator.next();
                        b6.t_2 values = headerMap.f(name);
                        for (int i = 0; i < values.size(); i++) {
                            lines.c(j3.f0_2.m("%s: %s", name, values.get(i)));
                        }
                    }
                    // Two empty strings follow the header lines. The first ends the headers and
                    // the second gives an empty body.
                    lines.c("");
                    lines.c("");
                    b6.m0_2 message = lines.e();
                    // The reply lines go first to d_2.b, the same call that received messages pass
                    // through, and then to owner.s.b.
                    d_2.b(owner, message);
                    owner.s.b(message);
                    // sender.a is raised to at least one past the server's CSeq. For example,
                    // sender.a 3 with cSeq 7 becomes 8. A sender.a of 10 stays 10.
                    sender.a = Math.max(sender.a, cSeq + 1);
                }
                break;
            }
            case 2: {
                o1.h_2.a_2 event = (o1.h_2.a_2)this.target;
                ((o1.h_2)this.argument).f0(event.a, event.b);
                break;
            }
            case 1: {
                m1.n_2.a_2 listener = (m1.n_2.a_2)this.target;
                n1.e_2 counters = (n1.e_2)this.argument;
                // The empty block still takes and releases the counters' monitor. Writes made by
                // other threads while holding that lock are therefore visible before d(counters)
                // reads them.
                synchronized (counters) {
                }
                m1.n_2 receiver = listener.b;
                // d runs on listener.b only after the monitor has been released.
                receiver.d(counters);
                break;
            }
            case 0: {
                i0_2 player = (i0_2)this.target;
                n0_2.d_2 update = (n0_2.d_2)this.argument;
                // D is reduced by update.c. The update is applied only once D reaches 0. Until
                // then, E, F and G collect values from the partial updates.
                player.D -= update.c;
                // E and F change only when update.d is set, and G only when update.f is set.
                // Updates without those flags keep the earlier values.
                if (update.d) {
                    player.E = update.e;
                    player.F = true;
                }
                if (update.f) {
                    player.G = update.g;
                }
                // D must land exactly on 0. If an update subtracts more than remains, D goes
                // negative and this block is skipped for it.
                if (player.D == 0) {
                    // Only the final update's playback info b is applied. Earlier partial updates
                    // contribute only through D, E, F and G.
                    v1_2 timeline = update.b.a;
                    // Going from a non-empty timeline to an empty one resets Z to -1 and a0 to 0.
                    if (!player.Y.a.q() && timeline.q()) {
                        player.Z = -1;
                        player.a0 = 0L;
                    }
                    if (!timeline.q()) {
                        // Arrays.asList wraps s without copying, giving a fixed-size list view
                        // over the same array.
                        List list = Arrays.asList(((l1_2)timeline).s);
                        // The timeline's s entries must match o_2 one to one. They are assigned by
                        // index.
                        j3.a_2.e(list.size() == player.o_2.size());
                        for (int n = 0; n < list.size(); ++n) {
                            ((i0_2.d_2)player.o_2.get(n)).b = (v1_2)list.get(n);
                        }
                    }
                    // l3 keeps the existing unset marker unless a position is computed below.
                    long l3 = -9223372036854775807L;
                    boolean bl;
                    if (player.F) {
                        // A position is computed only when F is set and either the period id or d
                        // changed. For a non-empty timeline where b.a() is false, it is d plus the
                        // period's n. For example, d 5000 with n 1000 gives 6000. Otherwise it is
                        // d alone.
                        bl = !update.b.b.equals(player.Y.b) || update.b.d != player.Y.r;
                        if (bl) {
                            if (!timeline.q() && !update.b.b.a()) {
                                h1 playbackInfo = update.b;
                                m2.s_2 periodId = playbackInfo.b;
                                long l4 = playbackInfo.d;
                                Object object = periodId.a;
                                v1_2.b_2 period = player.n;
                                // player.n is passed to timeline.h along with periodId.a before
                                // its n is read.
                                timeline.h(object, period);
                                l3 = l4 + period.n;
                            } else {
                                l3 = update.b.d;
                            }
                        }
                    } else {
                        bl = false;
                    }
                    // F is cleared before V is called, so the next update starts without it.
                    player.F = false;
                    // V receives update.b, G, E and l3. bl tells whether F was set and either the
                    // period id or d differed from Y.
                    player.V(update.b, 1, player.G, false, bl, player.E, l3, -1, false);
                }
                break;
            }
        }
    }

    /**
     * The value can be set only once: b must still be the t_2.d sentinel, otherwise this throws.
     * Taking a, clearing it and setting b happen under the provider's lock. handler.d runs after
     * the lock is released, so the callback never holds the provider's monitor.
     */
    private void provide2() {
        j6.t_2 provider = (j6.t_2)this.target;
        d7.b_2 value = (d7.b_2)this.argument;
        if (provider.b != j6.t_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        d7.a_2.a_3 handler;
        synchronized (provider) {
            handler = provider.a;
            provider.a = null;
            // Clearing a drops the provider's reference to the handler once the value is stored.
            provider.b = value;
        }
        // d is called with the same value just stored in b.
        handler.d(value);
    }
}
