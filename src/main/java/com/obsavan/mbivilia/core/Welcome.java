/*
 * Entry activity that builds its layout, then sends the user to a setup, migration, sign-up,
 * issues or blocked-message screen based on stored flags, or else builds a tabbed pager. After the
 * pager is built, initViewPager shows at most one startup bottom sheet: a forced or optional
 * update, a message screen, a pay reminder, a notification or a social prompt, chosen by comparing
 * launchTime with stored millisecond timestamps. Stored state is read through dataPrefs,
 * configPrefs and plain SharedPreferences files, and onCreate creates both helpers before anything
 * reads them. A configuration change, a "LoadMain" flag seen on resume and the restart menu item
 * all rebuild the screen by finishing and starting the same intent.
 */
package com.obsavan.mbivilia.core;

import app.bible.util.AppUtils;
import settings.ConfigSettings;
import app.zennolix.NoteSettings;
import app.adapters.ActionClickListener2;
import app.adapters.ActionClickListener3;
import app.adapters.TabsPagerAdapter;
import app.listeners2.ClickActionHandler;
import app.listeners3.ShareClickListener;
import app.listeners3.WelcomeClickListener;
import app.listeners3.WelcomeMenuClickListener;
import app.support2.NoteResultCallback;
import app.ui.bindings.CustomListItemBinding;
import app.ui.bindings.NotificationBinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.others.IssuesActivity;
import com.obsavan.mbivilia.others.Version23;
import com.obsavan.mbivilia.user_models.ObNotification;

import java.util.Objects;
import java.util.concurrent.Executors;

public class Welcome extends AppCompatActivity {
    /**
     * Holds the inflated views, with misleading field names: the code reads the pager from
     * customList, the tabs from numberImage, the toolbar from titleText and the floating button
     * from introText.
     */
    public CustomListItemBinding binding;
    public TabsPagerAdapter pagerAdapter;
    public NoteSettings dataPrefs;
    public ConfigSettings configPrefs;
    /**
     * Millisecond timestamp set in onCreate just before routing, so initViewPager and
     * getPayNotifyState compare stored times against the same instant.
     */
    public long launchTime;
    /**
     * Set by the first back press, so only a second press reaches the default back handling.
     */
    public boolean exitPending = false;
    public String sessionKey = "";
    /**
     * Fallback for the "DARK_MODE" preference; 0 makes onConfigurationChanged follow the system
     * night setting instead of forcing one.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Called only from onCreate once every routing check has passed; it builds the pager and then
     * picks the startup dialog.
     */
    public final void initViewPager() {
        // Both initial-load flags are set to true on every pager build, each with its own apply
        // call.
        SharedPreferences.Editor editor6 = dataPrefs.sharedPreferences.edit();
        editor6.putBoolean("InitialLoadNotes", true);
        editor6.apply();

        SharedPreferences.Editor editor7 = dataPrefs.sharedPreferences.edit();
        editor7.putBoolean("InitialLoadPlans", true);
        editor7.apply();


        // A new adapter is made on each call; the pager keeps three pages on each side of the
        // visible one and opens on position 1 without animation.
        pagerAdapter = new TabsPagerAdapter(this);
        ((ViewPager2) binding.customList).setOffscreenPageLimit(3);

        ((ViewPager2) binding.customList).setAdapter(pagerAdapter);
        ((ViewPager2) binding.customList).setCurrentItem(1, false);

        // Attach the tabs to the pager
        CustomListItemBinding viewBinding = binding;
        TabLayout tabs = (TabLayout) viewBinding.numberImage;
        ViewPager2 pager = (ViewPager2) viewBinding.customList;
        // TabLayoutMediator.attach needs the adapter already set on the pager, so this must follow
        // setAdapter; tab titles come from the callback.
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, new NoteResultCallback(11, this));
        mediator.attach();
        // Moves the tab indicator to the pager's current position, 1, so tabs and page agree at
        // startup.
        tabs.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true);
        ((TabLayout) binding.numberImage).setTabGravity(TabLayout.GRAVITY_FILL);

        // Asks for the fourth tab; with fewer than four tabs this is null and the following check
        // throws before setIcon can run.
        TabLayout.Tab tab = ((TabLayout) binding.numberImage).getTabAt(3);

        Objects.requireNonNull(tab);

        tab.setIcon(R.drawable.ic_baseline_local_library_24);


        // The background task runs only when a network is available, on a single-thread executor
        // created for this call.
        if (AppUtils.isNetworkAvailable(this)) {
            Executors.newSingleThreadExecutor().execute(new d1_2(14, this));
        }

        // Every branch below picks at most one startup action; any exception, such as a stored
        // value that Long.parseLong cannot read, is swallowed so the pager stays usable.
        try {

            String demandUpdate = configPrefs.preferences.getString(
                    configPrefs.context.getResources().getString(R.string.prefs_demand_update), "1714856400000");
            // Example: if the stored value is launchTime plus three days, diffU is 259200000,
            // which is below 604800000 (seven days), so the optional update sheet (type 1) is
            // shown; a stored time at or before launch gives diffU <= 0 and the forced sheet (type
            // 0).
            long diffU = Long.parseLong(demandUpdate) - launchTime;
            if (diffU <= 0) {
                showUpdateDialog(0);
            } else {
                if (diffU < 604800000L) {
                    showUpdateDialog(1);
                } else if (getPayNotifyState(launchTime) == 1) {
                    Intent intent = new Intent(Welcome.this, CustomMessage.class);
                    startActivity(intent);
                    finish();
                } else {
                    // State 2 shows the pay sheet only when under seven days of paid time remain
                    // and the ad bill value is under one day (86400000 ms); otherwise nothing is
                    // shown.
                    if (getPayNotifyState(launchTime) == 2) {
                        long remaining = AppUtils.remainingPaidTime(this);
                        if (remaining < 604800000L) {
                            long adBill = AppUtils.adBillRemaining(this);
                            if (adBill < 86400000L) {
                                showPayDialog();
                            }
                        }

                    } else {
                        // Status is read from the "themesdata" file and uppercased; any value
                        // other than PAID or PREMIUM leaves stat at 0, the same as FREE.
                        SharedPreferences dataPrefs2 = getSharedPreferences("themesdata", Context.MODE_PRIVATE);
                        String VERSION_STATUS = dataPrefs2.getString(getResources().getString(R.string.prefs_status), "FREE").toUpperCase();

                        int stat = 0;

                        if (VERSION_STATUS.equals("FREE")) {
                            stat = 0;
                        } else if (VERSION_STATUS.equals("PAID")) {
                            stat = 1;
                        } else if (VERSION_STATUS.equals("PREMIUM")) {
                            stat = 2;
                        }

                        ObNotification notification = AppUtils.findNotification(stat);
                        // A notification with Id above 0 is shown; otherwise the social prompt is
                        // the last choice.
                        if (notification.Id > 0) {
                            showNotification(notification);
                        } else {
                            // A missing install date defaults to now, giving a difference near
                            // zero, so no social prompt is shown on that launch.
                            long checkTime = dataPrefs.sharedPreferences.getLong(
                                    dataPrefs.context.getResources().getString(R.string.prefs_date_installed),
                                    System.currentTimeMillis());

                            boolean social = dataPrefs.sharedPreferences.getBoolean("socialShown", false);
                            // 259200000 ms is three days; "socialShown" limits this automatic
                            // prompt to one time, because showSocialDialog sets it.
                            if ((launchTime - checkTime) > 259200000L && !social) {
                                showSocialDialog();
                            }
                        }
                    }
                }

            }

        } catch (Exception ex) {
            // startup dialogs are optional; failures are ignored
        }
    }

    /**
     * Inflates the social layout and checks each required view in turn; i always holds the id
     * checked last, so the exception below names the first one missing.
     */
    public final void showSocialDialog() {
        BottomSheetDialog dialog2 = new BottomSheetDialog(
                Welcome.this);
        View view2 = getLayoutInflater().inflate(R.layout.social_icons, null, false);
        int i = R.id.follow;
        LinearLayout followView = (LinearLayout) n_2.B(view2, R.id.follow);
        if (followView != null) {
            i = R.id.input_title;
            TextView input_title = (TextView) n_2.B(view2, R.id.input_title);
            if (input_title != null) {
                i = R.id.like;
                LinearLayout likeView = (LinearLayout) n_2.B(view2, R.id.like);
                if (likeView != null) {
                    i = R.id.num_image;
                    AppCompatImageView num_image = (AppCompatImageView) n_2.B(
                            view2, R.id.num_image);
                    if (num_image != null) {
                        i = R.id.txt_number;
                        TextView txt_number = (TextView) n_2.B(view2, R.id.txt_number);
                        if (txt_number != null) {
                            // Listeners are attached and "socialShown" is saved before the sheet
                            // appears, so the flag is set even if the user dismisses it at once.
                            dialog2.setContentView((LinearLayout) view2);
                            followView.setOnClickListener(new WelcomeClickListener(this,0));

                            likeView.setOnClickListener(new ActionClickListener3(11, this));

                            SharedPreferences.Editor editor = dataPrefs.sharedPreferences.edit();
                            editor.putBoolean("socialShown", true);
                            editor.apply();
                            dialog2.show();

                            return;
                        }
                    }
                }
            }
        }

        // Reached only when one of the checks above found no view.
        String name2 = view2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name2));
    }

    /**
     * Returns 1 when no paid time remains and payMethod is 1 or 2; returns 2 when payMethod is 0
     * and more than 1814400000 ms (21 days) have passed since "LAST_PAY_NOTIFY"; otherwise 0. For
     * payMethod 0 the remaining-time branches give the same result. Example: with no stored
     * LAST_PAY_NOTIFY the default 0 makes diff equal to currentTime, so the result is 2.
     */
    public final int getPayNotifyState(long currentTime) {
        int val;
        long remaining = AppUtils.remainingPaidTime(this);
        int payMethod = configPrefs.preferences.getInt(
                configPrefs.context.getResources().getString(R.string.prefs_pay_method), 0);
        if (remaining == 0) {
            if (payMethod == 2 || payMethod == 1) {
                val = 1;
            } else if (payMethod == 0) {
                val = 0;
                long lastBillTime = dataPrefs.sharedPreferences.getLong("LAST_PAY_NOTIFY", 0);
                long diff = currentTime - lastBillTime;
                if (diff > 1814400000L) {
                    val = 2;
                }
            } else {
                val = 0;
            }
        } else {
            if (payMethod == 0) {
                long lastBillTime = dataPrefs.sharedPreferences.getLong("LAST_PAY_NOTIFY", 0);
                long diff = currentTime - lastBillTime;
                if (diff > 1814400000L) {
                    val = 2;
                } else {
                    val = 0;
                }
            } else {
                val = 0;
            }


        }
        return val;
    }

    /**
     * Type 1 keeps the layout's own text and a cancelable sheet; any other type shows the expired
     * text and a separate button handler, and cannot be dismissed by back or by tapping outside.
     */
    public final void showUpdateDialog(int type) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.update_app, null, false);
        int i = R.id.btn_play;
        Button btn_play = (Button) n_2.B(view, R.id.btn_play);
        if (btn_play != null) {
            i = R.id.image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) n_2.B(view, R.id.image);
            if (appCompatImageView != null) {
                i = R.id.update_text;
                TextView updateText = (TextView) n_2.B(view, R.id.update_text);
                if (updateText != null) {
                    i = R.id.update_title;
                    TextView updateTitle = (TextView) n_2.B(view, R.id.update_title);
                    if (updateTitle != null) {
                        dialog.setContentView((LinearLayout) view);
                        if (type == 1) {
                            btn_play.setOnClickListener(new WelcomeMenuClickListener(this,1));
                        } else {
                            updateTitle.setText(R.string.app_has_exp);
                            updateText.setText(R.string.download_app);
                            btn_play.setOnClickListener(new ClickActionHandler(13, this));
                            dialog.setCancelable(false);
                        }

                        dialog.show();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views was not found; i names it.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    //open android download
    public final void openPlayStore() {
        // Tries the store app's market scheme first; if no activity handles it, the web details
        // page is opened instead.
        Intent mIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException ex) {
            // This fallback call is outside the try, so an ActivityNotFoundException from it
            // reaches the caller.
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Uses fixed pay-reminder strings; because the sheet cannot be cancelled, the frameNumbers
     * button, whose listener receives the dialog, is the only control offered for it.
     */
    public final void showPayDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        NotificationBinding binding1 = NotificationBinding.inflateNotification(getLayoutInflater());
        dialog.setContentView(binding1.getRoot());

        TextView title = (TextView) binding1.title;
        title.setText(R.string.pay_notification);
        TextView textHead = (TextView) binding1.card;
        textHead.setText(R.string.as_you_know);
        dialog.setCancelable(false);
        Button cancel_btn = (Button) binding1.frameNumbers;
        cancel_btn.setOnClickListener(new ActionClickListener2(this, 4, dialog));
        dialog.show();
    }


    /**
     * Fills the shared notification layout from the given notification: the body is parsed as HTML
     * and the button shows the notification's action text.
     */
    public final void showNotification(ObNotification notification) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        NotificationBinding binding1 = NotificationBinding.inflateNotification(getLayoutInflater());
        dialog.setContentView(binding1.getRoot());
        dialog.setCancelable(false);
        TextView title = (TextView) binding1.title;
        title.setText(notification.getNtfTitle());
        TextView body = (TextView) binding1.card;
        body.setText(Html.fromHtml(notification.getNtfBody()));
        Button cancel_btn = (Button) binding1.frameNumbers;
        cancel_btn.setText(notification.getNtfAction());


        // The listener receives both the notification and the dialog, so the button's effect
        // depends on the notification's data.
        cancel_btn.setOnClickListener(new ShareClickListener(this, notification, dialog, 1));
        dialog.show();
    }




    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SharedPreferences prefs = getSharedPreferences("State", Context.MODE_PRIVATE);
        // DARK_MODE 0 means follow the system, 1 forces light, and any other value forces dark.
        int nightMode = prefs.getInt("DARK_MODE", DEFAULT_MODE);

        if (nightMode == 0) {
            // In follow-system mode the new uiMode is only recorded in the night-mode preference;
            // an undefined mode falls back to the delegate's default, and when that default is
            // neither YES nor NO nothing is written.
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO: {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(getString(R.string.prefs_night_mode), false);
                    editor.apply();
                    break;
                }

                case Configuration.UI_MODE_NIGHT_YES: {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(getString(R.string.prefs_night_mode), true);
                    editor.apply();
                    break;
                }
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(getString(R.string.prefs_night_mode), true);
                        editor.apply();
                    } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(getString(R.string.prefs_night_mode), false);
                        editor.apply();
                    }
                    break;
            }
        } else if (nightMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Every configuration change ends here, rebuilding the activity from its original intent
        // so the new theme and saved flag take effect.
        finish();
        startActivity(getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataPrefs = new NoteSettings(this);
        configPrefs = new ConfigSettings(this);

        SharedPreferences preferences = getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        View view = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        int i = R.id.container;
        // Each required view is looked up in turn, and i tracks the last id checked for the error
        // message.
        ViewPager2 pager = (ViewPager2) n_2.B(view, R.id.container);
        FloatingActionButton fabMenu = null;
        TabLayout tabs = null;
        Toolbar toolbar = null;
        if (pager != null) {
            i = R.id.fabMenu;
            fabMenu = (FloatingActionButton) n_2.B(view, R.id.fabMenu);
            if (fabMenu != null) {
                i = R.id.tabs;
                tabs = (TabLayout) n_2.B(view, R.id.tabs);
                if (tabs != null) {
                    i = R.id.toolbar;
                    toolbar = (Toolbar) n_2.B(view, R.id.toolbar);
                }
            }
        }
        // toolbar stays null unless every earlier lookup succeeded, so this single check covers
        // all four views.
        if (toolbar == null) {
            String missing = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
            throw new NullPointerException(missing);
        }
        CoordinatorLayout root = (CoordinatorLayout) view;
        // The view order passed here is what binding.customList, numberImage, introText and
        // titleText hold later.
        binding = new CustomListItemBinding(root, pager, fabMenu, tabs, toolbar, 0);
        setContentView(root);
        // finish() does not leave onCreate, so the redirect returns here.
        if (n_2.j == null) {
            Intent intentI = new Intent(this, IssuesActivity.class);
            startActivity(intentI);
            finish();
            return;
        }
        // Set only after the redirect check above, so initViewPager never runs with launchTime at
        // 0.
        launchTime = System.currentTimeMillis();

        // A missing setup flag counts as not done, which sends the user to AppSetup below.
        boolean setupDone = dataPrefs.sharedPreferences.getBoolean(
                dataPrefs.context.getResources().getString(R.string.prefs_setup_complete), false);

        ((Toolbar) binding.titleText).setTitle("Kamba Bible 23");
        ((Toolbar) binding.titleText).inflateMenu(R.menu.books);
        setSupportActionBar((Toolbar) binding.titleText);
        sessionKey = n_2.I();


        try {

            // Routing order: no setup goes to AppSetup without data, a missing "HASV22" goes to
            // AppSetup with data, a failed check goes to SignUp, a missing "HasV23" goes to
            // Version23, a BLOCKED status goes to CustomMessage, and only when all of these pass
            // is initViewPager called.
            if (!setupDone) {
                Intent intent = new Intent(this, AppSetup.class);
                intent.putExtra("HAS_DATA", false);
                startActivity(intent);
                finish();
            } else {
                boolean hasV22 = dataPrefs.sharedPreferences.getBoolean("HASV22", false);

                if (!hasV22) {
                    Intent intent = new Intent(this, AppSetup.class);
                    intent.putExtra("HAS_DATA", true);
                    startActivity(intent);
                    finish();
                } else {
                    if (n_2.U()) {
                        // SharedPreferences keys are case-sensitive, so "HasV23" and "HASV22" are
                        // separate entries.
                        boolean has23 = dataPrefs.sharedPreferences.getBoolean("HasV23", false);
                        if (!has23) {
                            Intent intent = new Intent(this, Version23.class);
                            startActivity(intent);
                            finish();
                        } else {


                            // Only the exact uppercased value BLOCKED stops the pager; every other
                            // status, including a missing one, proceeds.
                            String VERSION_STATUS = preferences.getString(getResources().getString(R.string.prefs_status), "FREE").toUpperCase();

                            if (!VERSION_STATUS.equals("BLOCKED")) {
                                initViewPager();
                            } else {
                                Intent intent = new Intent(this, CustomMessage.class);
                                intent.putExtra("User_State", 0);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        Intent intent = new Intent(this, SignUp.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        } catch (Exception ex) {
            // Shown for any exception from routing or pager setup; the activity stays open, and
            // the floating button listener below is still attached.
            Toast.makeText(this, "Error. If it persists, uninstall and install again", Toast.LENGTH_SHORT).show();
        }

        ((FloatingActionButton) binding.introText).setOnClickListener(new WelcomeMenuClickListener(this,0));

    }

    @Override
    public final void onResume() {
        // The flag is cleared before the restart, so the new instance does not see it and restart
        // again.
        boolean loadMain = dataPrefs.sharedPreferences.getBoolean("LoadMain", false);
        if (loadMain) {
            SharedPreferences.Editor editor = dataPrefs.sharedPreferences.edit();
            editor.putBoolean("LoadMain", false);
            editor.apply();
            finish();
            startActivity(getIntent());
        }
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        try {
            // exitPending is not cleared in this code, so once set, every later back press goes
            // straight to the default handling.
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(Welcome.this, "Press again to exit", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            // If showing the toast fails, the back press falls through to the default handling
            // instead of being lost.
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.books, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens a screen, shows the social sheet or restarts this activity; the
        // result always comes from the superclass call below.
        int i = item.getItemId();
        Intent intent;
        if (i == R.id.first_search) {
            intent = new Intent(this, SearchResultsActivity.class);
            startActivity(intent);
        } else if (i == R.id.p_settings) {
            intent = new Intent(this, TheSettings.class);
            startActivity(intent);
        } else if (i == R.id.social_Media) {
            showSocialDialog();
        } else if (i == R.id.share) {
            // The share item opens About with NOTE_MODE 1.
            intent = new Intent(this, About.class);
            intent.putExtra("NOTE_MODE", 1);
            startActivity(intent);
        } else if (i == R.id.restart) {
            // Restart rebuilds the screen from its original intent, the same way
            // onConfigurationChanged and onResume do.
            finish();
            intent = getIntent();
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
