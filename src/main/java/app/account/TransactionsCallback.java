/*
 * Turns a reply of child nodes into ObTransaction2 objects in the caller's list, then passes the
 * list to ProfileActivity.showTransactions. The one-element results array is shared with the
 * caller and holds 1 when decoding threw or the error callback ran.
 */
package app.account;

import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.user_models.ObTransaction2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k6.p_2;

import app.nodes.m_2;

public final class TransactionsCallback implements p_2 {
    public final ProfileActivity activity;
    public final List list;
    public final int[] results;

    public TransactionsCallback(ProfileActivity profileActivity, ArrayList arrayList, int[] iArr) {
        this.activity = profileActivity;
        this.list = arrayList;
        this.results = iArr;
    }

    @Override
    public final void a(k6.b_2 apiResponse) {
        try {
            k6.a_2 children = apiResponse.a();
            Iterator it = children.j;
            while (it.hasNext()) {
                m_2 nodeEntry = (m_2) it.next();
                children.k.b.b(nodeEntry.a.j);
                ObTransaction2 obTransaction2 = (ObTransaction2) t6.a_2.b(ObTransaction2.class,
                        x6.i_2.n(nodeEntry.b).j.getValue());
                if (obTransaction2 != null) {
                    // Id is set to 0 on every decoded transaction before it is added; children
                    // that decode to null are skipped.
                    obTransaction2.Id = 0L;
                    this.list.add(obTransaction2);
                }
            }
        } catch (Exception e) {
            this.results[0] = 1;
        } catch (Throwable th) {
            // A throwable that is not an Exception still shows what was collected, then is
            // rethrown; an Exception sets the flag and falls through to the call below.
            ProfileActivity.showTransactions(this.activity, this.list, this.results[0]);
            throw th;
        }
        ProfileActivity.showTransactions(this.activity, this.list, this.results[0]);
    }

    @Override
    public final void c(k6.c_2 apiError) {
        // The error path only sets the flag and does not call showTransactions.
        this.results[0] = 1;
    }
}
