/*
 * Shows reading-plan days as cards, each with its details, a "Day N" label and an icon that marks
 * whether the day is complete. The holder's view is inflated from plan_item and three required
 * child views are checked by id. If any is absent, a NullPointerException names the first missing
 * id. Tapping a card reports ("", 12, position) to the ChapterClickListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PlansFragment;
import app.zennolix.ChapterClickListener;

import com.google.android.gms.internal.firebase_auth_api.we;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.vs_models.ObPlan;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PlanAdapter extends RecyclerView.Adapter{
    /**
     * Kept as passed in, not copied. Rows and the item count follow whatever this list holds.
     */
    public List<ObPlan> plans;
    public final ChapterClickListener listener;
    
    /**
     * The fragment is stored as the ChapterClickListener, so PlansFragment must implement that
     * interface.
     */
    public PlanAdapter(ArrayList<ObPlan> planItemList, PlansFragment listener){
        this.listener = listener;
        this.plans = planItemList;
        Calendar dateNow = Calendar.getInstance();
        int existingItemCount = dateNow.get(Calendar.DAY_OF_YEAR);
    }
    
    public static final class PlanHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final we binding;
        public final ChapterClickListener listener;
    
        public PlanHolder(we binding, ChapterClickListener listener){
            super((CardView) binding.j);
            this.binding=binding;
            this.listener =listener;
            ((CardView) binding.k).setOnClickListener(this);
        }
    
        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) while the layout is changing. The value is passed on as
            // is.
            int getPos = getBindingAdapterPosition();
        
            listener.onItemClick("", 12, getPos);
        }
    }
    
    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The layout's root must
        // be a CardView, or the cast below throws.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_item, parent, false);
        CardView card = (CardView) item;
        // Id of the first required child view that is missing, for the error message
        int missingId = R.id.icon;
        // missingId is moved forward just before each next child is checked, so when a check comes
        // back null it holds that child's id. For example, with icon and plan_day present but
        // plan_text absent, the exception names plan_text.
        AppCompatImageView icon = (AppCompatImageView) androidx.activity.n_2.B(item, R.id.icon);
        if (icon != null) {
            missingId = R.id.plan_day;
            TextView planDay = (TextView) androidx.activity.n_2.B(item, R.id.plan_day);
            if (planDay != null) {
                missingId = R.id.plan_text;
                TextView planText = (TextView) androidx.activity.n_2.B(item, R.id.plan_text);
                if (planText != null) {
                    we binding = new we(card, card, icon, planDay, planText);
                    return new PlanHolder(binding, listener);
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which makes the error message
        // name the exact view.
        String resourceName = item.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlanHolder planHolder =(PlanHolder) holder;
        ObPlan plan=plans.get(position);
        
        final we binding=planHolder.binding;
    
        ((TextView) binding.n).setText(plan.getDetails());
        ((TextView) binding.m).setText(MessageFormat.format("Day {0}",plan.getDay()));
        ((TextView) binding.n).setText(plan.getDetails());
    
        boolean complete= plan.isComplete();
    
        ((AppCompatImageView) binding.l).setImageResource(complete ? R.drawable.ic_round_check_circle_24 :R.drawable.ic_baseline_article_24);
    }
    
    @Override
    public int getItemCount() {
        return plans.size();
    }
}
