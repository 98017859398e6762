/*
 * Binds a swipe helper to the chapter's verse list by setting the helper's and the list's fields
 * directly. It creates the helper around a SwipeDecorationCallback. When the helper's current list
 * differs from the binding's list, it tears down the old binding and registers the helper with the
 * new one. The teardown reads the old list through helper.r, so it must run before helper.r is
 * replaced.
 */
package com.obsavan.mbivilia.core;

import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners3.SwipeDecorationCallback;
import gesture.TouchGestureDetector;

import java.util.ArrayList;

/**
 * RecyclerView's ItemTouchHelper.attachToRecyclerView as the shrinker inlined it into ChapterActivity.onCreate,
 * moved out unchanged: it reaches the helper's private fields. ChapterActivity makes the real call in its
 * place, so this file stays out of the build (see README).
 */
final class LibraryChapterSwipeAttach {

    void attach(ChapterActivity chapterActivity, app.ui.bindings.ChapterBinding viewBinding) {
        // Attach the swipe helper to the verse list
        androidx.recyclerview.widget.n_2 helper = new androidx.recyclerview.widget.n_2(new SwipeDecorationCallback(this));
        RecyclerView recyclerView = viewBinding.list;
        // A null value here skips the whole teardown branch.
        RecyclerView mListener = helper.r;
        // Rebinds only when the helper is not already on this list. Any earlier list is unhooked
        // and pending state is dropped before the new one is registered.
        if (mListener != recyclerView) {
            RecyclerView.q_2 mScrollListener = helper.z;
            if (mListener != null) {
                mListener.W(helper);
                // Read again from helper.r, which still points at the old list at this step.
                mListener = helper.r;
                mListener.z.remove(mScrollListener);
                if (mListener.A == mScrollListener) {
                    mListener.A = null;
                }
                ArrayList arrayList = helper.r.L;
                if (arrayList != null) {
                    arrayList.remove(helper);
                }

                ArrayList<androidx.recyclerview.widget.n_2.f> arrayList2 = helper.p;
                int i = arrayList2.size();
                while (true) {
                    i -= 1;
                    if (i < 0) {
                        break;
                    }

                    androidx.recyclerview.widget.n_2.f fVar = arrayList2.get(0);
                    fVar.g.cancel();
                    helper.m.getClass();
                    androidx.recyclerview.widget.n_2.d_2.a(fVar.e);
                }
                arrayList2.clear();
                helper.w = null;
                // recycle() hands the tracker back to the platform's pool, so the field is cleared
                // right after to stop reuse.
                VelocityTracker velocityTracker = helper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    helper.t = null;
                }

                androidx.recyclerview.widget.n_2.e_2 mItemTouchHelperGestureListener = helper.y;
                if (mItemTouchHelperGestureListener != null) {
                    mItemTouchHelperGestureListener.j = false;
                    helper.y = null;
                }

                if (helper.x != null) {
                    helper.x = null;
                }
            }
            // Assigned before registering, because the steps below read the list back through
            // helper.r.
            helper.r = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                // Swipe escape velocities come from dimension resources, so they scale with screen
                // density.
                helper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                helper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                // Touch slop is taken from the list's own context so the drag threshold matches
                // the device.
                helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
                // Registers the helper on the new list three ways: g(helper), the z list and the L
                // list, which is created here when the list has none.
                helper.r.g(helper);
                helper.r.z.add(mScrollListener);
                RecyclerView recyclerView2 = helper.r;
                if (recyclerView2.L == null) {
                    recyclerView2.L = new ArrayList<>();
                }

                recyclerView2.L.add(helper);
                // The gesture listener is an inner instance bound to this helper, and the detector
                // gets the list's context; both are made fresh on every attach.
                helper.y = helper.new e_2();
                helper.x = new TouchGestureDetector(helper.r.getContext(), helper.y);
            }
        }
    }
}
