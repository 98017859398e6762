/*
 * Shows a paged list of reading plans and a bottom-sheet dialog for a chosen plan. onCreate
 * creates settings first, and onCreateView then reads its shared preferences. On first run
 * onCreateView sets LoadPlans to true, so the onResume that follows clears plans, calls loadPlans
 * for page 0 and sets the flag back to false. loadPlans stores the page offset and runs a LoadTask
 * on a background executor with a main-thread Handler; PlansScrollListener calls it again for
 * later pages. Tapping a plan opens a dialog whose buttons are handled by ActionClickListener4 and
 * ChapterOpenListener, which dismisses planDialog after opening the chapter.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.firebase_auth_api.v_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.vs_models.ObPlan;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.adapters.ActionClickListener4;
import app.adapters.PlanAdapter;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;
import app.zennolix.NoteSettings;
import app.tasks.LoadTask;

public class PlansFragment extends Fragment implements ChapterClickListener {
    public static final int INITIAL_PAGE = 0; // Initial page index
    public NoteSettings settings;
    public PlanAdapter planAdapter; // Adapter for displaying plans
    public v_2 binding;
    /**
     * Cleared on a reload; PlansScrollListener reads its size to stop paging at 365.
     */
    public final ArrayList plans = new ArrayList<>(); // List to hold plans
    /**
     * Kept as a field so a later tap can dismiss the open dialog and ChapterOpenListener can close
     * it.
     */
    public BottomSheetDialog planDialog; // Dialog to hold plan details
    /**
     * Set by loadPlans as page times 30, so page 2 gives 60.
     */
    public int pageOffset = INITIAL_PAGE; // Offset for pagination

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView and G both read settings.sharedPreferences.
        settings = new NoteSettings(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for the fragment
        View inflate = getLayoutInflater().inflate(com.obsavan.mbivilia.R.layout.activity_nourish, null, false);
        // i tracks the id being looked up so the exception names the first view that is missing.
        int i = com.obsavan.mbivilia.R.id.loading;
        ProgressBar loader = (ProgressBar) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.loading);
        if (loader != null) {
            i = com.obsavan.mbivilia.R.id.rcl_plans;
            RecyclerView recyclerView = (RecyclerView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.rcl_plans);
            if (recyclerView != null) {
                binding = new v_2((LinearLayout) inflate, loader, recyclerView);

                // Load plans if it's the first time the fragment is created
                if (settings.sharedPreferences.getBoolean("InitialLoadPlans", true)) {
                    SharedPreferences.Editor editor = settings.sharedPreferences.edit();
                    editor.putBoolean("InitialLoadPlans", false);
                    editor.apply();

                    // Raising LoadPlans here makes the onResume that follows onCreateView load
                    // page 0.
                    SharedPreferences.Editor editor2 = settings.sharedPreferences.edit();
                    editor2.putBoolean("LoadPlans", true);
                    editor2.apply();
                }

                return (LinearLayout) binding.j; // Return the root view of the binding
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload plans if settings indicate they need to be refreshed
        if (settings.sharedPreferences.getBoolean("LoadPlans", false)) {
            // Emptied first so the reload starts from page 0 with no old items.
            plans.clear(); // Clear existing plans
            loadPlans(INITIAL_PAGE); // Load plans from the beginning

            // Reset the reload flag
            SharedPreferences.Editor editor = settings.sharedPreferences.edit();
            // Later resumes skip the reload until something sets LoadPlans to true again.
            editor.putBoolean("LoadPlans", false); // Reset the reload flag
            editor.apply();
        }
    }

    public final void loadPlans(int page) {
        // Pages are 30 items apart: page 0 gives offset 0, page 3 gives 90.
        pageOffset = page * 30; // Calculate pagination offset

        // Load the next page of reading plans in the background
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new LoadTask(this, 9, handler));
    }

    @Override
    public final void onItemClick(String click, int mode, int pos) {
        // Only mode 12 is handled; taps in any other mode do nothing.
        if (mode == 12) {
            // The id comes from the adapter's list at the tapped position and is the value later
            // passed to getPlan.
            int planId = planAdapter.plans.get(pos).getDay();
            // Check if the dialog is already showing
            if (planDialog != null && planDialog.isShowing()) planDialog.dismiss();

            // Show a bottom sheet dialog with the plan details
            planDialog = new BottomSheetDialog(requireContext());
            View inflate = getLayoutInflater().inflate(com.obsavan.mbivilia.R.layout.plan_dialog, null, false);
            int i = com.obsavan.mbivilia.R.id.complete_plan;
            TextView completePlan = (TextView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.complete_plan);
            if (completePlan != null) {
                i = com.obsavan.mbivilia.R.id.plan_details;
                TextView planDetails = (TextView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.plan_details);
                if (planDetails != null) {
                    i = com.obsavan.mbivilia.R.id.read_plan;
                    TextView readPlan = (TextView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.read_plan);
                    if (readPlan != null) {
                        planDialog.setContentView((LinearLayout) inflate);
                        // The plan is fetched by the same day value that ChapterOpenListener uses
                        // to find the starting verse.
                        ObPlan plan = VerseRepository.getPlan(planId);
                        planDetails.setText(MessageFormat.format("Read From {0}", plan.getDetails()));
                        completePlan.setOnClickListener(new ActionClickListener4(PlansFragment.this, 5, plan));
                        readPlan.setOnClickListener(new ChapterOpenListener(PlansFragment.this, planId));
                        planDialog.show();
                        // Returning here skips the exception below once all three views were
                        // found.
                        return;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    @Override
    public final boolean onItemLongClick(int mode, int pos) {
        // Long clicks are not handled and are reported as not consumed.
        return false;
    }
}
