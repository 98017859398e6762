/*
 * A ConstraintHelper that copies its own visibility to the views it references inside a parent
 * ConstraintLayout and adds its own elevation to theirs. init turns each feature on from layout
 * attributes, and onAttachedToWindow applies them to the referenced views. The two setters call
 * applyLayoutFeatures after every change.
 */
package app.style;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class ConstraintAwareView extends ConstraintHelper {

    protected ConstraintAwareView() {
        super((Context) null);
    }

    /**
     * Both flags stay false unless init finds the matching attribute; with both false, attaching
     * does nothing beyond the superclass.
     */
    public boolean applyElevation, applyVisibility;

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            final ViewParent parent = getParent();
            // Any parent other than a ConstraintLayout leaves the referenced views untouched.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout parentConstraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // mIds holds the referenced view ids and mCount says how many are in use; an id
                // with no view in the parent is skipped.
                for (int i = 0; i < mCount; i++) {
                    int id = mIds[i];
                    View view = parentConstraintLayout.getViewById(id);
                    if (view != null) {
                        if (applyVisibility)
                            view.setVisibility(visibility);
                        // Elevation is added to the view's current translationZ, so 2 plus a
                        // helper elevation of 4 gives 6; a zero or negative elevation changes
                        // nothing.
                        if (applyElevation && elevation > 0)
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    // #############################################################
    // # Related to reflecting ConstraintLayout's child visibility #
    // #############################################################
    @Override
    public final void init(AttributeSet attrs)
    {
        super.init(attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                final int attr = a.getIndex(i);
                // Only indices 6 and 13 matter here; every other attribute in the set is ignored.
                if (attr == 6)
                    applyVisibility = true;
                else if (attr == 13)
                    applyElevation = true;
            }
        }
    }

    @Override public void setElevation(float elevation)
    {
        super.setElevation(elevation);
        // applyLayoutFeatures() runs only after the new elevation is applied.
        applyLayoutFeatures();
    }

    @Override public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // applyLayoutFeatures() runs only after the new visibility is applied.
        applyLayoutFeatures();
    }

}
