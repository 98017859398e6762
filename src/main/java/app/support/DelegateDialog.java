/*
 * Dialog that hands content, view lookup, titles, menus and lifecycle steps to a
 * DialogDelegateImpl, built on first use. Key events go through KeyDispatcher with the dialog's
 * own keyState. A themeId of 0 means the theme comes from the context's dialogTheme attribute. The
 * title setters update both the platform dialog and the delegate. dismiss and onStop run the
 * superclass step first and the delegate's step after it.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obsavan.mbivilia.R;

import executors.TaskQueueExecutor;
import keyevents.KeyDispatcher;

public class DelegateDialog extends androidx.activity.h_2 implements DialogDelegate {
    public DialogDelegateImpl delegate;
    public final KeyDispatchState keyState = new KeyDispatchState(this);

    public DelegateDialog(Context context, int themeId) {
        // The theme is resolved a second time here so the delegate gets the same id as the
        // superclass; the delegate's onCreate runs here and again from onCreate(Bundle).
        super(context, themeId == 0 ? resolveTheme(context) : themeId);
        LeafNode del = getDelegate();
        int resolvedThemeId = themeId == 0 ? resolveTheme(context) : themeId;

        ((DialogDelegateImpl) del).themeResId = resolvedThemeId;
        del.onCreate();
    }

    // Theme used when the caller passes no explicit theme.
    private static int resolveTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId names the final style and not an
        // attribute.
        context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    public final LeafNode getDelegate() {
        // Built on first use and then reused; this dialog is passed as both callback arguments.
        if (delegate == null) {
            TaskQueueExecutor executor = LeafNode.taskQueueExecutor;
            delegate = new DialogDelegateImpl(getContext(), getWindow(), this, this);
        }
        return delegate;
    }

    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    /**
     * Lets the key dispatcher fall back to platform handling without re-entering the
     * dispatchKeyEvent override below.
     */
    final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    public final void dismiss() {
        super.dismiss();
        getDelegate().onDestroy();
    }

    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return KeyDispatcher.dispatchKeyEvent(keyState, getWindow().getDecorView(), this, keyEvent);
    }

    public final <T extends View> T findViewById(int id) {
        return getDelegate().findViewById(id);
    }

    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onSupportModeStarted() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // onPreCreate must run before the superclass onCreate, and the delegate's onCreate after
        // it.
        getDelegate().onPreCreate();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate();
    }

    public final void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public final void onPrepareSupportNavigateUp() {
    }

    public void setContentView(int resId) {
        getDelegate().setContentView(resId);
    }

    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }

    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resource id is turned into a string here because the delegate is given only text.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public final void onSupportContentChanged() {
    }
}
