/*
 * Copies a stored generic verse, field by field, into a plain verse object. Deletes a whole
 * version from the generic verse box with one query.
 */
package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.VerseEntity;

import io.objectbox.query.QueryBuilder;

/**
 * Turns the generic ObVerse rows, which hold every version without an entity of its own, into
 * VerseRef objects, and clears such a version's rows.
 */
public final class VerseMapper {

    public static VerseRef toVerseRef(ObVerse verse) {
        VerseRef verseRef = new VerseRef();
        // Id is copied too, so the result keeps the row's database id.
        verseRef.Id = verse.Id;
        verseRef.setVerseId(verse.getVerseId());
        verseRef.setBookId(verse.getBookId());
        verseRef.setChapterNumber(verse.getChapterNumber());
        verseRef.setVerseNumber(verse.getVerseNumber());
        verseRef.setVerseText(verse.getVerseText());
        verseRef.setSubTitle(verse.getSubTitle());
        verseRef.setFootNote(verse.getFootNote());
        verseRef.setReferences(verse.getReferences());
        verseRef.setVersion(verse.getVersion());
        return verseRef;
    }

    /**
     * The generic-version branch of VerseRepository.loadVersionData: removes the rows of that
     * version, so its verses can be written afresh.
     */
    public static void downloadVersion(String versionCode) {
        QueryBuilder<ObVerse> queryBuilder = n_2.j.boxFor(ObVerse.class).query();
        // The match is case-sensitive, so "kam" would not remove rows saved as "KAM".
        queryBuilder.equal(VerseEntity.version, versionCode, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // remove deletes every matching row in one call; n_2.j must already be open.
        queryBuilder.build().remove();
    }
}
