/*
 * Lists the Bible versions stored in ObjectBox and shows, for each one, its number, its title with
 * its code, a shortened description and an action label. The label reads add, remove, or the
 * current-version label, depending on whether the version is downloaded and whether it matches the
 * current-version preference. The version list is queried once, in the constructor. Clicking a row
 * runs ActionClickListener4 with type 0, which opens that version's screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.models.VersionEntity;

import io.objectbox.query.QueryBuilder;

import java.text.MessageFormat;
import java.util.List;

public final class VersionAdapter
extends RecyclerView.Adapter {
    public final Context context;
    public List<ObVersion> versions;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        com.google.android.gms.internal.firebase_auth_api.n_2 binding = ((VersionViewHolder)viewHolder).binding;
        ((TextView)binding.n).setVisibility(View.VISIBLE);
        ((AppCompatTextView)binding.l).setText(R.string.added);
        ObVersion obVersion = this.versions.get(n);
        ((TextView)binding.p).setText(String.valueOf(n + 1));
        ((TextView)binding.o).setText(String.format("%s  [%s]", obVersion.getVersionTitle(), obVersion.getVersionCode()));
        String verDes = obVersion.getVersionDescription();
        int verLength = verDes.length();
        ((TextView)binding.n).setText(verLength > 72 ? MessageFormat.format("{0}...", obVersion.getVersionDescription().substring(0, 72)) : MessageFormat.format("{0}...", verDes));
        Context context = this.context;
        if (!obVersion.getDownloaded()) {
            ((AppCompatTextView)binding.l).setText(R.string.add);
            ((AppCompatTextView)binding.l).setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg1));
        } else {
            ((AppCompatTextView)binding.l).setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg));
            ((AppCompatTextView)binding.l).setText(R.string.remove);
        }
        // Compares against the current-version preference, using "KAM" when the preference is
        // unset. A match overrides the add/remove label set just above.
        boolean current = obVersion.getVersionCode().equals(context.getSharedPreferences("State", Context.MODE_PRIVATE).getString(context.getResources().getString(R.string.prefs_cur_version), "KAM"));
        if (current) {
            ((AppCompatTextView)binding.l).setText(R.string.deffont);
            ((AppCompatTextView)binding.l).setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_4));
        }
        ((LinearLayout)binding.q).setOnClickListener(new ActionClickListener4(this, 0, obVersion));
    }

    @Override
    public final int getItemCount() {
        return this.versions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each lookup sets n to the id it is about to check before checking it. When a required
        // view is missing, n holds the id of the first missing view, and the exception names that
        // view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.version_row, viewGroup, false);
        int n = R.id.frm_numbers;
        FrameLayout frm_numbers = (FrameLayout)androidx.activity.n_2.B(view, R.id.frm_numbers);
        if (frm_numbers != null) {
            n = R.id.txt_default;
            AppCompatTextView txt_default = (AppCompatTextView)androidx.activity.n_2.B(view, R.id.txt_default);
            if (txt_default != null) {
                n = R.id.version_code;
                ImageView version_code = (ImageView)androidx.activity.n_2.B(view, R.id.version_code);
                if (version_code != null) {
                    n = R.id.version_intro;
                    TextView version_intro = (TextView)androidx.activity.n_2.B(view, R.id.version_intro);
                    if (version_intro != null) {
                        n = R.id.version_title;
                        TextView version_title = (TextView)androidx.activity.n_2.B(view, R.id.version_title);
                        if (version_title != null) {
                            n = R.id.vnums;
                            TextView vnums = (TextView)androidx.activity.n_2.B(view, R.id.vnums);
                            if (vnums != null) {
                                LinearLayout linearLayout = (LinearLayout)view;
                                // The root LinearLayout is passed twice: once as the binding's
                                // root and once as the clickable row container used in
                                // onBindViewHolder.
                                com.google.android.gms.internal.firebase_auth_api.n_2 binding = new com.google.android.gms.internal.firebase_auth_api.n_2(linearLayout, frm_numbers, txt_default, version_code, version_intro, version_title, vnums, linearLayout);
                                return new VersionViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public VersionAdapter(Context context) {
        this.context = context;
        // Skips entries with id 0 and sorts descending on the downloaded flag, so downloaded
        // versions come before the others. Later changes to the store are not shown until a new
        // adapter is created.
        QueryBuilder queryBuilder = androidx.activity.n_2.j.boxFor(ObVersion.class).query();
        queryBuilder.notEqual(VersionEntity.id, 0L);
        this.versions = queryBuilder.order(VersionEntity.downloaded, 1).build().find();
    }

    public static final class VersionViewHolder
    extends RecyclerView.ViewHolder {
        public final com.google.android.gms.internal.firebase_auth_api.n_2 binding;

        public VersionViewHolder(com.google.android.gms.internal.firebase_auth_api.n_2 binding) {
            super((LinearLayout)binding.j);
            this.binding = binding;
        }
    }
}
