/*
 * Plain holder of eight views for an item layout, with two constructors that accept different
 * concrete widget types for the same fields. The first constructor takes its arguments in field
 * order. The second takes them in another order, so arguments must be matched by parameter name
 * rather than by position. No inflation or view lookup happens here.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class ItemLayoutBinding {
    public final LinearLayout root;
    public final AppCompatImageView icon;
    public final CardView card;
    public final View frame;
    public final View selectLayer;
    public final View actionLayer;
    public final TextView titleText;
    public final TextView verseText;

    /**
     * The fields frame, selectLayer and actionLayer are typed as View, which lets each constructor
     * store a different widget class in them.
     */
    public ItemLayoutBinding(LinearLayout root, AppCompatImageView icon, CardView card, FrameLayout frame, LinearLayout selectLayer, AppCompatImageView actionLayer, TextView titleText, TextView verseText) {
        this.root = root;
        this.icon = icon;
        this.card = card;
        this.frame = frame;
        this.selectLayer = selectLayer;
        this.actionLayer = actionLayer;
        this.titleText = titleText;
        this.verseText = verseText;
    }

    public ItemLayoutBinding(CardView card, AppCompatImageView icon, LinearLayout root, AppCompatTextView selectLayer, TextView titleText, TextView verseText, AppCompatTextView actionLayer, TextView frame)
    {
        this.card = card;
        this.icon = icon;
        this.root = root;
        this.selectLayer = selectLayer;
        this.titleText = titleText;
        this.verseText = verseText;
        this.actionLayer = actionLayer;
        this.frame = frame;
    }
}
