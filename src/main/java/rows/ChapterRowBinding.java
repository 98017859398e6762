/*
 * Holds the views of one chapter row. They arrive typed as layouts, an image view and a text view,
 * but are stored as plain View, so callers cast them back before using view-specific methods.
 */
package rows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of chapters_row: one chapter number on a coloured badge.
 */
public final class ChapterRowBinding {
    public final View root;
    public final View container;
    public final View icon;
    public final View number;

    public ChapterRowBinding(FrameLayout root, FrameLayout container, ImageView icon, TextView number) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.number = number;
    }
}
