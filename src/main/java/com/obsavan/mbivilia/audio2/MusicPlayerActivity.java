/*
 * An activity that lists a book's chapter audio and plays it through the ExoPlayer owned by
 * PlayerService, which it binds to on creation. onCreate reads the book and chapter from the
 * intent, wires the controls and runs TaskRunner in the background, while registerTracks turns the
 * book's downloaded audio records into entries in MusicLibrary.tracks. List clicks reach
 * playChapter, which either launches DownloadAll, pauses, seeks or resumes the loaded queue, or
 * hands a verse range to DatabaseCopyTask. Helper classes share the public fields (player,
 * playQueue, chapterItems, chapterIds); player and playQueue exist only after onServiceConnected
 * has run. Progress updates run on one scheduled thread that onDestroy shuts down.
 */
package com.obsavan.mbivilia.audio2;

import app.bible.util.AppUtils;

import androidx.core.content.ContextCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.adapters.ActionClickListener2;
import app.adapters.ActionClickListener3;
import app.adapters.ActionClickListener4;
import app.adapters.AudioVerseAdapter;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;
import androidx.activity.result.contract.ActivityResultContracts;
import dialogs.ConfirmDialogBuilder;
import app.listeners.ClickDispatcher;
import app.listeners.DatabaseCopyTask;
import app.listeners.DialogClickListener;
import app.listeners.MusicLibrary;
import app.listeners.NoisyReceiver;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerEventListener;
import app.listeners.SeekBarListener;
import app.listeners.UpdateTask;
import app.listeners2.ClickHandler;
import app.migration.VerseIds;
import app.support.BaseActivity;
import app.support2.DownloadResultCallback;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import app.support2.TaskRunner;
import app.tasks.DeleteAudioTask;
import app.ui.bindings.PlayerBinding;
import app.ui.bindings.PremiumSheetBinding;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Receives list clicks through ChapterClickListener, touches through OnTouchListener and audio
 * focus changes through OnAudioFocusChangeListener.
 */
public class MusicPlayerActivity extends BaseActivity implements ChapterClickListener, View.OnTouchListener, AudioManager.OnAudioFocusChangeListener {
    public static final int REQUEST_CODE = 0;
    public ObBook book;
    /**
     * Chapter items in list order. playChapter and updatePlayingState take the verse id of item 0
     * as the base and map each later item to the id at its offset from it.
     */
    public ArrayList<VerseRef> chapterItems;
    /**
     * Ids of chapters whose audio can be played. An id missing here sends playChapter to a
     * download, and an id's index here is compared with the player's current media item index, so
     * both are expected to share one order.
     */
    public ArrayList<Integer> chapterIds;
    public ExoPlayer player;
    public AudioVerseAdapter adapter;
    public AudioManager audioManager;
    public NoisyReceiver becomingNoisyReceiver;
    /**
     * Handle to the repeating progress job. startProgressUpdates replaces it and
     * stopProgressUpdates cancels it, but neither sets it back to null.
     */
    public ScheduledFuture<?> progressTask;

    /**
     * A single thread, so at most one progress job runs at a time. After onDestroy calls
     * shutdownNow, startProgressUpdates schedules nothing.
     */
    public final ScheduledExecutorService progressExecutor = Executors.newSingleThreadScheduledExecutor();
    public final Handler handler = new Handler();
    public final UpdateTask updateRunnable = new UpdateTask(this, 0);
    public boolean isServiceBound = false;
    public AlertDialog progressDialog;
    public RewardedInterstitialAd interstitialAd;
    /**
     * Starts true because nothing is playing yet. showPlayIcon and showPauseIcon keep it in step
     * with the button icon, and onBackPressed reads it to decide whether to stop the service.
     */
    public boolean isPaused = true;

    // Service connection to bind to the PlayerService
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast needs the service to return its PlayerBinder. The activity takes the
            // service's player rather than creating its own.
            PlayerService.PlayerBinder playerBinder = (PlayerService.PlayerBinder) binder;
            player = playerBinder.getService().player;
            isServiceBound = true;
            // Each new connection starts with an empty queue. playChapter reads an empty queue as
            // nothing loaded and takes the DatabaseCopyTask path.
            playQueue = new ArrayList<>(); // Initialize playQueue
            player.addListener(new PlayerEventListener(MusicPlayerActivity.this)); // Register listener
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The noisy receiver is registered here and unregistered in onDestroy only while
            // isServiceBound is true, so registering and unbinding happen as a pair.
            becomingNoisyReceiver = new NoisyReceiver(MusicPlayerActivity.this);
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            registerReceiver(becomingNoisyReceiver, filter);

            if (player != null && player.isPlaying()) {
                startProgressUpdates(); // Start updates if already playing
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            player = null;
            isServiceBound = false;
        }
    };

    public PlayerBinding binding;
    public int chapterNum = 1;
    public int currentPosition = 0;
    public ArrayList audioList;
    public boolean pausedByFocusLoss;
    public ArrayList playQueue;

    /**
     * registerForActivityResult has to run during construction, before the activity is created, so
     * the launcher is registered here and every DownloadAll result is handed to
     * DownloadResultCallback.
     */
    public MusicPlayerActivity() {
        ActivityResultContracts.StartActivityForResult createDocument = new ActivityResultContracts.StartActivityForResult();
        downloadLauncher = registerForActivityResult(createDocument, new DownloadResultCallback(this));
    }

    public final ActivityResultLauncher<Intent> downloadLauncher;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        int id;
        // Each required view is checked in turn. The first missing one breaks out of this labeled
        // block with its resource id still in id, and the exception after the block names that id.
        missingView:
        {
            id = R.id.artist;
            TextView artist = (TextView) androidx.activity.n_2.B(view, id);
            if (artist == null) {
                break missingView;
            }
            id = R.id.list;
            RecyclerView list = (RecyclerView) androidx.activity.n_2.B(view, id);
            if (list == null) {
                break missingView;
            }
            id = R.id.next_audio;
            AppCompatImageButton nextAudio = (AppCompatImageButton) androidx.activity.n_2.B(view, id);
            if (nextAudio == null) {
                break missingView;
            }
            id = R.id.play_pause;
            AppCompatImageButton playPause = (AppCompatImageButton) androidx.activity.n_2.B(view, id);
            if (playPause == null) {
                break missingView;
            }
            id = R.id.play_stop;
            AppCompatImageButton playStop = (AppCompatImageButton) androidx.activity.n_2.B(view, id);
            if (playStop == null) {
                break missingView;
            }
            id = R.id.playback_controls;
            LinearLayout playbackControls = (LinearLayout) androidx.activity.n_2.B(view, id);
            if (playbackControls == null) {
                break missingView;
            }
            id = R.id.previous_audio;
            AppCompatImageButton previousAudio = (AppCompatImageButton) androidx.activity.n_2.B(view, id);
            if (previousAudio == null) {
                break missingView;
            }
            id = R.id.prgbar;
            SeekBar prgbar = (SeekBar) androidx.activity.n_2.B(view, id);
            if (prgbar == null) {
                break missingView;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.activity.n_2.B(view, id);
            if (progressBar == null) {
                break missingView;
            }
            id = R.id.title;
            TextView title = (TextView) androidx.activity.n_2.B(view, id);
            if (title == null) {
                break missingView;
            }
            id = R.id.toolbar_play;
            Toolbar toolbarPlay = (Toolbar) androidx.activity.n_2.B(view, id);
            if (toolbarPlay == null) {
                break missingView;
            }
            id = R.id.txtSongTime;
            TextView txtSongTime = (TextView) androidx.activity.n_2.B(view, id);
            if (txtSongTime == null) {
                break missingView;
            }
            id = R.id.txtStartTime;
            TextView txtStartTime = (TextView) androidx.activity.n_2.B(view, id);
            if (txtStartTime == null) {
                break missingView;
            }
            // The cast needs the root of activity_player to be a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            binding = new PlayerBinding(root, artist, list, nextAudio, playPause, playStop, playbackControls,
                    previousAudio, prgbar, progressBar, title, toolbarPlay, txtSongTime, txtStartTime);
            setContentView(root);

            Toolbar toolbar = binding.toolbar;
            setSupportActionBar(toolbar);
            toolbar.setTitle("Kamba  Audio");

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new PlayerClickListener(this, 0));
            }

            if (getIntent() != null) {
                // Both extras fall back to 1 when absent. For example, a book whose English name
                // is X opened at chapter 3 gets the title "X 3 Audio".
                int bookId = getIntent().getIntExtra("bookId", 1);
                chapterNum = getIntent().getIntExtra("CHAPTER_NUM", 1);
                book = VerseRepository.getBook(bookId);
                setTitle(book.getEnglishName() + " " + chapterNum + " Audio");
            } else {
                finish();
            }

            Intent intent = new Intent(this, PlayerService.class);
            // Binding is asynchronous, and BIND_AUTO_CREATE creates the service if it is not
            // already running. Until onServiceConnected runs, player and playQueue are unset.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            chapterItems = new ArrayList<>();
            chapterIds = new ArrayList<>();
            audioList = new ArrayList<>();

            binding.playPauseButton.setEnabled(true);
            binding.playPauseButton.setOnClickListener(new ActionClickListener3(2, this));
            binding.previousButton.setOnClickListener(new ClickHandler(3, this));
            binding.nextButton.setOnClickListener(new PlayerClickListener(this, 1));
            binding.stopButton.setOnClickListener(new ClickDispatcher(0, this));

            binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

            loadAudioList();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Shows the progress bar, then runs TaskRunner on a new single-thread executor together with a
     * Handler on the main looper. It is called from onCreate and again when a result with request
     * code 2 arrives.
     */
    public final void loadAudioList() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new TaskRunner(MusicPlayerActivity.this, 10, handler));
    }

    /** Run by ActivityTask once TaskRunner has brought the downloaded flags in line with the files. */
    public final void registerTracks() {
        // Register the book's audio tracks as media metadata
        int bookId = book.getBookId();
        // Only this book's records that are flagged as downloaded are matched.
        QueryBuilder builder = androidx.activity.n_2.j.boxFor(ObAudioModel.class).query();
        builder.equal(AudioModelEntity.book, bookId);
        builder.equal(AudioModelEntity.downloaded, true);
        for (ObAudioModel model : (List<ObAudioModel>) builder.build().find()) {
            int audioId = model.getMediaId();
            String title = model.getTitle();
            MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
            // Media ids take the form "a" plus the audio id, so 42 becomes "a42".
            // updatePlayingState and copyChapterFiles strip the first character and parse the rest
            // back to a number.
            metadata.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "a" + audioId);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "Kamba Bible");
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Sample Studio");
            // A duration of -1 marks the length as not known here.
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_GENRE, "Gospel");
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    "android.resource://com.obsavan.mbivilia/drawable/music_icon");
            metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    "android.resource://com.obsavan.mbivilia/drawable/music_icon");
            metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, title);
            // Entries are keyed by audio id, so running this again overwrites entries that have
            // the same id.
            MusicLibrary.tracks.put(audioId, metadata.build());
        }
    }


    @Override
    public final void onItemClick(String id_desc, int trackid, final int pos) {
        // Only clicks with track id 8 do anything. pos is used directly as an index into
        // chapterItems.
        if (trackid == 8) {
            VerseRef verse = chapterItems.get(pos);
            if (verse != null) {
                playChapter(verse, pos);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int trackNum, int trackState) {
        // Returns false, so long clicks are not consumed.
        return false;
    }

    /**
     * Plays or pauses the chapter if it has already been downloaded, otherwise starts its download.
     * Without access a sheet with the unlock options is shown.
     *
     * @param verse the chapter item that was clicked
     * @param pos   position of the item in the list
     */
    public final void playChapter(VerseRef verse, final int pos) {
        currentPosition = pos;
        if (AppUtils.isPremium(this)) {
            // A chapter that has no playable audio starts DownloadAll in mode 1 and plays nothing.
            if (!chapterIds.contains(verse.getVerseId())) {
                startDownload(1);
            } else {
                // A non-empty queue means the player already holds the chapter items. For example,
                // with chapterIds [10, 11, 12] a click on 11 gives ind 1. Because contains was
                // checked above, the loop always finds the id.
                if (playQueue.size() != 0) {
                    int ind = 0;
                    for (int i = 0; i < chapterIds.size(); i++) {
                        if (chapterIds.get(i) == verse.getVerseId()) {
                            ind = i;
                            break;
                        }
                    }

                    // If the clicked item is the current one and it is playing, it pauses and
                    // returns. If it is the current one but paused, it falls through to play. If
                    // it is a different item, the player seeks to its start and then plays.
                    if (ind == player.getCurrentMediaItemIndex()) {
                        if (player.isPlaying()) {
                            player.setPlayWhenReady(false);
                            stopProgressUpdates();
                            showPlayIcon();
                            isPaused = true;
                            updatePlayingState(false);
                            return;
                        }
                    } else {
                        player.seekTo(ind, 0L);
                    }
                    player.play();
                    startProgressUpdates();
                    return;
                }

                // Starting the service as well as binding to it keeps the service running after
                // the activity unbinds, until stopService is called.
                Intent musicService = new Intent(this, PlayerService.class);
                startService(musicService);
                if (player != null && player.isPlaying()) {
                    player.stop();
                    player.clearMediaItems();
                }
                // The range runs from the first item's verse id to that id plus the number of
                // items. For example, a first id of 100 with 5 items passes 100 and 105 to
                // DatabaseCopyTask on a background thread.
                int startVerse = chapterItems.get(0).getVerseId();
                int lastVerse = startVerse + chapterItems.size();
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new DatabaseCopyTask(MusicPlayerActivity.this, startVerse, lastVerse, handler));
            }
        } else {
            // Users without access get a bottom sheet of options instead of playback. Every card's
            // listener is given the sheet.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            PremiumSheetBinding b = PremiumSheetBinding.inflate(getLayoutInflater());
            bottomSheetDialog.setContentView(b.root);
            // Show the ad option only when ads may be shown
            boolean showAd = AppUtils.checkContains(this);
            View rewardedAdCard = b.adCard;
            // The ad card is only ever made visible here. When checkContains is false, it keeps
            // whatever visibility the layout gave it.
            if (showAd) {
                rewardedAdCard.setVisibility(View.VISIBLE);
            }
            rewardedAdCard.setOnClickListener(new ActionClickListener(this, 1, bottomSheetDialog));
            b.keyCard.setOnClickListener(new ActionClickListener2(this, 1, bottomSheetDialog));
            b.payCard.setOnClickListener(new DialogClickListener(this, bottomSheetDialog, 0));
            b.refreshCard.setOnClickListener(new ActionClickListener4(MusicPlayerActivity.this, 1, bottomSheetDialog));
            bottomSheetDialog.show();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touch event carry on to the view's other handlers.
        v.performClick(); // Required for accessibility
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 reloads the list. Download results arrive through downloadLauncher
        // instead.
        if (requestCode == 2) {
            loadAudioList();
        }
    }

    /**
     * Mode 0 comes from the download menu item and mode 1 from playChapter. The extras use the
     * same keys that onCreate reads.
     */
    public final void startDownload(int mode) {
        Intent intent = new Intent(this, DownloadAll.class);
        intent.putExtra("bookId", book.getBookId());
        intent.putExtra("CHAPTER_NUM", chapterNum);
        intent.putExtra("DOWNLOAD_MODE", mode);
        downloadLauncher.launch(intent);
    }


    public final void showPlayIcon() {
        binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_play_arrow_24));
        isPaused = true;
    }

    public final void showPauseIcon() {
        binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_pause_circle_outline_24));
        isPaused = false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.audio_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.download_audio) {
            startDownload(0);
        } else if (item.getItemId() == R.id.delete_chapter) {
            // Both delete options build the progress dialog but do not show it. They then run
            // DeleteAudioTask with mode 0 for the chapter or mode 1 for the whole book, and
            // dismissAndFinish later dismisses that dialog.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            View progress = View.inflate(this, R.layout.custom_progress, null);
            builder.setView(progress);
            progressDialog = builder.create();
            executor.execute(new DeleteAudioTask(this, 0, handler));
        } else if (item.getItemId() == R.id.delete_book_audio) {
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            View progress = View.inflate(this, R.layout.custom_progress, null);
            builder.setView(progress);
            progressDialog = builder.create();
            executor.execute(new DeleteAudioTask(this, 1, handler));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the chapter item that is currently playing in the adapter.
     *
     * @param playbackState passed on to the adapter together with the item
     */
    public final void updatePlayingState(boolean playbackState) {
        int startVerse = chapterItems.get(0).getVerseId();
        // Current ids from startVerse to lastVerse inclusive are accepted. For example, with a
        // base of 100, the media id "a103" parses to 103 and marks adapter position 3.
        int lastVerse = startVerse + chapterItems.size();
        int currentVerse;
        Timeline timeline = player.getCurrentTimeline();
        MediaItem metadata;
        // With an empty timeline there is no current item, so nothing is marked.
        if (timeline.isEmpty()) {
            metadata = null;
        } else {
            metadata = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window()).mediaItem;
        }
        if (metadata != null) {
            String mediaId = metadata.mediaId;
            // Assumes the "a" plus number media id form. Any other form makes parseInt throw.
            currentVerse = Integer.parseInt(mediaId.substring(1));
            if (currentVerse >= startVerse && currentVerse <= lastVerse) {
                adapter.setPlaying(currentVerse - startVerse, mediaId, playbackState);
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Focus, the receiver and the binding are released only while bound, so calling this a
        // second time does not unregister twice.
        if (isServiceBound) {
            isServiceBound = false;
            audioManager.abandonAudioFocus(this);
            unregisterReceiver(becomingNoisyReceiver);
            unbindService(serviceConnection);
        }
        // shutdownNow interrupts a progress job that is running and stops any later scheduling.
        progressExecutor.shutdownNow();
    }

    @Override
    public final void onBackPressed() {
        // Only a paused player stops the service. While audio is playing, the service is left
        // running when the activity closes.
        if (player != null && isPaused) {
            stopPlayerService(false);
        }
        super.onBackPressed();
    }

    public final void startProgressUpdates() {
        // The previous job is cancelled without interrupting it, so only one repeating job
        // remains. The new job first runs after 1000 ms and then every 50 ms.
        if (progressTask != null) {
            progressTask.cancel(false);
        }
        if (!progressExecutor.isShutdown()) {
            progressTask = progressExecutor.scheduleAtFixedRate(new androidx.activity.k_2(9, this), 1000L, 50L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopProgressUpdates() {
        if (progressTask != null) {
            // Passing true may interrupt a run that is in progress.
            progressTask.cancel(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Deletes every file whose name contains ".axb", the suffix copyChapterFiles gives its joined
     * output. File.list returns null on an I/O error, and in that case nothing is deleted. A
     * failed delete is ignored. releasePlayer calls this method.
     */
    public final void deleteTempFiles() {
        String appPath = getFilesDir().getAbsolutePath() + "/";
        File dest_dir = getDatabasePath(appPath);
        if (dest_dir.isDirectory()) {
            String[] children = dest_dir.list();
            if (children != null) {
                for (String filename : children) {
                    if (filename.contains(".axb")) {
                        new File(dest_dir, filename).delete();
                    }
                }
            }
        }
    }

    /**
     * Joins the two stored parts of a chapter into one temporary file in the app's files directory.
     */
    public final void copyChapterFiles(String chapterCode) {
        // The first character of chapterCode is skipped and the rest parsed as the verse id,
        // matching the "a" + id media ids built in registerTracks. This parse is outside the try
        // blocks, so a non-numeric code throws to the caller.
        int verseId = Integer.parseInt(chapterCode.substring(1));
        String chapterNumMeta = VerseIds.getFileMeta(verseId);
        // The second part's id is the chapter's id plus 31102. For example, the code "a7" gives 7
        // and 31109.
        int nextNum = verseId + 31102;
        String nextNumMeta = VerseIds.getFileMeta(nextNum);

        String chapterName = VerseIds.getValue(verseId);
        String nextName = VerseIds.getValue(nextNum);

        File storageDir = null;
        boolean isChapter1;
        boolean isChapter2;
        boolean isDirExist = false;

        try {
            // The first external files directory that holds both parts is used. A directory that
            // cannot be read and written counts as holding neither. An exception during the search
            // leaves isDirExist false, so nothing is written.
            for (File dir : ContextCompat.getExternalFilesDirs(this, null)) {
                if (dir.exists() && dir.canRead() && dir.canWrite()) {
                    isChapter1 = new File(dir, "/smartbs/" + chapterNumMeta + "/" + chapterName).exists();
                    isChapter2 = new File(dir, "/smartbs/" + nextNumMeta + "/" + nextName).exists();
                } else {
                    isChapter1 = false;
                    isChapter2 = false;
                }
                if (isChapter1 && isChapter2) {
                    isDirExist = true;
                    storageDir = dir;
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        if (isDirExist) {
            try {
                // The output goes into the internal files directory under the code's own name, for
                // example "a7.axb".
                String outFile = getFilesDir() + "/" + chapterCode + ".axb";
                File dst = new File(outFile);
                // A .axb file already there for this code is written afresh.
                OutputStream myOutput = new FileOutputStream(dst);

                String chapterFile = "/smartbs/" + chapterNumMeta + "/" + chapterName;
                String nextFile = "/smartbs/" + nextNumMeta + "/" + nextName;

                ArrayList files = new ArrayList();
                files.add(chapterFile);
                files.add(nextFile);

                // The order matters: the chapter part is written first and the next part is
                // appended after it, byte for byte, into the single output stream.
                for (Object file : files) {
                    File f = new File(storageDir, (String) file);
                    InputStream myInput = new FileInputStream(f);
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the file, which ends the loop.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    myInput.close();
                }
                myOutput.close();
            } catch (Exception ignored) {
            }
        }
    }


    public final void dismissAndFinish() {
        // The dialog exists only after a delete option has run, so this check guards the calls
        // that come from anywhere else.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Only AUDIOFOCUS_GAIN and AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK lead to resuming.
        // AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT, for example, take the pause branch.
        boolean focusGained = false, canDuck = false;
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            focusGained = true;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            canDuck = true;
        }

        // Any other change pauses playback; gaining focus or ducking resumes playback paused by a focus loss
        if (!(focusGained) && !(canDuck)) {
            if (player.isPlaying()) {
                player.setPlayWhenReady(false);
                // The flag is set only when audio was actually playing, so regaining focus never
                // starts audio that the user had paused. The icon is left as it is on this path.
                pausedByFocusLoss = true;
            }
        } else {
            if (player != null && pausedByFocusLoss) {
                pausedByFocusLoss = false;
                player.play();
                showPauseIcon();
            }
        }
    }

    /**
     * Stops and releases the player taken from the service, then clears the field so that later
     * calls do nothing. It also removes the joined .axb files and gives up audio focus.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            deleteTempFiles();
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * onBackPressed passes false, so leaving the screen shows no toast.
     */
    public final void stopPlayerService(boolean toast) {
        Intent musicService = new Intent(this, PlayerService.class);
        stopService(musicService);
        if (toast) Toast.makeText(this, " Player Stopped", Toast.LENGTH_SHORT).show();
    }

}
