package app.bible.verses;

import androidx.activity.n_2;

import android.util.Log;

import task.SaveVersionTask;
import app.bible.util.AppUtils;
import helper.PlayerBinding;

import query.VersionCodeCollector;
import query.VersionQuery;

import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.BookEntity;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObVersion;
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
import io.objectbox.Cursor;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Static data access for verses, versions, books, plans and audio, all through the single BoxStore
 * held in n_2.j. The version codes KAM, NIV, KJV, RSV and SWA each have their own entity type.
 * Every other code is read from ObVerse rows, filtered on the version column and converted with
 * VerseMapper.
 */
public final class VerseRepository {

    /**
     * The same store instance is both passed into the task and asked to run it. The literal 7 goes
     * to SaveVersionTask unchanged.
     */
    public static void saveVersion(ObVersion version) {
        BoxStore boxStore = n_2.j;
        boxStore.r(new SaveVersionTask(boxStore, 7, version));
    }

    public static ArrayList<String> listVersionCodes() {
        String[] strings;
        ArrayList<String> versionCodes;
        Query<ObVersion> query = n_2.j.c(ObVersion.class).i().b();
        PropertyQuery versionCodeProp = new PropertyQuery(query, VersionEntity.versionCode);
        // The result comes back as a String[], one entry per version row, in query order.
        strings = (String[]) query.a(new VersionCodeCollector(1,versionCodeProp));
        // Arrays.asList alone gives a fixed-size list. Copying it into an ArrayList lets callers
        // add to or remove from the result.
        versionCodes = new ArrayList<>(Arrays.asList(strings));
        return versionCodes;
    }

    /**
     * Audio rows matching both the book and the chapter. An empty list, never null, when none
     * match.
     */
    public static List<ObAudioModel> findAudioTracks(int bookId, int chapter) {
        QueryBuilder<ObAudioModel> queryBuilder = n_2.j.c(ObAudioModel.class).i();
        queryBuilder.k(AudioModelEntity.book, bookId);
        List<ObAudioModel> audioTrackReasults = PlayerBinding.findEqual(queryBuilder, AudioModelEntity.chapter, chapter);
        return audioTrackReasults;
    }

    /**
     * When nothing matches, this returns a fresh ObAudioModel instead of null, so callers must
     * check its fields to detect a miss. If several rows share the mediaId, only the first is
     * returned.
     */
    public static ObAudioModel findAudioTrack(int mediaId) {
        ObAudioModel audioTrack = new ObAudioModel();
        List<ObAudioModel> audioTrackReasults = PlayerBinding.findEqual(n_2.j.c(ObAudioModel.class).i(), AudioModelEntity.mediaId, mediaId);
        if (audioTrackReasults.size() > 0) {
            audioTrack = audioTrackReasults.get(0);
        }
        return audioTrack;
    }

    public static List<ObAudioModel> listPendingAudio(int selectedBook) {
        QueryBuilder<ObAudioModel> queryBuilder = n_2.j.c(ObAudioModel.class).i();
        // Unlike findAudioTracks, the downloaded flag (false) is set here alongside the book
        // passed to findEqual.
        queryBuilder.n(AudioModelEntity.downloaded, false);
        List<ObAudioModel> audioTrackReasults = PlayerBinding.findEqual(queryBuilder, AudioModelEntity.book, selectedBook);
        return audioTrackReasults;
    }

    /**
     * Like findAudioTrack: a miss gives a new empty ObBook, and duplicate bookIds yield only the
     * first row.
     */
    public static ObBook getBook(int bookNumber) {
        ObBook book = new ObBook();
        List<ObBook> bookResults = PlayerBinding.findEqual(n_2.j.c(ObBook.class).i(), BookEntity.bookId, bookNumber);
        if (bookResults.size() > 0) {
            book = bookResults.get(0);
        }
        return book;
    }

    public static ArrayList<ObBook> listBooks() {
        // The cast only holds if the store hands back an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<ObBook> books = (ArrayList<ObBook>) n_2.j.c(ObBook.class).d();
        return books;
    }

    /**
     * Codes come only from versions whose downloaded flag is true, in query order. No matching
     * rows give an empty list.
     */
    public static ArrayList<String> listActiveVersionCodes() {
        ArrayList<String> activeVersionCodes = new ArrayList<>();
        QueryBuilder<ObVersion> queryBuilder = n_2.j.c(ObVersion.class).i();
        queryBuilder.n(VersionEntity.downloaded, true);
        for (ObVersion version : queryBuilder.b().b()) {
            String versionCode = version.getVersionCode();
            activeVersionCodes.add(versionCode);
        }
        return activeVersionCodes;
    }

    /**
     * There is no fallback here. If no plan row has this day, get(0) throws
     * IndexOutOfBoundsException, so callers must pass a day that exists.
     */
    public static ObPlan getPlan(int day) {
        ObPlan plan;
        QueryBuilder<ObPlan> queryBuilder = n_2.j.c(ObPlan.class).i();
        queryBuilder.k(ObPlanEntityInfo.dayProperty, day);
        Query<ObPlan> query = queryBuilder.b();
        plan = query.b().get(0);
        return plan;
    }



    /**
     * Finds one verse by book, chapter and verse number. The five dedicated codes return their own
     * entity type, or an empty instance of it on a miss. Any other code returns a plain VerseRef,
     * which is empty on a miss. bookId is a long here but an int in listVersesInChapter.
     */
    public static VerseRef findVerse(int chapter, int verseNumber, long bookId, String versionCode) {
        VerseRef verseReference;

        // "KAM".equals(...) rather than versionCode.equals(...) keeps a null code from throwing;
        // null falls through to the ObVerse branch.
        if ("KAM".equals(versionCode)) {
            verseReference = new ObKam();
            QueryBuilder<ObKam> queryBuilderKam = n_2.j.c(ObKam.class).i();
            queryBuilderKam.k(ObKamEntityInfo.bookIdProperty, bookId);
            queryBuilderKam.k(ObKamEntityInfo.chapterNumberProperty, chapter);
            List<ObKam> results = PlayerBinding.findEqual(queryBuilderKam, ObKamEntityInfo.verseNumberProperty, verseNumber);
            if (results.size() > 0) {
                ObKam obKam = results.get(0);
                verseReference = obKam;
            }
        } else if ("NIV".equals(versionCode)) {
            verseReference = new ObNiv();
            QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.c(ObNiv.class).i();
            queryBuilderNiv.k(ObNivEntityInfo.bookIdProperty, bookId);
            queryBuilderNiv.k(ObNivEntityInfo.chapterNumberProperty, chapter);
            List<ObNiv> results = PlayerBinding.findEqual(queryBuilderNiv, ObNivEntityInfo.verseNumberProperty, verseNumber);
            if (results.size() > 0) {
                ObNiv obNiv = results.get(0);
                verseReference = obNiv;
            }
        } else if ("KJV".equals(versionCode)) {
            verseReference = new ObKjv();
            QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.c(ObKjv.class).i();
            queryBuilderKjv.k(ObKjvEntityInfo.bookIdProperty, bookId);
            queryBuilderKjv.k(ObKjvEntityInfo.chapterNumberProperty, chapter);
            List<ObKjv> results = PlayerBinding.findEqual(queryBuilderKjv, ObKjvEntityInfo.verseNumberProperty, verseNumber);
            if (results.size() > 0) {
                ObKjv obKjv = results.get(0);
                verseReference = obKjv;
            }
        } else if ("RSV".equals(versionCode)) {
            verseReference = new ObRsv();
            QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.c(ObRsv.class).i();
            queryBuilderRsv.k(ObRsvEntityInfo.bookIdProperty, bookId);
            queryBuilderRsv.k(ObRsvEntityInfo.chapterNumberProperty, chapter);
            List<ObRsv> results = PlayerBinding.findEqual(queryBuilderRsv, ObRsvEntityInfo.verseNumberProperty, verseNumber);
            if (results.size() > 0) {
                ObRsv obRsv = results.get(0);
                verseReference = obRsv;
            }
        } else if ("SWA".equals(versionCode)) {
            verseReference = new ObSwa();
            QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.c(ObSwa.class).i();
            queryBuilderSwa.k(ObSwaEntityInfo.bookIdProperty, bookId);
            queryBuilderSwa.k(ObSwaEntityInfo.chapterNumberProperty, chapter);
            List<ObSwa> results = PlayerBinding.findEqual(queryBuilderSwa, ObSwaEntityInfo.verseNumberProperty, verseNumber);
            if (results.size() > 0) {
                ObSwa obSwa = results.get(0);
                verseReference = obSwa;
            }
        } else {
            // The generic table holds several versions, so the version column must be part of the
            // filter. Without it, the same reference in another version could come back first.
            verseReference = new VerseRef();
            QueryBuilder<ObVerse> queryBuilder = n_2.j.c(ObVerse.class).i();
            queryBuilder.k(VerseEntity.bookId, bookId);
            queryBuilder.k(VerseEntity.chapterNumber, chapter);
            queryBuilder.k(VerseEntity.verseNumber, verseNumber);
            queryBuilder.m(VerseEntity.version, versionCode);
            List<ObVerse> results = queryBuilder.b().b();
            if (results.size() > 0) {
                ObVerse verse = results.get(0);
                verseReference = VerseMapper.toVerseRef(verse);
            }
        }
        return verseReference;
    }

    /**
     * Unlike findVerse, a miss returns a plain VerseRef in every case, even for the dedicated
     * codes. Code that checks the runtime type must allow for this. A null versionCode throws
     * NullPointerException at the switch.
     */
    public static VerseRef getVerseById(int verseId, String versionCode){
        VerseRef verse  = new VerseRef();
        switch (versionCode){
            case "KAM": {
                QueryBuilder<ObKam> query = n_2.j.c(ObKam.class).i();
                List<ObKam> results = PlayerBinding.findEqual(query,ObKamEntityInfo.verseIdProperty,verseId);
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "NIV":{
                QueryBuilder<ObNiv> query = n_2.j.c(ObNiv.class).i();
                List<ObNiv> results = PlayerBinding.findEqual(query,ObNivEntityInfo.verseIdProperty,verseId);
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "KJV": {
                QueryBuilder<ObKjv> query = n_2.j.c(ObKjv.class).i();
                List<ObKjv> results = PlayerBinding.findEqual(query,ObKjvEntityInfo.verseIdProperty,verseId);
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "RSV": {
                QueryBuilder<ObRsv> query = n_2.j.c(ObRsv.class).i();
                List<ObRsv> results = PlayerBinding.findEqual(query,ObRsvEntityInfo.verseIdProperty,verseId);
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            case "SWA": {
                QueryBuilder<ObSwa> query = n_2.j.c(ObSwa.class).i();
                List<ObSwa> results = PlayerBinding.findEqual(query,ObSwaEntityInfo.verseIdProperty,verseId);
                if (results.size() > 0) {
                    verse = results.get(0);
                }
                break;
            }
            default: {
                // The version filter matters here for the same reason as in findVerse: verseId
                // alone is not tied to one version in ObVerse.
                QueryBuilder<ObVerse> query = n_2.j.c(ObVerse.class).i();
                query.k(VerseEntity.verseId,verseId);
                query.m(VerseEntity.version,versionCode);
                List<ObVerse> results = query.b().b();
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
     * Returns every verse of one chapter. An unknown chapter yields an empty list. A null
     * versionCode throws NullPointerException at the switch.
     */
    public static ArrayList<VerseRef> listVersesInChapter(String versionCode, int bookId, int chapterId) {
        ArrayList<VerseRef> verses = new ArrayList<>();

        switch (versionCode) {
            case "KAM":
                QueryBuilder<ObKam> queryBuilderKam = n_2.j.c(ObKam.class).i();
                queryBuilderKam.k(ObKamEntityInfo.bookIdProperty, bookId);
                queryBuilderKam.k(ObKamEntityInfo.chapterNumberProperty, chapterId);
                // All five dedicated branches hand idProperty and 0 to VersionQuery.findValues.
                // The ObVerse branch below hands verseNumber instead.
                List<ObKam> resultsKam = VersionQuery.findValues(queryBuilderKam,ObKamEntityInfo.idProperty,0);
                verses = new ArrayList<>(resultsKam);
                break;

            case "NIV":
                QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.c(ObNiv.class).i();
                queryBuilderNiv.k(ObNivEntityInfo.bookIdProperty, bookId);
                queryBuilderNiv.k(ObNivEntityInfo.chapterNumberProperty, chapterId);
                List<ObNiv> resultsNiv = VersionQuery.findValues(queryBuilderNiv,ObNivEntityInfo.idProperty,0);
                verses = new ArrayList<>(resultsNiv);
                break;

            case "KJV":
                QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.c(ObKjv.class).i();
                queryBuilderKjv.k(ObKjvEntityInfo.bookIdProperty, bookId);
                queryBuilderKjv.k(ObKjvEntityInfo.chapterNumberProperty, chapterId);
                List<ObKjv> resultsKjv = VersionQuery.findValues(queryBuilderKjv,ObKjvEntityInfo.idProperty,0);
                verses = new ArrayList<>(resultsKjv);
                break;
            case "RSV":
                QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.c(ObRsv.class).i();
                queryBuilderRsv.k(ObRsvEntityInfo.bookIdProperty, bookId);
                queryBuilderRsv.k(ObRsvEntityInfo.chapterNumberProperty, chapterId);
                List<ObRsv> resultsRsv = VersionQuery.findValues(queryBuilderRsv,ObRsvEntityInfo.idProperty,0);
                verses = new ArrayList<>(resultsRsv);
                break;
            case "SWA":
                QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.c(ObSwa.class).i();
                queryBuilderSwa.k(ObSwaEntityInfo.bookIdProperty, bookId);
                queryBuilderSwa.k(ObSwaEntityInfo.chapterNumberProperty, chapterId);
                List<ObSwa> resultsSwa = VersionQuery.findValues(queryBuilderSwa,ObSwaEntityInfo.idProperty,0);
                verses = new ArrayList<>(resultsSwa);
                break;
            default:
                QueryBuilder<ObVerse> queryBuilder = n_2.j.c(ObVerse.class).i();
                queryBuilder.k(VerseEntity.bookId, bookId);
                queryBuilder.k(VerseEntity.chapterNumber, chapterId);
                queryBuilder.m(VerseEntity.version, versionCode);
                // The only branch that passes verseNumber rather than an id property. Each row is
                // converted through VerseMapper instead of being used directly as a VerseRef.
                List<ObVerse> resultsUp = VersionQuery.findValues(queryBuilder,VerseEntity.verseNumber,0);
                for (ObVerse obVerse : resultsUp) {
                    VerseRef verse = VerseMapper.toVerseRef(obVerse);
                    verses.add(verse);
                }
                break;
        }
        return verses;
    }

    /**
     * A linear scan over every stored version. The first exact, case-sensitive match wins. With no
     * match, including a null argument, a new empty ObVersion is returned instead of null. A
     * stored version whose code is null throws NullPointerException on equals.
     */
    public static ObVersion getVersionByCode(String versionCode){
        ObVersion version = new ObVersion();

        for (ObVersion obVersion :n_2.j.c(ObVersion.class).d()){
            if (obVersion.getVersionCode().equals(versionCode)){
                return obVersion;
            }
        }
       return version;
    }

    /**
     * Every branch bounds verseId with the same pair, 1 and 31102. Keep these in step across
     * branches if one changes.
     */
    public static ArrayList<VerseRef> listAllVerses(String versionCode){
        ArrayList<VerseRef> verses = new ArrayList<>();

        switch (versionCode) {
            case "KAM":
                QueryBuilder<ObKam> queryBuilderKam = n_2.j.c(ObKam.class).i();
                queryBuilderKam.a(ObKamEntityInfo.verseIdProperty,1,31102);
                List<ObKam> resultsKam = VersionQuery.findValues(queryBuilderKam,ObKamEntityInfo.verseIdProperty,0);
                verses = new ArrayList<>(resultsKam);
                break;

            case "NIV":
                QueryBuilder<ObNiv> queryBuilderNiv = n_2.j.c(ObNiv.class).i();
                queryBuilderNiv.a(ObNivEntityInfo.verseIdProperty,1,31102);
                List<ObNiv> resultsNiv = VersionQuery.findValues(queryBuilderNiv,ObNivEntityInfo.verseIdProperty,0);
                verses = new ArrayList<>(resultsNiv);
                break;

            case "KJV":
                QueryBuilder<ObKjv> queryBuilderKjv = n_2.j.c(ObKjv.class).i();
                queryBuilderKjv.a(ObKjvEntityInfo.verseIdProperty,1,31102);
                List<ObKjv> resultsKjv = VersionQuery.findValues(queryBuilderKjv,ObKjvEntityInfo.verseIdProperty,0);
                verses = new ArrayList<>(resultsKjv);
                break;
            case "RSV":
                QueryBuilder<ObRsv> queryBuilderRsv = n_2.j.c(ObRsv.class).i();
                queryBuilderRsv.a(ObRsvEntityInfo.verseIdProperty,1,31102);
                List<ObRsv> resultsRsv = VersionQuery.findValues(queryBuilderRsv,ObRsvEntityInfo.verseIdProperty,0);
                verses = new ArrayList<>(resultsRsv);
                break;
            case "SWA":
                QueryBuilder<ObSwa> queryBuilderSwa = n_2.j.c(ObSwa.class).i();
                queryBuilderSwa.a(ObSwaEntityInfo.verseIdProperty,1,31102);
                List<ObSwa> resultsSwa = VersionQuery.findValues(queryBuilderSwa,ObSwaEntityInfo.verseIdProperty,0);
                verses = new ArrayList<>(resultsSwa);
                break;
            default:
                // Both Log.e calls write at error level, and the one inside the loop runs once per
                // returned verse.
                Log.e("VS","NB >");
                QueryBuilder<ObVerse> queryBuilder = n_2.j.c(ObVerse.class).i();
                queryBuilder.a(VerseEntity.verseId,1,31102);
                queryBuilder.m(VerseEntity.version,versionCode);
                // Only the ObVerse branch adds this extra verseId call with 0. The dedicated
                // branches pass their id property to findValues instead.
                queryBuilder.u(VerseEntity.verseId, 0);
                List<ObVerse> results = queryBuilder.b().b();
                for (ObVerse verseRef :results){
                    Log.e("VS",""+verseRef.getVerseId());
                    verses.add(VerseMapper.toVerseRef(verseRef));
                }
                break;
        }
        return verses;
    }

    /**
     * Each dedicated code maps to a fixed task class and int argument, run on the store. Changing
     * one pairing hands that code to a different task. Any other code goes to
     * VerseMapper.downloadVersion.
     */
    public static void  loadVersionData(String versionCode) {
        if ("KAM".equals(versionCode)) {
            n_2.j.r(new VersionDataWriter(0));
        } else if ("NIV".equals(versionCode)) {
            n_2.j.r(new VersionDataWriter(1));
        } else if ("KJV".equals(versionCode)) {
            n_2.j.r(new VersionDataReader(0));
        } else if ("RSV".equals(versionCode)) {
            n_2.j.r(new VersionDataWriter(2));
        } else if ("SWA".equals(versionCode)) {
            n_2.j.r(new VersionDataReader(1));
        } else {
            VerseMapper.downloadVersion(versionCode);
        }

    }

    /**
     * The entity's id is read through a cursor taken from the ObVersion box.
     */
    public static void deleteVersion(ObVersion version){
        Box<ObVersion> versionBox = n_2.j.c(ObVersion.class);
        Cursor cursor = versionBox.f();
        try {
            long key = cursor.getId(version);
            cursor.deleteEntity(key);
            // a(cursor) runs only after deleteEntity returns. k(cursor) sits in finally so it runs
            // even when getId or deleteEntity throws.
            versionBox.a(cursor);
        }finally {
            versionBox.k(cursor);
        }
    }

    /**
     * Text search over verseText and subTitle. testament 1 passes book ids 1 and 39, testament 2
     * passes 40 and 66, and any other value adds no book condition. typee 1 and 2 split the query
     * into tokens. Any other typee uses the whole string. Each branch passes offset and 30 to the
     * final query.
     */
    public static ArrayList<VerseRef> searchVerses(String query, int testament, int typee, String versionCode, int offset) {
        ArrayList<VerseRef> versesResults = new ArrayList<>();
        if ("KAM".equals(versionCode)) {
            QueryBuilder<ObKam> queryBuilder = n_2.j.c(ObKam.class).i();

            if (testament == 1) {
                queryBuilder.a(ObKamEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(ObKamEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                // The delimiters drop spaces and common punctuation, so "love, joy" gives the
                // tokens "love" and "joy". An empty or delimiter-only query gives no tokens,
                // leaving only the testament condition. A null query throws NullPointerException
                // here.
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    // Only KAM tokens pass through AppUtils.encodeText before matching. The other
                    // dedicated versions compare the raw token.
                    final String queryEncoded = AppUtils.encodeText(queryToken);
                    if (first) {
                        queryBuilder.h(ObKamEntityInfo.verseTextProperty, queryEncoded);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKamEntityInfo.subTitleProperty, queryEncoded);
                        first = false;
                    } else {
                        // For later tokens, typee 1 puts g(2) before the verseText condition.
                        // typee 2, below, uses g(3) throughout and checks subTitle first. Apart
                        // from that property order, the connector is the only difference between
                        // the two modes.
                        queryBuilder.g(2);
                        queryBuilder.h(ObKamEntityInfo.verseTextProperty, queryEncoded);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKamEntityInfo.subTitleProperty, queryEncoded);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    final String queryEncoded = AppUtils.encodeText(queryToken);
                    if (first) {
                        queryBuilder.h(ObKamEntityInfo.verseTextProperty, queryEncoded);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKamEntityInfo.subTitleProperty, queryEncoded);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(ObKamEntityInfo.subTitleProperty, queryEncoded);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKamEntityInfo.verseTextProperty, queryEncoded);
                    }
                }
            } else {
                // Without tokenizing, the whole query, spaces and punctuation included, is encoded
                // as one string.
                String queryEncoded = AppUtils.encodeText(query);
                queryBuilder.h(ObKamEntityInfo.verseTextProperty, queryEncoded);
                queryBuilder.g(3);
                queryBuilder.h(ObKamEntityInfo.subTitleProperty, queryEncoded);
            }
            // KAM passes 30L while the other branches pass 30. Keep the value equal across all six
            // branches so page sizes agree.
            List<ObKam> results = queryBuilder.b().c(offset, 30L);
            versesResults = new ArrayList<>(results);
        } else if ("NIV".equals(versionCode)) {
            QueryBuilder<ObNiv> queryBuilder = n_2.j.c(ObNiv.class).i();

            if (testament == 1) {
                queryBuilder.a(ObNivEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(ObNivEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObNivEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObNivEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(2);
                        queryBuilder.h(ObNivEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObNivEntityInfo.subTitleProperty, queryToken);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObNivEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObNivEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(ObNivEntityInfo.subTitleProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObNivEntityInfo.verseTextProperty, queryToken);
                    }
                }
            } else {
                queryBuilder.h(ObNivEntityInfo.verseTextProperty, query);
                queryBuilder.g(3);
                queryBuilder.h(ObNivEntityInfo.subTitleProperty, query);
            }

            List<ObNiv> results = queryBuilder.b().c(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("KJV".equals(versionCode)) {
            QueryBuilder<ObKjv> queryBuilder = n_2.j.c(ObKjv.class).i();

            if (testament == 1) {
                queryBuilder.a(ObKjvEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(ObKjvEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObKjvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKjvEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(2);
                        queryBuilder.h(ObKjvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKjvEntityInfo.subTitleProperty, queryToken);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObKjvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKjvEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(ObKjvEntityInfo.subTitleProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObKjvEntityInfo.verseTextProperty, queryToken);
                    }
                }
            } else {
                queryBuilder.h(ObKjvEntityInfo.verseTextProperty, query);
                queryBuilder.g(3);
                queryBuilder.h(ObKjvEntityInfo.subTitleProperty, query);
            }

            List<ObKjv> results = queryBuilder.b().c(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("RSV".equals(versionCode)) {
            QueryBuilder<ObRsv> queryBuilder = n_2.j.c(ObRsv.class).i();

            if (testament == 1) {
                queryBuilder.a(ObRsvEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(ObRsvEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObRsvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObRsvEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(2);
                        queryBuilder.h(ObRsvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObRsvEntityInfo.subTitleProperty, queryToken);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObRsvEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObRsvEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(ObRsvEntityInfo.subTitleProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObRsvEntityInfo.verseTextProperty, queryToken);
                    }
                }
            } else {
                queryBuilder.h(ObRsvEntityInfo.verseTextProperty, query);
                queryBuilder.g(3);
                queryBuilder.h(ObRsvEntityInfo.subTitleProperty, query);
            }

            List<ObRsv> results = queryBuilder.b().c(offset, 30);
            versesResults = new ArrayList<>(results);
        } else if ("SWA".equals(versionCode)) {
            QueryBuilder<ObSwa> queryBuilder = n_2.j.c(ObSwa.class).i();

            if (testament == 1) {
                queryBuilder.a(ObSwaEntityInfo.bookIdProperty, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(ObSwaEntityInfo.bookIdProperty, 40, 66);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObSwaEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObSwaEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(2);
                        queryBuilder.h(ObSwaEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObSwaEntityInfo.subTitleProperty, queryToken);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(ObSwaEntityInfo.verseTextProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObSwaEntityInfo.subTitleProperty, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(ObSwaEntityInfo.subTitleProperty, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(ObSwaEntityInfo.verseTextProperty, queryToken);
                    }
                }
            } else {
                queryBuilder.h(ObSwaEntityInfo.verseTextProperty, query);
                queryBuilder.g(3);
                queryBuilder.h(ObSwaEntityInfo.subTitleProperty, query);
            }

            List<ObSwa> results = queryBuilder.b().c(offset, 30);
            versesResults = new ArrayList<>(results);

        } else {
            QueryBuilder<ObVerse> queryBuilder = n_2.j.c(ObVerse.class).i();

            if (testament == 1) {
                queryBuilder.a(VerseEntity.bookId, 1, 39);
            } else if (testament == 2) {
                queryBuilder.a(VerseEntity.bookId, 40, 66);
            }

            // "ALL" skips the version filter, so the search spans every version stored in ObVerse.
            // A null versionCode throws NullPointerException here.
            if (!versionCode.equals("ALL")) {
                queryBuilder.m(VerseEntity.version, versionCode);
            }

            if (typee == 1) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        // In this branch subTitle comes before verseText for the first token, the
                        // reverse of the dedicated branches.
                        queryBuilder.h(VerseEntity.subTitle, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(VerseEntity.verseText, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(2);
                        queryBuilder.h(VerseEntity.subTitle, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(VerseEntity.verseText, queryToken);
                    }
                }
            } else if (typee == 2) {
                StringTokenizer tokens = new StringTokenizer(query, " :;,.!?");
                boolean first = true;
                while (tokens.hasMoreTokens()) {
                    final String queryToken = tokens.nextToken();
                    if (first) {
                        queryBuilder.h(VerseEntity.subTitle, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(VerseEntity.verseText, queryToken);
                        first = false;
                    } else {
                        queryBuilder.g(3);
                        queryBuilder.h(VerseEntity.verseText, queryToken);
                        queryBuilder.g(3);
                        queryBuilder.h(VerseEntity.subTitle, queryToken);
                    }
                }
            } else {
                String queryFilter = query;
                // Only the untokenized path encodes, and only when the code is "KAM".
                if (versionCode.equals("KAM")) {
                    queryFilter = AppUtils.encodeText(query);
                }
                queryBuilder.h(VerseEntity.subTitle, queryFilter);
                queryBuilder.g(3);
                queryBuilder.h(VerseEntity.verseText, queryFilter);
            }

            // Each row is converted through VerseMapper, so callers always get plain VerseRef
            // objects here.
            List<ObVerse> results = queryBuilder.b().c(offset,30);
            for (ObVerse obVerse : results) {
                VerseRef verse  = VerseMapper.toVerseRef(obVerse);
                versesResults.add(verse);
            }
        }
        return versesResults;
    }

}
