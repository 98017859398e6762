/*
 * Finds the devotional screen's views by id under one root, once in the constructor, and keeps
 * them in final fields. inflate builds the layout without a parent, so the caller attaches root. A
 * view missing from the layout leaves its field null, because findViewById returns null rather
 * than throwing, while a view of another type fails on assignment.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

/**
 * View binding of activity_daily_bread: the day spinner, the refresh progress and the devotional's
 * texts.
 */
public final class DailyBreadBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final Spinner spinner;
    public final ProgressBar progressBar;
    public final Button refreshButton;
    public final Button allButton;
    public final TextView title;
    public final TextView author;
    public final TextView verse;
    public final TextView intro;
    public final TextView body;

    public DailyBreadBinding(View root) {
        // The root cast runs first, so a top view that is not a LinearLayout fails before any
        // lookup.
        this.root = (LinearLayout) root;
        // Each generic findViewById takes its type from the field it is assigned to. The search
        // covers root's whole subtree and returns the first match for an id.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.spinner = root.findViewById(R.id.bread_day);
        this.progressBar = root.findViewById(R.id.bread_progress);
        this.refreshButton = root.findViewById(R.id.bread_refresh);
        this.allButton = root.findViewById(R.id.bread_all);
        this.title = root.findViewById(R.id.bread_title);
        this.author = root.findViewById(R.id.bread_author);
        this.verse = root.findViewById(R.id.bread_verse);
        this.intro = root.findViewById(R.id.bread_intro);
        this.body = root.findViewById(R.id.bread_body);
    }

    public static DailyBreadBinding inflate(LayoutInflater inflater) {
        // Inflates detached with a null parent; the returned root must be attached by the caller,
        // for example through setContentView.
        return new DailyBreadBinding(inflater.inflate(R.layout.activity_daily_bread, null, false));
    }
}
