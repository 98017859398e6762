/*
 * Rebuilds a zip archive from raw resources, unpacks it into an "extracts" folder under the app's
 * files directory, and turns the extracted verse and cross-reference text files into ObjectBox
 * entities. It also seeds fixed devotional and reading-plan records. The methods share no fields;
 * they are linked only through file paths under getFilesDir() and through the BoxStore held in
 * n_2.j. Their file use fixes an order: copyRawToAltsZip writes alts.zip, unzipAltsArchive unpacks
 * and deletes it, loadVerseFile and loadCrossReferences read the extracted files, and
 * clearExtracts removes what is left. Every store write goes through a single runInTx call per
 * batch.
 */
package app.zennolix;

import android.content.Context;

import androidx.activity.b_2;
import androidx.activity.n_2;

import app.bible.verses.VerseRepository;
import app.bible.verses.VerseSaveAltTask;
import app.bible.verses.VerseSaveTask;
import app.migration.DevotionalSaveTask;
import app.migration.PlanSaveTask;
import app.support.BaseActivity;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObRef;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.user_models.ObDevotional;
import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObPlan;
import com.obsavan.mbivilia.vs_models.ObRsv;
import com.obsavan.mbivilia.vs_models.ObSwa;

import io.objectbox.BoxStore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds only static methods and no state of its own, so calls from any place act on the same files
 * directory and the same store reached through n_2.j.
 */
public final class BibleDataImporter {

    /**
     * Copies each generic ObVerse into the entity class for versionCode, saves the whole list in
     * one runInTx call, then marks that version as downloaded. The switch compares strings exactly
     * and has no default, so only the five upper-case codes store anything; "kjv" or an unknown
     * code returns without writing.
     */
    public static void importVerses(final String versionCode, final ArrayList<ObVerse> verses) {

        switch (versionCode) {
            case "KAM" -> {
                // All five branches copy the same nine fields with the same pairing, except that
                // KAM passes the literal "KAM" to setVersion where the others pass getVersion(). A
                // change to one pairing has to be repeated in every branch.
                final ArrayList<ObKam> kamVerses = new ArrayList<>();
                for (final ObVerse v : verses) {
                    final ObKam verse = new ObKam();
                    verse.setVerseId(v.getVerseId());
                    verse.setBookId(v.getBookId());
                    verse.setChapterNumber(v.getChapterNumber());
                    verse.setVerseNumber(v.getVerseNumber());
                    verse.setVerseText(v.getVerseText());
                    verse.setReferences(v.getReferences());
                    verse.setVersion("KAM");
                    verse.setSubTitle(v.getSubTitle());
                    verse.setFootNote(v.getFootNote());
                    kamVerses.add(verse);
                }
                // The version flag is set only after runInTx returns, so a version is marked
                // downloaded only once its verses have been handed to the store.
                n_2.j.runInTx(new VerseSaveTask(0, kamVerses));
                // The version record is read by code, changed and written back, so any other
                // fields it holds are kept as they were.
                final ObVersion version = VerseRepository.getVersionByCode("KAM");
                version.setDownloaded(true);
                VerseRepository.saveVersion(version);

            }

            case "NIV" -> {
                final ArrayList<ObNiv> nivVerses = new ArrayList<>();
                for (final ObVerse v : verses) {
                    final ObNiv verse = new ObNiv();
                    verse.setVerseId(v.getVerseId());
                    verse.setBookId(v.getBookId());
                    verse.setChapterNumber(v.getChapterNumber());
                    verse.setVerseNumber(v.getVerseNumber());
                    verse.setVerseText(v.getVerseText());
                    verse.setReferences(v.getReferences());
                    verse.setVersion(v.getVersion());
                    verse.setSubTitle(v.getSubTitle());
                    verse.setFootNote(v.getFootNote());
                    nivVerses.add(verse);
                }
                n_2.j.runInTx(new VerseSaveTask(1, nivVerses));
                final ObVersion version = VerseRepository.getVersionByCode("NIV");
                version.setDownloaded(true);
                VerseRepository.saveVersion(version);
            }

            case "RSV" -> {
                final ArrayList<ObRsv> rsvVerses = new ArrayList<>();
                for (final ObVerse v : verses) {
                    final ObRsv verse = new ObRsv();
                    verse.setVerseId(v.getVerseId());
                    verse.setBookId(v.getBookId());
                    verse.setChapterNumber(v.getChapterNumber());
                    verse.setVerseNumber(v.getVerseNumber());
                    verse.setVerseText(v.getVerseText());
                    verse.setReferences(v.getReferences());
                    verse.setVersion(v.getVersion());
                    verse.setSubTitle(v.getSubTitle());
                    verse.setFootNote(v.getFootNote());
                    rsvVerses.add(verse);
                }
                n_2.j.runInTx(new VerseSaveTask(2, rsvVerses));
                final ObVersion version = VerseRepository.getVersionByCode("RSV");
                version.setDownloaded(true);
                VerseRepository.saveVersion(version);
            }

            case "SWA" -> {
                final ArrayList<ObSwa> swaVerses = new ArrayList<>();
                for (final ObVerse v : verses) {
                    final ObSwa verse = new ObSwa();
                    verse.setVerseId(v.getVerseId());
                    verse.setBookId(v.getBookId());
                    verse.setChapterNumber(v.getChapterNumber());
                    verse.setVerseNumber(v.getVerseNumber());
                    verse.setVerseText(v.getVerseText());
                    verse.setReferences(v.getReferences());
                    verse.setVersion(v.getVersion());
                    verse.setSubTitle(v.getSubTitle());
                    verse.setFootNote(v.getFootNote());
                    swaVerses.add(verse);
                }
                // SWA and KJV go through VerseSaveAltTask rather than VerseSaveTask; the integer
                // passed to each task is kept exactly as written.
                n_2.j.runInTx(new VerseSaveAltTask(2, swaVerses));
                final ObVersion version = VerseRepository.getVersionByCode("SWA");
                version.setDownloaded(true);
                VerseRepository.saveVersion(version);
            }

            case "KJV" -> {
                final ArrayList<ObKjv> kjvVerses = new ArrayList<>();
                for (final ObVerse v : verses) {
                    final ObKjv verse = new ObKjv();
                    verse.setVerseId(v.getVerseId());
                    verse.setBookId(v.getBookId());
                    verse.setChapterNumber(v.getChapterNumber());
                    verse.setVerseNumber(v.getVerseNumber());
                    verse.setVerseText(v.getVerseText());
                    verse.setReferences(v.getReferences());
                    verse.setVersion(v.getVersion());
                    verse.setSubTitle(v.getSubTitle());
                    verse.setFootNote(v.getFootNote());
                    kjvVerses.add(verse);
                }
                n_2.j.runInTx(new VerseSaveAltTask(0, kjvVerses));
                final ObVersion version = VerseRepository.getVersionByCode("KJV");
                version.setDownloaded(true);
                VerseRepository.saveVersion(version);
            }
        }

    }

    /**
     * Reads extracts/refs.txt line by line into ObRef entities and stores them all in one
     * transaction at the end. If opening or reading the file throws IOException, the exception is
     * swallowed and nothing is stored.
     */
    public static void loadCrossReferences(final Context context) {

        final String refsFilePath = "extracts/refs.txt";
        final File textFile = new File(context.getFilesDir(), refsFilePath);
        BufferedReader reader = null;
        try {

            final ArrayList<ObRef> refs = new ArrayList<>();
            final FileInputStream refsStream = new FileInputStream(textFile);
            reader = new BufferedReader(new InputStreamReader(refsStream));

            String line;
            while ((line = reader.readLine()) != null) {

                final String reference = line.trim();
                // Lines of three characters or fewer after trimming, such as blank lines, are
                // skipped rather than parsed.
                if (reference.length() > 3) {
                    final ObRef ref = new ObRef();
                    // Text before the first ">" must be an integer and becomes the vid; the second
                    // part becomes the refs string. For "12>34 56" the result is vid 12 and refs
                    // "34 56", and anything after a second ">" is dropped.
                    final String[] groups = reference.split(">");
                    final int chapter = Integer.parseInt(groups[0]);
                    ref.setVid(chapter);
                    ref.setRefs(groups[1]);
                    refs.add(ref);
                }

            }

            // The list is written only after the whole file has been read, so an IOException
            // partway through stores none of the lines.
            n_2.j.runInTx(new b_2(14, refs));

        } catch (final IOException ignored) {
        } finally {
            // The reader is closed in finally so the file handle is released whether parsing
            // finished or threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ignored) {
                }
            }

        }

    }

    /**
     * Extracts alts.zip from the files directory into files/extracts/, creating that folder if
     * needed, and deletes the archive once the stream is closed. Extraction stops at the first
     * entry whose canonical path falls outside the extracts folder.
     */
    public static boolean unzipAltsArchive(final BaseActivity activity) {

        File alts;
        ZipInputStream zipInputStream;
        boolean allEntriesExtracted = true;
        try {

            alts = new File(activity.getFilesDir(), "alts.zip");
            final String extractsPath = activity.getFilesDir().getAbsolutePath() + "/extracts/";
            final String zipName = alts.getAbsolutePath();

            String destinationPath = "" + extractsPath;
            final File unzipDirectory = new File(destinationPath);
            if (!unzipDirectory.isDirectory()) {
                unzipDirectory.mkdirs();
            }
            // The separator is appended so the prefix test below needs a real child path. A
            // sibling folder such as "extracts2" shares the text prefix "extracts" but not
            // "extracts/".
            final String extractsCanonicalPath = unzipDirectory.getCanonicalPath() + File.separator;

            final FileInputStream inputStream = new FileInputStream(zipName);
            zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {

                // Stop at entries that would resolve outside the extracts folder
                final File tempFile = new File(extractsPath, zipEntry.getName());
                // Canonical paths resolve ".." segments, so an entry named "../x" resolves to
                // files/x. That path fails the prefix test.
                final boolean secure = tempFile.getCanonicalPath().startsWith(extractsCanonicalPath);

                if (secure) {
                    if (zipEntry.isDirectory()) {
                        final String name = zipEntry.getName();
                        // Directory entries are created with mkdirs so nested levels appear in one
                        // call.
                        final File nestedEntries = new File(extractsPath + name);
                        if (!nestedEntries.isDirectory()) {
                            nestedEntries.mkdirs();
                        }
                    } else {
                        // The file is opened directly, and its parent folders are not created
                        // here. A file inside a subfolder therefore needs a directory entry for
                        // that folder earlier in the archive.
                        final String extractedEntry = extractsPath + zipEntry.getName();
                        final FileOutputStream fileOutputStream = new FileOutputStream(extractedEntry);
                        final BufferedOutputStream bufOutputStream = new BufferedOutputStream(fileOutputStream);
                        final byte[] bytesIn = new byte[1024];
                        int read = 0;
                        while ((read = zipInputStream.read(bytesIn)) != -1) {
                            bufOutputStream.write(bytesIn, 0, read);
                        }
                        // closeEntry ends the current entry so that getNextEntry starts reading at
                        // the following entry's header.
                        zipInputStream.closeEntry();
                        bufOutputStream.close();
                        fileOutputStream.close();
                    }
                } else {
                    // Setting the flag and breaking leaves the rest of the archive unread; entries
                    // written before this point stay on disk.
                    allEntriesExtracted = false;
                    break;
                }

                zipEntry = zipInputStream.getNextEntry();

            }

        } catch (final Exception ignored) {
            return true;
        }

        try {
            zipInputStream.close();
            // The archive is deleted only when closing the stream succeeds.
            alts.delete();
            return true;
        } catch (final Exception ignored) {
            return allEntriesExtracted;
        }

    }

    /**
     * Builds files/alts.zip by writing the chosen raw resources one after another into a single
     * output stream. Because the parts are joined in array order, that order matters for the
     * rebuilt archive to unzip.
     */
    public static void copyRawToAltsZip(final BaseActivity activity, final int version) {

        // The raw parts are written one after another to rebuild the archive
        final int[] rawFiles;
        // Values 1 to 4 each pick two parts; any other value, including 0 or negatives, falls to
        // the default of three parts.
        switch (version) {

            case 1:
                rawFiles = new int[]{R.raw.vstn, R.raw.absn};
                break;
            case 2:
                rawFiles = new int[]{R.raw.akdn, R.raw.lmkd};
                break;
            case 3:
                rawFiles = new int[]{R.raw.prn6, R.raw.loin};
                break;
            case 4:
                rawFiles = new int[]{R.raw.b3gh, R.raw.lknm};
                break;
            default:
                rawFiles = new int[]{R.raw.pnb4, R.raw.c329, R.raw.gtn8};
                break;

        }

        // FileOutputStream without append truncates an existing alts.zip, so each call starts a
        // fresh archive.
        final String copyRawTo = activity.getFilesDir().getAbsolutePath() + "/alts.zip";

        try {

            final OutputStream outputStream = new FileOutputStream(copyRawTo);
            for(final int rawId : rawFiles) {

                final InputStream in = activity.getResources().openRawResource(rawId);
                final byte[] buf = new byte[1024];
                int len;
                // The loop stops when read returns -1 at the end of a resource. A 1024-byte buffer
                // never yields 0, so the "> 0" test ends the copy at the same point.
                while ((len = in.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                // The output is flushed after each part, and the same stream stays open so the
                // next part continues where this one ended.
                outputStream.flush();
                in.close();
            }
            outputStream.close();

        } catch (final IOException ignored) {
        }

    }

    /**
     * Deletes the direct children of files/extracts and leaves the folder itself. File.delete does
     * not remove a non-empty directory, so subfolders that still hold files remain.
     */
    public static void clearExtracts(final BaseActivity activity) {

        final String EXTRACTS_PATH = "extracts";
        final String filesPath = activity.getFilesDir().getAbsolutePath() + "/" + EXTRACTS_PATH + "/";
        final File filesInExtracts = new File(filesPath);
        if (filesInExtracts.isDirectory()) {
            String[] children = filesInExtracts.list();
            if (children != null) {
                for (final String folderItem : children) {
                    final File itemFile = new File(filesInExtracts, folderItem);
                    if (itemFile.exists()) itemFile.delete();
                }
            }
        }

    }

    /**
     * Parses extracts/<code>.xml as delimited lines into ObVerse objects, passes them to
     * importVerses, then deletes the text file. When version is 2, fields are split on "#";
     * otherwise they are split on "=". An IOException is swallowed, and in that case neither the
     * import nor the delete happens.
     */
    public static void loadVerseFile(final BaseActivity activity,
                                     final String versionCode, final int version) {

        final ArrayList<ObVerse> verses = new ArrayList<>();
        BufferedReader reader = null;
        try {

            // Locale.ROOT keeps the file name lowercasing independent of the device language. For
            // example, "KJV" always maps to "kjv.xml".
            final String verseFileShortName = versionCode.toLowerCase(Locale.ROOT);
            final String verseFilePath = "extracts/" + verseFileShortName + ".xml";
            final File textFile = new File(activity.getFilesDir(), verseFilePath);
            final FileInputStream refsStream = new FileInputStream(textFile);
            reader = new BufferedReader(new InputStreamReader(refsStream));

            String line;
            while ((line = reader.readLine()) != null) {
                String rawLine = line.trim();
                // Empty lines are skipped before splitting, so they never reach Integer.parseInt.
                if (rawLine.length() == 0) continue;
                // Files of type 2 are separated by '#' instead of '='
                if (version == 2) rawLine = rawLine.replace("##", "# # ");
                // After the "##" replacement, an empty field between two "#" marks becomes a
                // space, which later trims to "". For "5#1#1#1#text##" the line becomes
                // "5#1#1#1#text# # ", which splits into seven parts, so pericope and notes are
                // both "".
                final String delimiter = version == 2 ? "#" : "=";
                final String[] verseItem = rawLine.split(delimiter);

                // Field order is id, book, chapter, verse, text. Each of the first four must parse
                // as an integer, or parseInt throws NumberFormatException, which the IOException
                // catch does not handle.
                final int id = Integer.parseInt(verseItem[0].trim());
                final int book = Integer.parseInt(verseItem[1].trim());
                final int chapter = Integer.parseInt(verseItem[2].trim());
                final int verse = Integer.parseInt(verseItem[3].trim());
                final String text = verseItem[4].trim();
                // The sixth and seventh fields are optional; when the split yields fewer parts,
                // they default to "".
                final String pericope = verseItem.length > 5 ? verseItem[5].trim() : "";
                final String notes = verseItem.length > 6 ? verseItem[6].trim() : "";

                final ObVerse finalVerse = new ObVerse();
                finalVerse.setVerseId(id);
                finalVerse.setBookId(book);
                finalVerse.setChapterNumber(chapter);
                finalVerse.setVerseNumber(verse);
                finalVerse.setVerseText(text);
                // The stored version string is upper-cased with Locale.ENGLISH. The switch in
                // importVerses still receives versionCode exactly as the caller passed it.
                finalVerse.setVersion(versionCode.toUpperCase(Locale.ENGLISH));
                finalVerse.setFootNote(notes);
                // The footnote is always set, even when empty, but the subtitle is set only for a
                // non-empty pericope, so ObVerse keeps its own default otherwise.
                if (pericope.length() > 0) {
                    finalVerse.setSubTitle(pericope);
                }
                verses.add(finalVerse);
            }
            // The file is deleted only after importVerses returns, so a failure while parsing
            // leaves the file in place for another attempt.
            importVerses(versionCode, verses);
            textFile.delete();

        } catch (final IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ignored) {
                }
            }

        }

    }

    /**
     * Stores a fixed list of ">"-separated reference strings as ObDevotional records. Each string
     * is stored verbatim; this method does not parse or check it.
     */
    public static void loadDevotionals() {

        final String[] votd = new String[]{
                "47>1>7", "47>10>4-5", "47>5>17", "55>1>7",
                "44>1>11", "44>10>43", "44>16>31", "51>3>24",
                "51>3>4", "27>9>9", "5>10>21", "5>20>4",
                "5>31>6", "5>31>8", "5>33>27",
                "5>4>29", "5>8>18", "5>8>5", "49>1>18-19",
                "49>1>7", "49>2>14", "49>2>4-7", "49>3>12",
                "49>3>19", "49>5>8", "49>1>4", "49>5>25-27",
                "2>14>13", "2>15>13", "2>19>5-6", "2>33>14",
                "2>34>24", "26>34>26", "26>34>31", "26>36>26",
                "26>36>9", "48>3>26", "1>12>3", "1>12>7",
                "1>17>7", "1>28>15", "35>3>19", "37>2>4",
                "58>10>36", "58>12>10", "58>13>5", "58>13>6",
                "58>6>10", "58>7>25", "58>9>28", "28>13>14",
                "28>6>3", "46>15>51-52", "46>3>8-9", "46>4>3-5",
                "46>10>13", "46>6>11", "62>1>9", "62>2>23",
                "62>3>2", "62>3>9", "62>5>11-12", "62>5>14-15",
                "62>5>18", "60>1>3-5", "60>2>2-5", "60>2>9",
                "60>3>11-12", "60>3>12", "60>5>10", "60>5>4",
                "9>17>47", "9>2>8-9", "52>4>13-14", "52>4>3",
                "52>3>3", "52>4>16-17", "14>7>14", "47>3>18",
                "47>4>14", "47>5>21", "47>6>18", "47>9>10-11",
                "47>1>10", "47>1>3-4", "47>9>8", "47>12>9",
                "61>1>3", "10>14>14", "10>22>4", "53>1>6-7",
                "55>4>8", "55>1>12", "55>2>13", "23>1>18",
                "23>11>4", "23>12>2", "23>25>8", "23>26>19",
                "23>26>3", "23>30>15", "23>30>21", "23>33>22",
                "23>33>6", "23>35>10", "23>35>4", "23>38>20",
                "23>40>11", "23>40>28", "23>40>29", "23>40>31",
                "23>41>10", "23>41>10", "23>41>13", "23>41>17",
                "23>43>2", "23>43>25", "23>44>22", "23>45>2",
                "23>49>15", "23>49>25", "23>50>7", "23>51>11",
                "23>51>12", "23>51>6", "23>54>10", "23>54>14",
                "23>54>17", "23>54>8", "23>55>7", "23>57>15",
                "23>57>18", "23>57>2", "23>58>11", "23>58>11",
                "23>58>9", "23>59>1", "23>63>16", "23>65>24",
                "59>1>12", "59>1>17", "59>1>5", "59>4>10",
                "59>4>8", "59>5>14-15", "24>15>19", "24>15>20",
                "24>17>10", "24>17>14", "24>20>13", "24>24>7",
                "24>29>11", "24>29>13", "24>30>11", "24>30>17",
                "24>31>13", "24>31>28", "24>31>3-4", "24>31>34",
                "24>31>9", "24>32>40", "24>33>3", "24>33>6",
                "24>33>8", "18>19>25-27", "29>2>29", "29>3>16",
                "43>1>12", "43>10>28", "43>11>25-26", "43>12>26",
                "43>14>12", "43>14>13", "43>14>16-17", "43>14>23",
                "43>14>2-3", "43>14>26", "43>14>27", "43>14>3",
                "43>15>10-11", "43>15>7", "43>16>13", "43>16>22",
                "43>16>24", "43>16>27", "43>16>33", "43>3>16",
                "43>3>18", "43>3>36", "43>5>24", "43>5>25",
                "43>6>35", "43>6>37-39", "43>6>40", "43>6>47",
                "43>7>38-39", "43>8>12", "43>8>34-36", "6>1>9",
                "6>23>14", "3>21>8", "3>26>45", "42>11>9",
                "42>12>12", "42>12>8", "42>21>15", "39>3>17",
                "39>3>6", "41>10>29-30", "41>11>24", "40>10>30-31",
                "40>11>28", "40>11>29", "40>18>19", "40>19>28-29",
                "40>21>22", "40>28>20", "40>5>10", "40>5>4",
                "40>5>7", "40>5>9", "40>6>4", "40>7>7",
                "40>7>8", "40>7>9-11", "33>4>2", "33>7>18-19",
                "33>7>7", "34>1>7", "16>8>10", "4>14>9",
                "4>6>24-26", "50>3>21", "50>1>6", "50>4>19",
                "50>4>6-7", "50>4>9", "20>15>29", "20>16>3",
                "20>16>9", "20>19>17", "20>2>6", "20>3>5-6",
                "19>10>14", "19>100>5", "19>103>12-14", "19>103>17",
                "19>103>3", "19>103>6", "19>107>9", "19>111>5",
                "19>112>5", "19>115>12", "19>115>13", "19>116>15",
                "19>116>6", "19>119>165", "19>119>50", "19>12>7",
                "19>121>2-3", "19>126>5-6", "19>130>3-4", "19>130>7",
                "19>138>7", "19>138>8", "19>142>3", "19>145>14",
                "19>145>18", "19>145>19", "19>147>6", "19>16>11",
                "19>17>15", "19>18>27-28", "19>18>30", "19>23>1",
                "19>23>2", "19>23>3", "19>23>4", "19>23>5",
                "19>23>5", "19>23>6", "19>25>9", "19>27>10",
                "19>27>5", "19>28>7", "19>29>11", "19>3>3",
                "19>30>5", "19>31>19", "19>31>23", "19>32>10",
                "19>32>5-6", "19>32>8", "19>33>18", "19>34>17",
                "19>34>19", "19>34>22", "19>37>10-11", "19>37>28",
                "19>37>34", "19>37>40", "19>4>3", "19>4>8",
                "19>41>1", "19>41>3", "19>46>1", "19>46>7",
                "19>48>14", "19>5>12", "19>50>15", "19>54>4",
                "19>55>18", "19>55>22", "19>57>3", "19>63>8",
                "19>65>2-5", "19>67>7", "19>68>19", "19>68>5",
                "19>68>7", "19>72>13", "19>73>23", "19>73>24",
                "19>73>25-26", "19>84>11", "19>85>12", "19>85>2",
                "19>85>8", "19>86>5", "19>89>21", "19>89>33",
                "19>91>11", "19>91>14", "19>91>4", "19>91>9-10",
                "19>94>12-14", "19>97>11", "19>121>3", "19>145>18",
                "19>55>16-17", "19>55>22", "19>86>1-5", "66>1>6",
                "66>1>9", "66>21>3-4", "45>10>11-13", "45>16>20",
                "45>2>7", "45>4>5", "45>5>1-2", "45>6>20-22",
                "45>6>5", "45>8>1", "45>8>11", "45>8>15",
                "45>8>26-27", "45>8>28", "45>8>32", "45>8>38-39",
                "45>9>16", "38>13>9", "38>2>10", "38>8>13",
                "36>3>17", "23>42>16", "23>43>1"
        };

        // The day number starts at 1 and follows array order, so the first string is day 1, the
        // second day 2, and so on. A duplicated string gets a separate day.
        final ArrayList<ObDevotional> devotionals = new ArrayList<>();
        int counter = 1;
        for (final String verseRef : votd) {
            final ObDevotional votdOb = new ObDevotional();
            votdOb.setVerseOfTheDay(verseRef);
            votdOb.setDevotionalDay(counter);
            devotionals.add(votdOb);
            counter++;
        }
        final BoxStore store = n_2.j;
        // All records go to the store in one runInTx call through DevotionalSaveTask, which is
        // also given the store itself.
        store.runInTx(new DevotionalSaveTask(store, devotionals, 2));

    }

    /**
     * Creates 365 ObPlan records, one per day, each covering a numeric range that starts where the
     * previous day's range ended. The label joins the titles returned by
     * VerseRepository.findAudioTrack for the range's start and end. Any exception, including one
     * thrown during lookups, is swallowed, and then no plans are saved.
     */
    public static void createReadingPlans() {
        try {

            final ArrayList<ObPlan> plans = new ArrayList<>();
            int startPoint = 1;
            // The loop runs for i = 1 through 365, so the day numbers are 1 to 365.
            for (int i = 1; i < 366; i++) {
                final ObPlan plan = new ObPlan();
                plan.setDay(i);
                plan.setComplete(false);
                plan.setStart(startPoint);
                // The title is looked up before startPoint moves, so the label's first half
                // belongs to the range start.
                String planLabel = VerseRepository.findAudioTrack(startPoint).getTitle();
                // Days 1 to 286 advance by 85 and later days by 86. Day 1 covers 1 to 86, and day
                // 286 ends at 1 + 286 × 85 = 24311. Day 364 ends at 24311 + 78 × 86 = 31019, and
                // day 365 would reach 31105, so the cap of 31102 applies only on that last day.
                if (i > 286) {
                    startPoint += 86;
                    if (startPoint > 31102) startPoint = 31102;
                } else startPoint += 85;
                planLabel += " - " + VerseRepository.findAudioTrack(startPoint).getTitle();
                // The end written here becomes the next day's start, so neighbouring days share
                // one boundary value.
                plan.setEnd(startPoint);
                plan.setDetails(planLabel);
                plans.add(plan);
            }
            final BoxStore store = n_2.j;
            // The plans are saved in a single runInTx call through PlanSaveTask only after all 365
            // are built, so a failed lookup on any day stores none of them.
            store.runInTx(new PlanSaveTask(store, plans, 1));

        } catch (Exception ignored) {}

    }


}
