/*
 * Fills the SignUp tag list from a reply of child nodes, keeping each child whose value converts
 * to a non-null String. It then applies the list with setTags and refreshes the screen; tags are
 * appended, and nothing here clears the list.
 */
package app.account;

import com.obsavan.mbivilia.auth.SignUp;

import java.util.Iterator;

import k6.p_2;

import app.nodes.m_2;

public final class SignUpTagsCallback implements p_2 {
    public final SignUp activity;

    public SignUpTagsCallback(SignUp signUp) {
        this.activity = signUp;
    }

    @Override
    public final void a(k6.b_2 apiResponse) {
        SignUp signUp = this.activity;
        try {
            k6.a_2 children = apiResponse.a();
            Iterator it = children.j;
            while (it.hasNext()) {
                m_2 nodeEntry = (m_2) it.next();
                children.k.b.b(nodeEntry.a.j);
                String str = (String) t6.a_2.b(String.class, x6.i_2.n(nodeEntry.b).j.getValue());
                if (str != null) {
                    signUp.tags.add(str);
                }
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            SignUp.setTags(signUp, signUp.tags);
            signUp.refresh();
            throw th;
        }
        SignUp.setTags(signUp, signUp.tags);
        signUp.refresh();
    }

    @Override
    public final void c(k6.c_2 apiError) {
        // An error reply applies the current list without refreshing the screen.
        SignUp signUp = this.activity;
        SignUp.setTags(signUp, signUp.tags);
    }
}
