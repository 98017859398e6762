/*
 * Static helpers that read and write versions, books, audio tracks, reading plans, cross
 * references and verses in the ObjectBox store at n_2.j, which saveVersion shows to be a BoxStore.
 * Verses are stored in two layouts. The codes KAM, NIV, KJV, RSV and SWA each have a box of their
 * own, and its entity type is itself a VerseRef. Every other code is a row in the shared ObVerse
 * box, tagged with a version string and converted through VerseMapper.toVerseRef. Each verse
 * method branches on the code first and then builds the same query against the matching box. No
 * fields are kept here; each call works directly on the shared store, and single-row lookups other
 * than getPlan return a blank object rather than null on a miss.
 */
package app.bible.verses;

import androidx.activity.n_2;

import android.util.Log;

import task.SaveVersionTask;
import app.bible.util.AppUtils;

import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.BookEntity;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObRef;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.models.RefEntity;
import com.obsavan.mbivilia.models.VerseEntity;
import com.obsavan.mbivilia.models.VersionEntity;
import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObKamEntityInfo;
import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObKjvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObNivEntityInfo;
import com.obsavan.mbivilia.vs_models.ObPlan;
import com.obsavan.mbivilia.vs_models.ObPlanEntityInfo;
import com.obsavan.mbivilia.vs_models.ObRsv;
import com.obsavan.mbivilia.vs_models.ObRsvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObSwa;
import com.obsavan.mbivilia.vs_models.ObSwaEntityInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Every member reads the store through n_2.j at call time, so that store has to be set before any
 * method here is called.
 */
public final class VerseRepository {

    /**
     * Runs SaveVersionTask inside one write transaction on the store, and hands the same store to
     * the task along with the version. If the task throws, runInTx aborts the transaction and
     * rethrows, so nothing from a failed save is committed.
     */
    public static void saveVersion(ObVersion version) {
        BoxStore boxStore = n_2.j;
        boxStore.runInTx(new SaveVersionTask(boxStore, 7, version));
    }

    /**
     * Reads the versionCode property of every stored ObVersion, downloaded or not, through a
     * property query instead of loading whole entities; listActiveVersionCodes is the filtered
     * counterpart. The array is copied into a new ArrayList because Arrays.asList alone gives a
     * fixed-size list, so callers can add or remove codes.
     */
    public static ArrayList<String> listVersionCodes() {
        String[] strings;
        ArrayList<String> versionCodes;
        Query<ObVersion> query = n_2.j.boxFor(ObVersion.class).query().build();
        PropertyQuery versionCodeProp = query.property(VersionEntity.versionCode);
        strings = (String[]) versionCodeProp.findStrings();
        versionCodes = new ArrayList<>(Arrays.asList(strings));
        return versionCodes;
    }

    /**
     * The two equal calls have no or() between them, so ObjectBox joins them with AND and only
     * tracks with both the given book and the given chapter are returned. No order is requested,
     * and an unmatched pair gives an empty list, not null.
     */
    public static List<ObAudioModel> getChapterAudio(int bookId, int chapter) {
        QueryBuilder<ObAudioModel> queryBuilder = n_2.j.boxFor(ObAudioModel.class).query();
        queryBuilder.equal(AudioModelEntity.book, bookId);
        List<ObAudioModel> audioTrackReasults = queryBuilder.equal(AudioModelEntity.chapter, chapter).build().find();
        return audioTrackReasults;
    }

    /**
     * Keeps only the first track whose mediaId matches. On a miss the blank ObAudioModel built up
     * front is returned, so the result is never null and callers must tell a blank from a real
     * track by its fields.
     */
    public static ObAudioModel findAudioTrack(int mediaId) {
        ObAudioModel audioTrack = new ObAudioModel();
        List<ObAudioModel> audioTrackReasults = n_2.j.boxFor(ObAudioModel.class).query().equal(AudioModelEntity.mediaId, mediaId).build().find();
        if (audioTrackReasults.size() > 0) {
            audioTrack = audioTrackReasults.get(0);
        }
        return audioTrack;
    }

    /**
     * Lists the tracks of one book, across all its chapters, that still have the downloaded flag
     * false; tracks already marked downloaded are left out.
     */
    public static List<ObAudioModel> getBookAudio(int selectedBook) {
        QueryBuilder<ObAudioModel> queryBuilder = n_2.j.boxFor(ObAudioModel.class).query();
        // Unlike getChapterAudio, the downloaded flag (false) is set here alongside the book
        // passed to equal.
        queryBuilder.equal(AudioModelEntity.downloaded, false);
        List<ObAudioModel> audioTrackReasults = queryBuilder.equal(AudioModelEntity.book, selectedBook).build().find();
        return audioTrackReasults;
    }

    /**
     * Same first-match-or-blank pattern as findAudioTrack, keyed on bookId: for example,
     * getBook(99) with no row for 99 returns a fresh empty ObBook rather than null.
     */
    public static ObBook getBook(int bookNumber) {
        ObBook book = new ObBook();
        List<ObBook> bookResults = n_2.j.boxFor(ObBook.class).query().equal(BookEntity.bookId, bookNumber).build().find();
        if (bookResults.size() > 0) {
            book = bookResults.get(0);
        }
        return book;
    }

    /**
     * Returns every stored book, with no filter and no sort requested here.
     */
    public static ArrayList<ObBook> listBooks() {
        ArrayList<ObBook> books = (ArrayList<ObBook>) n_2.j.boxFor(ObBook.class).getAll();
        return books;
    }

    /**
     * Unlike listVersionCodes, this loads the matching entities and keeps only versions whose
     * downloaded flag is true, adding their codes in query order; with nothing downloaded the list
     * is empty.
     */
    public static ArrayList<String> listActiveVersionCodes() {
        ArrayList<String> activeVersionCodes = new ArrayList<>();
        QueryBuilder<ObVersion> queryBuilder = n_2.j.boxFor(ObVersion.class).query();
        queryBuilder.equal(VersionEntity.downloaded, true);
        for (ObVersion version : queryBuilder.build().find()) {
            String versionCode = version.getVersionCode();
            activeVersionCodes.add(versionCode);
        }
        return activeVersionCodes;
    }

    /**
     * Returns the first plan whose day field equals day. When no row has that day, find returns an
     * empty list and get(0) throws IndexOutOfBoundsException, so callers must pass a day that is
     * stored.
     */
    public static ObPlan getPlan(int day) {
        ObPlan plan;
        QueryBuilder<ObPlan> queryBuilder = n_2.j.boxFor(ObPlan.class).query();
        queryBuilder.equal(ObPlanEntityInfo.dayProperty, day);
        Query<ObPlan> query = queryBuilder.build();
        plan = query.find().get(0);
        return plan;
    }



    /**
     * Fetches one verse by book, chapter and verse number. The five dedicated codes are compared
     * with equals, case included, so "kjv" skips the KJV box and is looked up in the shared
     * ObVerse box, where the version test ignores case. Each branch starts from a blank of its own
     * type. A miss therefore returns an empty instance of that subtype, and a hit returns the
     * stored entity itself.
     */
    public static VerseRef findVerse(int chapter, int verseNumber, long bookId, String versionCode) {
        VerseRef verseReference;

        if ("KAM".equals(versionCode)) {
            verseReference = new ObKam();
            QueryBuilder<ObKam> queryBuilderKam = n_2.j.boxFor(ObKam.class).query();
            queryBuilderKam.equal(ObKamEntityInfo.bookIdProperty, bookId);
            queryBuilderKam.equal(ObKamEntityInfo.chapterNumberProperty, chapter);
            List<ObKam> results = queryBuilderKam.equal(ObKamEntityInfo.verseNumberProperty, verseNumber).build().find();
            // The three equal conditions are ANDed, so a row must match book, chapter and verse
            // number together; if duplicates exist, the first result wins.
            if (results.size() > 0) {
                ObKam obKam = results.get(0);
                verseReference = obKam;
            }
        } else if ("NIV".equals(versionCode)) {
            verseReference = new ObNiv();
            QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.boxFor(ObNiv.class).query();
            queryBuilderNiv.equal(ObNivEntityInfo.bookIdProperty, bookId);
            queryBuilderNiv.equal(ObNivEntityInfo.chapterNumberProperty, chapter);
            List<ObNiv> results = queryBuilderNiv.equal(ObNivEntityInfo.verseNumberProperty, verseNumber).build().find();
            if (results.size() > 0) {
                ObNiv obNiv = results.get(0);
                verseReference = obNiv;
            }
        } else if ("KJV".equals(versionCode)) {
            verseReference = new ObKjv();
            QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.boxFor(ObKjv.class).query();
            queryBuilderKjv.equal(ObKjvEntityInfo.bookIdProperty, bookId);
            queryBuilderKjv.equal(ObKjvEntityInfo.chapterNumberProperty, chapter);
            List<ObKjv> results = queryBuilderKjv.equal(ObKjvEntityInfo.verseNumberProperty, verseNumber).build().find();
            if (results.size() > 0) {
                ObKjv obKjv = results.get(0);
                verseReference = obKjv;
            }
        } else if ("RSV".equals(versionCode)) {
            verseReference = new ObRsv();
            QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.boxFor(ObRsv.class).query();
            queryBuilderRsv.equal(ObRsvEntityInfo.bookIdProperty, bookId);
            queryBuilderRsv.equal(ObRsvEntityInfo.chapterNumberProperty, chapter);
            List<ObRsv> results = queryBuilderRsv.equal(ObRsvEntityInfo.verseNumberProperty, verseNumber).build().find();
            if (results.size() > 0) {
                ObRsv obRsv = results.get(0);
                verseReference = obRsv;
            }
        } else if ("SWA".equals(versionCode)) {
            verseReference = new ObSwa();
            QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.boxFor(ObSwa.class).query();
            queryBuilderSwa.equal(ObSwaEntityInfo.bookIdProperty, bookId);
            queryBuilderSwa.equal(ObSwaEntityInfo.chapterNumberProperty, chapter);
            List<ObSwa> results = queryBuilderSwa.equal(ObSwaEntityInfo.verseNumberProperty, verseNumber).build().find();
            if (results.size() > 0) {
                ObSwa obSwa = results.get(0);
                verseReference = obSwa;
            }
        } else {
            // Every code not listed above reads the shared box, so the version string is part of
            // the filter. What is returned is the VerseRef built by VerseMapper, not the ObVerse
            // row itself.
            verseReference = new VerseRef();
            QueryBuilder<ObVerse> queryBuilder = n_2.j.boxFor(ObVerse.class).query();
            queryBuilder.equal(VerseEntity.bookId, bookId);
            queryBuilder.equal(VerseEntity.chapterNumber, chapter);
            queryBuilder.equal(VerseEntity.verseNumber, verseNumber);
            // CASE_INSENSITIVE makes the stored version text and versionCode compare equal
            // regardless of letter case.
            queryBuilder.equal(VerseEntity.version, versionCode, StringOrder.CASE_INSENSITIVE);
            List<ObVerse> results = queryBuilder.build().find();
            if (results.size() > 0) {
                ObVerse verse = results.get(0);
                verseReference = VerseMapper.toVerseRef(verse);
            }
        }
        return verseReference;
    }

    /**
     * Same dispatch as findVerse but keyed on verseId alone. A switch on a null String throws
     * NullPointerException, so versionCode must not be null. Every branch falls back to the plain
     * VerseRef created up front, unlike findVerse, whose blanks are of the branch's own type.
     */
    public static VerseRef getVerseById(int verseId, String versionCode){
        VerseRef verse  = new VerseRef();
        switch (versionCode){
            case "KAM": {
                QueryBuilder<ObKam> query = n_2.j.boxFor(ObKam.class).query();
                List<ObKam> results = query.equal(ObKamEntityInfo.verseIdProperty, verseId).build().find();
                if (results.size() > 0) {
                    // Assigning the entity straight to verse compiles because each dedicated
                    // entity type is a VerseRef subtype.
                    verse = results.get(0);
                }
                break;
            }
            case "NIV":{
                QueryBuilder<ObNiv> query = n_2.j.boxFor(ObNiv.class).query();
                List<ObNiv> results = query.equal(ObNivEntityInfo.verseIdProperty, verseId).build().find();
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "KJV": {
                QueryBuilder<ObKjv> query = n_2.j.boxFor(ObKjv.class).query();
                List<ObKjv> results = query.equal(ObKjvEntityInfo.verseIdProperty, verseId).build().find();
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "RSV": {
                QueryBuilder<ObRsv> query = n_2.j.boxFor(ObRsv.class).query();
                List<ObRsv> results = query.equal(ObRsvEntityInfo.verseIdProperty, verseId).build().find();
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "SWA": {
                QueryBuilder<ObSwa> query = n_2.j.boxFor(ObSwa.class).query();
                List<ObSwa> results = query.equal(ObSwaEntityInfo.verseIdProperty, verseId).build().find();
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            default: {
                QueryBuilder<ObVerse> query = n_2.j.boxFor(ObVerse.class).query();
                // In the shared box verseId by itself does not pick a version, so the version
                // condition is ANDed on to keep the hit within versionCode.
                query.equal(VerseEntity.verseId,verseId);
                query.equal(VerseEntity.version,versionCode, StringOrder.CASE_INSENSITIVE);
                List<ObVerse> results = query.build().find();
                if (results.size() > 0) {
                    ObVerse obVerse = results.get(0);
                    verse = VerseMapper.toVerseRef(obVerse);
                }
                break;
            }
        }
        return verse;
    }

    /**
     * Lists one chapter's verses as VerseRef values. Dedicated boxes return their own entities
     * sorted ascending by idProperty, since an order flag of 0 sets no descending or other flag.
     * The shared box is sorted by verseNumber, and each row is mapped. An unmatched chapter yields
     * an empty list, and a null versionCode throws from the switch.
     */
    public static ArrayList<VerseRef> listVersesInChapter(String versionCode, int bookId, int chapterId) {
        ArrayList<VerseRef> verses = new ArrayList<>();

        switch (versionCode) {
            case "KAM":
                QueryBuilder<ObKam> queryBuilderKam = n_2.j.boxFor(ObKam.class).query();
                queryBuilderKam.equal(ObKamEntityInfo.bookIdProperty, bookId);
                queryBuilderKam.equal(ObKamEntityInfo.chapterNumberProperty, chapterId);
                // All five dedicated branches hand idProperty and 0 to order.
                // The ObVerse branch below hands verseNumber instead.
                List<ObKam> resultsKam = queryBuilderKam.order(ObKamEntityInfo.idProperty, 0).build().find();
                // The copy constructor turns the typed result list into an ArrayList<VerseRef>,
                // which works because the element type is a VerseRef subtype.
                verses = new ArrayList<>(resultsKam);
                break;

            case "NIV":
                QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.boxFor(ObNiv.class).query();
                queryBuilderNiv.equal(ObNivEntityInfo.bookIdProperty, bookId);
                queryBuilderNiv.equal(ObNivEntityInfo.chapterNumberProperty, chapterId);
                List<ObNiv> resultsNiv = queryBuilderNiv.order(ObNivEntityInfo.idProperty, 0).build().find();
                // Same query shape as the KAM branch, against the NIV box; the next three branches
                // repeat it for KJV, RSV and SWA.
                verses = new ArrayList<>(resultsNiv);
                break;

            case "KJV":
                QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.boxFor(ObKjv.class).query();
                queryBuilderKjv.equal(ObKjvEntityInfo.bookIdProperty, bookId);
                queryBuilderKjv.equal(ObKjvEntityInfo.chapterNumberProperty, chapterId);
                List<ObKjv> resultsKjv = queryBuilderKjv.order(ObKjvEntityInfo.idProperty, 0).build().find();
                verses = new ArrayList<>(resultsKjv);
                break;
            case "RSV":
                QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.boxFor(ObRsv.class).query();
                queryBuilderRsv.equal(ObRsvEntityInfo.bookIdProperty, bookId);
                queryBuilderRsv.equal(ObRsvEntityInfo.chapterNumberProperty, chapterId);
                List<ObRsv> resultsRsv = queryBuilderRsv.order(ObRsvEntityInfo.idProperty, 0).build().find();
                verses = new ArrayList<>(resultsRsv);
                break;
            case "SWA":
                QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.boxFor(ObSwa.class).query();
                queryBuilderSwa.equal(ObSwaEntityInfo.bookIdProperty, bookId);
                queryBuilderSwa.equal(ObSwaEntityInfo.chapterNumberProperty, chapterId);
                List<ObSwa> resultsSwa = queryBuilderSwa.order(ObSwaEntityInfo.idProperty, 0).build().find();
                verses = new ArrayList<>(resultsSwa);
                break;
            default:
                QueryBuilder<ObVerse> queryBuilder = n_2.j.boxFor(ObVerse.class).query();
                queryBuilder.equal(VerseEntity.bookId, bookId);
                queryBuilder.equal(VerseEntity.chapterNumber, chapterId);
                // The switch matched dedicated codes exactly, but this test ignores case, so a
                // call with "niv" lands here and returns only rows the shared box holds for that
                // version.
                queryBuilder.equal(VerseEntity.version, versionCode, StringOrder.CASE_INSENSITIVE);
                List<ObVerse> resultsUp = queryBuilder.order(VerseEntity.verseNumber, 0).build().find();
                // The rows already come back in verseNumber order, and mapping them one by one
                // keeps that order in the returned list.
                for (ObVerse obVerse : resultsUp) {
                    VerseRef verse = VerseMapper.toVerseRef(obVerse);
                    verses.add(verse);
                }
                break;
        }
        return verses;
    }

    /** The cross references stored for a verse id; an empty entry when there are none. */
    public static ObRef getVerseInfo(int verseId) {
        ObRef ref = n_2.j.boxFor(ObRef.class).query().equal(RefEntity.vid, verseId).build().findFirst();
        return ref != null ? ref : new ObRef();
    }

    /**
     * Loads all versions and returns the first whose code equals versionCode exactly, case
     * included. When none matches, the blank ObVersion made beforehand comes back instead of null.
     * Because the whole box is read on each call, cost grows with the number of stored versions.
     */
    public static ObVersion getVersionByCode(String versionCode){
        ObVersion version = new ObVersion();

        for (ObVersion obVersion :n_2.j.boxFor(ObVersion.class).getAll()){
            if (obVersion.getVersionCode().equals(versionCode)){
                return obVersion;
            }
        }
       return version;
    }

    /**
     * Loads every verse of one version whose verseId lies in the inclusive range 1 to 31102,
     * sorted ascending by verseId. Dedicated codes return their own entities. Any other code reads
     * the shared box, filtered by version ignoring case, and maps each row. Rows outside the id
     * range are dropped, and a null versionCode throws from the switch.
     */
    public static ArrayList<VerseRef> listAllVerses(String versionCode){
        ArrayList<VerseRef> verses = new ArrayList<>();

        switch (versionCode) {
            case "KAM":
                QueryBuilder<ObKam> queryBuilderKam = n_2.j.boxFor(ObKam.class).query();
                // between includes both bounds, so rows with verseId 1 and 31102 are kept, while 0
                // or 31103 would be left out.
                queryBuilderKam.between(ObKamEntityInfo.verseIdProperty,1,31102);
                List<ObKam> resultsKam = queryBuilderKam.order(ObKamEntityInfo.verseIdProperty, 0).build().find();
                verses = new ArrayList<>(resultsKam);
                break;

            case "NIV":
                QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.boxFor(ObNiv.class).query();
                queryBuilderNiv.between(ObNivEntityInfo.verseIdProperty,1,31102);
                List<ObNiv> resultsNiv = queryBuilderNiv.order(ObNivEntityInfo.verseIdProperty, 0).build().find();
                verses = new ArrayList<>(resultsNiv);
                break;

            case "KJV":
                QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.boxFor(ObKjv.class).query();
                queryBuilderKjv.between(ObKjvEntityInfo.verseIdProperty,1,31102);
                List<ObKjv> resultsKjv = queryBuilderKjv.order(ObKjvEntityInfo.verseIdProperty, 0).build().find();
                verses = new ArrayList<>(resultsKjv);
                break;
            case "RSV":
                QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.boxFor(ObRsv.class).query();
                queryBuilderRsv.between(ObRsvEntityInfo.verseIdProperty,1,31102);
                List<ObRsv> resultsRsv = queryBuilderRsv.order(ObRsvEntityInfo.verseIdProperty, 0).build().find();
                verses = new ArrayList<>(resultsRsv);
                break;
            case "SWA":
                QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.boxFor(ObSwa.class).query();
                queryBuilderSwa.between(ObSwaEntityInfo.verseIdProperty,1,31102);
                List<ObSwa> resultsSwa = queryBuilderSwa.order(ObSwaEntityInfo.verseIdProperty, 0).build().find();
                verses = new ArrayList<>(resultsSwa);
                break;
            default:
                Log.e("VS","NB >");
                QueryBuilder<ObVerse> queryBuilder = n_2.j.boxFor(ObVerse.class).query();
                // The id range and the version test are ANDed, so a row must satisfy both.
                queryBuilder.between(VerseEntity.verseId,1,31102);
                queryBuilder.equal(VerseEntity.version,versionCode, StringOrder.CASE_INSENSITIVE);
                // Only the ObVerse branch adds this extra verseId call with 0. The dedicated
                // branches pass their id property to order instead.
                queryBuilder.order(VerseEntity.verseId, 0);
                // The sort was set on the builder before build, so the mapping loop below walks
                // rows already in ascending verseId order.
                List<ObVerse> results = queryBuilder.build().find();
                for (ObVerse verseRef :results){
                    Log.e("VS",""+verseRef.getVerseId());
                    verses.add(VerseMapper.toVerseRef(verseRef));
                }
                break;
        }
        return verses;
    }

    /**
     * Prepares data for one version. KAM, NIV and RSV run a VersionDataWriter built with 0, 1 or
     * 2, and KJV and SWA run a VersionDataReader built with 0 or 1. Each runs inside a single
     * runInTx write transaction, so a throw rolls back its changes. Codes are matched
     * case-sensitively, and every other code, lower-case spellings included, goes to
     * VerseMapper.downloadVersion with no transaction opened here.
     */
    public static void  loadVersionData(String versionCode) {
        if ("KAM".equals(versionCode)) {
            n_2.j.runInTx(new VersionDataWriter(0));
        } else if ("NIV".equals(versionCode)) {
            n_2.j.runInTx(new VersionDataWriter(1));
        } else if ("KJV".equals(versionCode)) {
            n_2.j.runInTx(new VersionDataReader(0));
        } else if ("RSV".equals(versionCode)) {
            n_2.j.runInTx(new VersionDataWriter(2));
        } else if ("SWA".equals(versionCode)) {
            n_2.j.runInTx(new VersionDataReader(1));
        } else {
            VerseMapper.downloadVersion(versionCode);
        }

    }

    /**
     * Removes the version row by its id; its verses stay.
     */
    public static void removeVersion(ObVersion version){
        Box<ObVersion> versionBox = n_2.j.boxFor(ObVersion.class);
        versionBox.remove(version);
    }

    /**
     * Searches verse text and subtitle and returns a page of at most 30 matches, skipping offset
     * rows first; for example, offset 60 gives the third page. For typee 1 and 2 the query is
     * split on space and the characters : ; , . ! ? and matched token by token; any other typee
     * matches the whole query as one substring. Every contains test ignores case and is a
     * substring test, so the token "one" also matches "someone".
     */
    public static ArrayList<VerseRef> searchVerses(String query, int testament, int typee, String versionCode, int offset) {
        ArrayList<VerseRef> versesResults = new ArrayList<>();
        // Only this branch passes each token, or the whole query, through AppUtils.encodeText
        // before matching; the other branches search with the raw text.
        if ("KAM".equals(versionCode)) {
            QueryBuilder<ObKam> queryBuilder = n_2.j.boxFor(ObKam.class).query();

            // testament 1 keeps bookId 1 to 39 and testament 2 keeps 40 to 66, both inclusive, and
            // any other value adds no book filter. This condition is ANDed with the text
            // conditions that follow.
            if (testament == 1) {
                queryBuilder.between(ObKamEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(ObKamEntityInfo.bookIdProperty, 40, 66);
            }

            // If the query holds no tokens, for example "" or ", .", typee 1 and 2 add no text
            // condition at all, and the page is filled from every row the testament filter allows.
            if (typee == 1) {
                // The delimiters themselves are dropped: "love, one" yields the two tokens "love"
                // and "one".
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    final String queryEncoded = AppUtils.encodeText(queryToken);
                    if (first) {
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        // or() joins only the two contains calls on either side of it, so a token
                        // counts when it appears in either verse text or subtitle.
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        // typee 1 adds each later token's pair with no operator, so every pair must
                        // hold. typee 2, below, joins them with or() and checks subTitle first.
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    final String queryEncoded = AppUtils.encodeText(queryToken);
                    if (first) {
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        // The leading or() joins this token onto the previous combined condition.
                        // With "love one", a row containing only "one" in its subtitle therefore
                        // matches too.
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                // Without tokenizing, spaces and punctuation stay inside the searched substring,
                // so "love one" matches only that exact run of characters, apart from case.
                String queryEncoded = AppUtils.encodeText(query);
                queryBuilder.contains(ObKamEntityInfo.verseTextProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObKamEntityInfo.subTitleProperty, queryEncoded, StringOrder.CASE_INSENSITIVE);
            }
            // find(offset, 30L) skips offset rows and returns up to 30 of them. No order is set on
            // this query, and the typed list is copied into the VerseRef result list.
            List<ObKam> results = queryBuilder.build().find(offset, 30L);
            versesResults = new ArrayList<>(results);
        } else if ("NIV".equals(versionCode)) {
            QueryBuilder<ObNiv> queryBuilder = n_2.j.boxFor(ObNiv.class).query();

            if (testament == 1) {
                queryBuilder.between(ObNivEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(ObNivEntityInfo.bookIdProperty, 40, 66);
            }

            // Same token logic as the KAM branch, but the tokens are matched as typed, without
            // encodeText.
            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObNivEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObNivEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.contains(ObNivEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObNivEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObNivEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObNivEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(ObNivEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObNivEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                // When typee is neither 1 nor 2, the query is used unchanged as a single
                // substring.
                queryBuilder.contains(ObNivEntityInfo.verseTextProperty, query, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObNivEntityInfo.subTitleProperty, query, StringOrder.CASE_INSENSITIVE);
            }

            List<ObNiv> results = queryBuilder.build().find(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("KJV".equals(versionCode)) {
            // Mirrors the NIV branch against the KJV box: same testament ranges, tokenizing and
            // page size.
            QueryBuilder<ObKjv> queryBuilder = n_2.j.boxFor(ObKjv.class).query();

            if (testament == 1) {
                queryBuilder.between(ObKjvEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(ObKjvEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, query, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, query, StringOrder.CASE_INSENSITIVE);
            }

            List<ObKjv> results = queryBuilder.build().find(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("RSV".equals(versionCode)) {
            // Mirrors the NIV branch against the RSV box.
            QueryBuilder<ObRsv> queryBuilder = n_2.j.boxFor(ObRsv.class).query();

            if (testament == 1) {
                queryBuilder.between(ObRsvEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(ObRsvEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, query, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, query, StringOrder.CASE_INSENSITIVE);
            }

            List<ObRsv> results = queryBuilder.build().find(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("SWA".equals(versionCode)) {
            // Mirrors the NIV branch against the SWA box.
            QueryBuilder<ObSwa> queryBuilder = n_2.j.boxFor(ObSwa.class).query();

            if (testament == 1) {
                queryBuilder.between(ObSwaEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(ObSwaEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, query, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, query, StringOrder.CASE_INSENSITIVE);
            }

            List<ObSwa> results = queryBuilder.build().find(offset, 30);
            versesResults = new ArrayList<>(results);

        } else {
            // Every other code searches the shared ObVerse box. The 30-row page is cut before
            // mapping, so at most 30 VerseRef values are built and returned.
            QueryBuilder<ObVerse> queryBuilder = n_2.j.boxFor(ObVerse.class).query();

            if (testament == 1) {
                queryBuilder.between(VerseEntity.bookId, 1, 39);
            } else if (testament == 2) {
                queryBuilder.between(VerseEntity.bookId, 40, 66);
            }

            // The literal "ALL", compared case-sensitively, drops the version filter, so rows of
            // every version in the shared box are searched. Any other code is matched ignoring
            // case. A null versionCode throws NullPointerException at this equals call.
            if (!versionCode.equals("ALL")) {
                queryBuilder.equal(VerseEntity.version, versionCode, StringOrder.CASE_INSENSITIVE);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        // This branch tests subTitle before verseText. An OR gives the same result
                        // in either order, so matches equal those of the dedicated branches.
                        queryBuilder.contains(VerseEntity.subTitle, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(VerseEntity.verseText, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.contains(VerseEntity.subTitle, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(VerseEntity.verseText, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.contains(VerseEntity.subTitle, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(VerseEntity.verseText, queryToken, StringOrder.CASE_INSENSITIVE);
                        first = false;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(VerseEntity.verseText, queryToken, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(VerseEntity.subTitle, queryToken, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                String queryFilter = query;
                if (versionCode.equals("KAM")) {
                    queryFilter = AppUtils.encodeText(query);
                }
                queryBuilder.contains(VerseEntity.subTitle, queryFilter, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(VerseEntity.verseText, queryFilter, StringOrder.CASE_INSENSITIVE);
            }

            // The same page rule applies here: offset rows are skipped and up to 30 are kept, then
            // each is converted in result order.
            List<ObVerse> results = queryBuilder.build().find(offset,30);
            for (ObVerse obVerse : results) {
                VerseRef verse  = VerseMapper.toVerseRef(obVerse);
                versesResults.add(verse);
            }
        }
        return versesResults;
    }

}
