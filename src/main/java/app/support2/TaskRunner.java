/*
 * Runs one background job chosen by type. Each branch casts target to a screen or setup object and
 * argument to a Handler, does database or file work, and then posts a follow-up runnable to that
 * Handler so the results reach the UI. Work passes through fields on the target, such as progress
 * counters, lists and flags, which the posted runnable can read. The default branch imports
 * bundled Bible texts and migrates favorites. The numbered branches load notes, a page of
 * favorites or chapter audio, or download audio files. Cases 10 to 13 swallow exceptions so that
 * their handler post still happens.
 */
package app.support2;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.ContextCompat;


import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.others.AppSetup;
import com.obsavan.mbivilia.others.Version23;
import com.obsavan.mbivilia.user_models.ObFavorite;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import app.audio.AudioDownloader;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.bible.verses.VerseSaveAltTask;
import app.zennolix.BibleDataImporter;
import app.listeners.ActivityTask;
import app.migration.VerseIds;


import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. Any value other than 9 to 13 runs the import branch.
     */
    public final int type;
    /**
     * Cast to a different class in each branch, so a type paired with the wrong target throws
     * ClassCastException at the start of run.
     */
    public final Object target;
    /**
     * Every branch casts this to Handler and posts its completion runnable to it.
     */
    public final Object argument;

    /**
     * The parameter order is target, type, argument, which differs from the order the fields are
     * declared in.
     */
    public TaskRunner(Object object, int n, Object object2) {
        this.type = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                Version23 version23 = (Version23)this.target;
                Handler handler = (Handler)this.argument;
                ArrayList arrayList = VerseRepository.listVersionCodes();
                ObVersion obVersion = VerseRepository.getVersionByCode("ASV");
                ObVersion obVersion2 = VerseRepository.getVersionByCode("ENRV");
                ObVersion obVersion3 = VerseRepository.getVersionByCode("AKJV");
                // The progress counter is shared on version23 and moves through 1, 15, 20, 30, 40,
                // 50, 60, 90 and 100 as the steps finish, so another thread can show how far the
                // import has got.
                AtomicInteger atomicInteger = version23.progress;
                atomicInteger.set(1);
                // ASV, AKJV and ENRV each follow the same rule. If the code is listed and its
                // stored version has an id above 0, the version is marked src 2 and saved. If it
                // is listed but its id is 0 or less, the code is dropped from the list. If it is
                // not listed but is stored, the stored version is removed. Each getVersionByCode
                // result is dereferenced, so it must not be null.
                if (arrayList.contains("ASV")) {
                    if (obVersion.id > 0L) {
                        obVersion.setSrc(2);
                        VerseRepository.saveVersion(obVersion);
                    } else {
                        arrayList.remove("ASV");
                    }
                } else if (obVersion.id > 0L) {
                    VerseRepository.removeVersion(obVersion);
                }
                if (arrayList.contains("AKJV")) {
                    if (obVersion3.id > 0L) {
                        obVersion3.setSrc(2);
                        VerseRepository.saveVersion(obVersion3);
                    } else {
                        arrayList.remove("AKJV");
                    }
                } else if (obVersion3.id > 0L) {
                    VerseRepository.removeVersion(obVersion3);
                }
                atomicInteger.set(15);
                if (arrayList.contains("ENRV")) {
                    if (obVersion2.id > 0L) {
                        obVersion2.setSrc(2);
                        VerseRepository.saveVersion(obVersion2);
                    } else {
                        arrayList.remove("ENRV");
                    }
                } else if (obVersion2.id > 0L) {
                    VerseRepository.removeVersion(obVersion2);
                }
                // Collects which of SWA, KJV, NIV and RSV were listed. The collected codes decide
                // which optional texts are imported below.
                ArrayList<String> arrayList2 = new ArrayList<>();
                if (arrayList.contains("SWA")) arrayList2.add("SWA");
                if (arrayList.contains("KJV")) arrayList2.add("KJV");
                if (arrayList.contains("NIV")) arrayList2.add("NIV");
                if (arrayList.contains("RSV")) arrayList2.add("RSV");
                atomicInteger.set(20);
                // Each copyRawToAltsZip must be followed by unzipAltsArchive before loadVerseFile.
                // Database indexes pair as 0 KAM, 1 SWA, 3 NIV, 2 KJV and 4 RSV.
                BibleDataImporter.copyRawToAltsZip(version23, 0);
                BibleDataImporter.unzipAltsArchive(version23);
                // KAM loads with mode 2 and the optional texts load with mode 4. Cross references
                // load once, right after KAM.
                BibleDataImporter.loadVerseFile(version23, "KAM", 2);
                BibleDataImporter.loadCrossReferences(version23.getApplicationContext());
                atomicInteger.set(30);
                BibleDataImporter.copyRawToAltsZip(version23, 1);
                BibleDataImporter.unzipAltsArchive(version23);
                BibleDataImporter.loadVerseFile(version23, "SWA", 2);
                atomicInteger.set(40);
                // NIV is imported if it was listed or if exactly one of the four codes was listed.
                // For example, if only KJV was listed, the size is 1, so NIV is loaded and added,
                // and both KJV and NIV end up loaded and marked downloaded.
                if (arrayList2.size() == 1 || arrayList2.contains("NIV")) {
                    BibleDataImporter.copyRawToAltsZip(version23, 3);
                    BibleDataImporter.unzipAltsArchive(version23);
                    BibleDataImporter.loadVerseFile(version23, "NIV", 4);
                    if (!arrayList2.contains("NIV")) {
                        arrayList2.add("NIV");
                    }
                }
                atomicInteger.set(50);
                if (arrayList2.contains("KJV")) {
                    BibleDataImporter.copyRawToAltsZip(version23, 2);
                    BibleDataImporter.unzipAltsArchive(version23);
                    BibleDataImporter.loadVerseFile(version23, "KJV", 4);
                }
                if (arrayList2.contains("RSV")) {
                    BibleDataImporter.copyRawToAltsZip(version23, 4);
                    BibleDataImporter.unzipAltsArchive(version23);
                    BibleDataImporter.loadVerseFile(version23, "RSV", 4);
                }
                atomicInteger.set(60);
                // KAM and SWA were imported unconditionally above, so they are appended here. The
                // list then names every text imported in this run.
                arrayList2.add("KAM");
                arrayList2.add("SWA");
                for (String string : arrayList2) {
                    ObVersion obVersion4 = VerseRepository.getVersionByCode(string);
                    obVersion4.setDownloaded(true);
                    VerseRepository.saveVersion(obVersion4);
                }
                // Runs VerseSaveAltTask inside one database transaction, using the final list of
                // imported codes.
                androidx.activity.n_2.j.runInTx(new VerseSaveAltTask(1, arrayList2));
                // Extracted files are cleared only after every load above has run.
                BibleDataImporter.clearExtracts(version23);
                atomicInteger.set(90);
                // Copies each old favorite into the new favorite entity, keeping the favorite flag
                // and verse number and marking it unsynced. Colors are not copied, and the old
                // entries are left in place.
                List<ObFavorite> arrayList3 = androidx.activity.n_2.j.boxFor(ObFavorite.class).getAll();
                ArrayList<ObNewFavorite> arrayList4 = new ArrayList<>();
                for (ObFavorite obFavorite : arrayList3) {
                    ObNewFavorite obNewFavorite = new ObNewFavorite();
                    obNewFavorite.setFavorite(obFavorite.isFavorite());
                    obNewFavorite.setVerseNum(obFavorite.getVerseNum());
                    obNewFavorite.setSynced(false);
                    arrayList4.add(obNewFavorite);
                }
                // The put is skipped when there are no old favorites.
                if (arrayList4.size() > 0) {
                    androidx.activity.n_2.j.boxFor(ObNewFavorite.class).put(arrayList4);
                }
                BibleDataImporter.loadDevotionals();
                atomicInteger.set(100);
                // Posted only after progress reaches 100, handing version23 to the completion
                // runnable.
                handler.post(new androidx.appcompat.widget.d1_2(16, version23));
                break;
            }
            case 13: {
                AppSetup appSetup = (AppSetup)this.target;
                Handler handler = (Handler)this.argument;
                try {
                    // Copies and unzips archive 0. A failure is ignored and the handler is posted
                    // either way.
                    BibleDataImporter.copyRawToAltsZip(appSetup, 0);
                    BibleDataImporter.unzipAltsArchive(appSetup);
                } catch (Exception exception) {
                }
                handler.post(new androidx.activity.b_2(12, appSetup));
                break;
            }
            case 12: {
                NotesActivity notesActivity = (NotesActivity)this.target;
                Handler handler = (Handler)this.argument;
                try {
                    // Offset 0 clears the list so a reload does not duplicate entries. Later pages
                    // append. Errors are swallowed and the handler is still posted.
                    if (notesActivity.offset == 0) {
                        notesActivity.notes.clear();
                    }
                    // Fetches the notes for the current offset and appends them after any entries
                    // already held.
                    notesActivity.notes.addAll(AppUtils.notesToSync(notesActivity.offset));
                } catch (Exception exception) {
                }
                handler.post(new androidx.activity.b_2(11, notesActivity));
                break;
            }
            case 11: {
                FavoritesActivity favoritesActivity = (FavoritesActivity)this.target;
                Handler handler = (Handler)this.argument;
                // The page is read once, so the posted result carries the page it was built for
                // even if favoritesActivity.page changes meanwhile.
                int page = favoritesActivity.page;
                // The page is built in lists of its own; showFavorites puts it into the shown ones.
                ArrayList<VerseRef> verses = new ArrayList<>();
                TreeMap<Integer, String> colors = new TreeMap<>();
                try {
                    List<ObNewFavorite> list = AppUtils.queryFavorites(page, favoritesActivity.filter);
                    String string = favoritesActivity.getVersionCode();
                    for (ObNewFavorite obNewFavorite : list) {
                        // Each favorite is looked up in the activity's chosen version, and its
                        // cross references are attached. If an exception occurs, the lists built
                        // so far are still posted.
                        VerseRef verseRef = VerseRepository.getVerseById(obNewFavorite.getVerseNum(), string);
                        verseRef.setReferences(VerseRepository.getVerseInfo(obNewFavorite.getVerseNum()).getRefs());
                        verses.add(verseRef);
                        // Colors are keyed by verse number, so if a verse number repeats, the last
                        // color read wins.
                        colors.put(Integer.valueOf(obNewFavorite.getVerseNum()), obNewFavorite.getColor());
                    }
                } catch (Exception exception) {
                }
                handler.post(new androidx.activity.b_2(9, favoritesActivity, page, verses, colors));
                break;
            }
            case 10: {
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity)this.target;
                Handler handler = (Handler)this.argument;
                ArrayList<ObAudioModel> arrayList = new ArrayList<>();
                try {
                    // The verse list for the chapter always comes from KAM, whatever version is
                    // otherwise in use.
                    musicPlayerActivity.chapterItems = VerseRepository.listVersesInChapter("KAM", musicPlayerActivity.book.getBookId(), musicPlayerActivity.chapterNum);
                    List<ObAudioModel> list = VerseRepository.getChapterAudio(musicPlayerActivity.book.getBookId(), musicPlayerActivity.chapterNum);
                    musicPlayerActivity.chapterIds.clear();
                    for (ObAudioModel obAudioModel : list) {
                        // Checks the file on disk. Only downloaded items go into chapterIds and
                        // audioList, so playback lists hold only files that are present.
                        boolean bl = AudioDownloader.isDownloaded(musicPlayerActivity, obAudioModel.getMediaId());
                        if (bl) {
                            musicPlayerActivity.chapterIds.add(obAudioModel.getMediaId());
                            musicPlayerActivity.audioList.add(obAudioModel);
                        }
                        // The stored downloaded flag is rewritten only where it differs from disk,
                        // and all changed rows are saved in one put.
                        if (obAudioModel.getDownloaded() == bl) continue;
                        obAudioModel.setDownloaded(bl);
                        arrayList.add(obAudioModel);
                    }
                    if (arrayList.size() > 0) {
                        androidx.activity.n_2.j.boxFor(ObAudioModel.class).put(arrayList);
                    }
                } catch (Exception exception) {
                }
                handler.post(new ActivityTask(musicPlayerActivity, 1));
                break;
            }
            case 9: {
                DownloadAll downloadAll = (DownloadAll)this.target;
                Handler handler = (Handler)this.argument;
                downloadAll.progress.set(0);
                // The run counts as a success until a file fails or the user cancels.
                downloadAll.resultState.set(1);
                ArrayList<ObAudioModel> arrayList = new ArrayList<>();
                // downloadMode 0 means the whole book; any other value means one chapter. This
                // first pass syncs each item's downloaded flag with the files on disk.
                List<ObAudioModel> list = downloadAll.downloadMode == 0 ? VerseRepository.getBookAudio(downloadAll.bookId) : VerseRepository.getChapterAudio(downloadAll.bookId, downloadAll.chapterNum);
                for (ObAudioModel obAudioModel : list) {
                    boolean bl = AudioDownloader.isDownloaded(downloadAll.getApplicationContext(), obAudioModel.getMediaId());
                    if (obAudioModel.getDownloaded() == bl) continue;
                    obAudioModel.setDownloaded(bl);
                    arrayList.add(obAudioModel);
                }
                if (arrayList.size() > 0) {
                    androidx.activity.n_2.j.boxFor(ObAudioModel.class).put(arrayList);
                }
                List<ObAudioModel> list2;
                // In book mode every audio item of the book is fetched again. In chapter mode the
                // query returns only items still flagged not downloaded after the sync above.
                if (downloadAll.downloadMode == 0) {
                    list2 = VerseRepository.getBookAudio(downloadAll.bookId);
                } else {
                    int book = downloadAll.bookId;
                    int chapter = downloadAll.chapterNum;
                    QueryBuilder builder = androidx.activity.n_2.j.boxFor(ObAudioModel.class).query();
                    builder.equal(AudioModelEntity.book, book);
                    builder.equal(AudioModelEntity.chapter, chapter);
                    builder.equal(AudioModelEntity.downloaded, false);
                    list2 = builder.build().find();
                }
                if (list2.size() > 0) {
                    // Each item has two files, so the total is twice the item count;
                    // completedCount rises once per file attempt. For example, 3 items give a
                    // total of 6. When the list is empty, totalCount is left as it was.
                    downloadAll.totalCount.set(list2.size() * 2);
                }
                for (ObAudioModel obAudioModel : list2) {
                    String title = obAudioModel.getTitle();
                    // The wait message shows the title text before the first colon.
                    downloadAll.waitMessage.set(title.substring(0, title.indexOf(":")));
                    AtomicReference<String> statusMessage = downloadAll.resultStatus;
                    AtomicInteger resultState = downloadAll.resultState;
                    if (downloadAll.cancelled) {
                        resultState.set(0);
                        statusMessage.set(" Download Cancelled");
                        break;
                    }
                    // every item has two files, the second one 31102 ids further on
                    String[] stringArray2 = new String[]{VerseIds.getValue(obAudioModel.getMediaId()), VerseIds.getValue(obAudioModel.getMediaId() + 31102)};
                    // The folder names are paired with the file names in the same order, with the
                    // second entry 31102 ids further on.
                    String[] stringArray = new String[]{VerseIds.getFileMeta(obAudioModel.getMediaId()), VerseIds.getFileMeta(obAudioModel.getMediaId() + 31102)};
                    for (int n = 0; n < 2; n++) {
                        try {
                            // The attempt is counted before the cancel check, so a file skipped by
                            // cancelling still counts.
                            downloadAll.completedCount.addAndGet(1);
                            String string2 = stringArray2[n];
                            String string3 = stringArray[n];
                            if (downloadAll.cancelled) {
                                resultState.set(0);
                                statusMessage.set(" Download Cancelled");
                                // This break leaves only the two-file loop. The cancel check at
                                // the top of the next item then stops the outer loop.
                                break;
                            }
                            // Files are stored under smartbs/<folder>/ in the app's external files
                            // directory. The same folder and file name form the URL path after the
                            // AUDIO_URL base from preferences, or after the default base shown
                            // here when the preference is unset.
                            String directory = "smartbs/" + string3 + "/";
                            if (ContextCompat.getExternalFilesDirs(downloadAll, null)[0].exists() && ContextCompat.getExternalFilesDirs(downloadAll, null)[0].canRead()
                                    && ContextCompat.getExternalFilesDirs(downloadAll, null)[0].canWrite()) {
                                File file = downloadAll.getExternalFilesDir(directory);
                                File file2 = new File(file, string2);
                                String string4 = downloadAll.getSharedPreferences("AppValues", Context.MODE_PRIVATE)
                                        .getString("AUDIO_URL", "https://audio.example/xbcrd/") + string3 + "/" + string2;
                                URL url = new URL(string4);
                                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                                httpURLConnection.setRequestMethod("GET");
                                httpURLConnection.connect();
                                // Only a 200 response writes the file, copying 1 KB at a time.
                                // After a successful write the loop moves straight to the next
                                // file.
                                if (httpURLConnection.getResponseCode() == 200) {
                                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                    InputStream inputStream = httpURLConnection.getInputStream();
                                    byte[] byArray = new byte[1024];
                                    while (true) {
                                        int n2 = inputStream.read(byArray);
                                        if (n2 == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(byArray, 0, n2);
                                    }
                                    fileOutputStream.close();
                                    inputStream.close();
                                    continue;
                                }
                                // A non-200 response marks the run as failed, but the remaining
                                // files are still tried.
                                resultState.set(0);
                                statusMessage.set("An Error Occurred While downloading");
                            } else {
                                // Setting cancelled when storage is not readable and writable
                                // makes the checks above stop the remaining files and items.
                                downloadAll.cancelled = true;
                                Toast.makeText(downloadAll, "Check your memory Card.", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception exception) {
                            // An exception marks the run as failed, and the loop goes on with the
                            // next file.
                            resultState.set(0);
                            statusMessage.set("An Error Occurred While downloading");
                        }
                    }
                }
                // Posted after the loops end, when resultState is 1 if every file succeeded and 0
                // after any failure or cancel.
                handler.post(new androidx.appcompat.widget.d1_2(11, downloadAll));
                break;
            }
        }
    }

}
