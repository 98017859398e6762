/*
 * Gathers the app's shared helpers in one class. Most of them are companion functions that query,
 * page or save highlights, favorites, notes, bookmarks, notifications and activations through the
 * object store at n_2.j. Others work out paid and ad time from SharedPreferences, rewrite note and
 * highlight HTML between color schemes, encode and decode note text, build codec strings and
 * convert color components. The companion also caches reflective handles for Bundle.putIBinder,
 * View.setFrame and View.mViewFlags. Each handle is looked up on first use and reused afterwards.
 * An instance converts a one-character response body, creates empty TreeMaps, and merges
 * downloaded notifications into the store through the k6.p_2 method a.
 */
package app.bible.util

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.activity.n_2
import androidx.appcompat.widget.WithHint
import com.obsavan.mbivilia.R
import com.obsavan.mbivilia.user_models.AppSettings
import com.obsavan.mbivilia.user_models.ObActivationV3
import com.obsavan.mbivilia.user_models.ObActivationV3Info
import com.obsavan.mbivilia.user_models.ObBookmark
import com.obsavan.mbivilia.user_models.ObBookmarkEntityInfo
import com.obsavan.mbivilia.user_models.ObDevotional
import com.obsavan.mbivilia.user_models.ObDevotionalEntityInfo
import com.obsavan.mbivilia.user_models.ObHighlight
import com.obsavan.mbivilia.user_models.ObHighlightEntityInfo
import com.obsavan.mbivilia.user_models.ObNewFavorite
import com.obsavan.mbivilia.user_models.ObNewFavoriteEntityInfo
import com.obsavan.mbivilia.user_models.ObNotesItem
import com.obsavan.mbivilia.user_models.ObNotesItemEntityInfo
import com.obsavan.mbivilia.user_models.ObNotification
import com.obsavan.mbivilia.user_models.ObNotificationEntityInfo
import retrofit2.Converter
import com.google.gson.internal.ObjectConstructor
import okhttp3.ResponseBody
import io.objectbox.query.QueryBuilder.StringOrder
import com.google.android.exoplayer2.util.Util
import app.migration.HighlightRecord
import app.migration.NoteRecord
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

/**
 * Instances carry no fields of their own. Every cached handle and flag lives in the companion, so
 * all instances share the reflection state used by setViewFrame and setViewVisibility.
 */
open class AppUtils() : Converter<ResponseBody, Char>, ObjectConstructor<Any>, k6.p_2 {

    companion object {
        /**
         * Set on the first putBinderCompat call below API 18. A failed lookup leaves it null, and
         * with no resolved flag the lookup is tried again on every later call.
         */
        @JvmField
        var putBinderMethod: Method? = null

        /**
         * Filled by setViewFrame the first time it runs. It stays null if View has no such
         * declared method, and because setFrameResolved is then set anyway, the lookup is never
         * repeated.
         */
        @JvmField
        var setFrameMethod: Method? = null

        /**
         * Turns true after the first lookup attempt, whether or not it succeeded, so a missing
         * method costs one reflective search in total.
         */
        @JvmField
        var setFrameResolved: Boolean = false

        /**
         * Handle to View's private mViewFlags. setViewVisibility reads and writes the int through
         * it, so it is null until that method first runs or when the field is absent.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Same one-shot rule as setFrameResolved, but for the mViewFlags lookup.
         */
        @JvmField
        var viewFlagsResolved: Boolean = false

        /**
         * INSTANCE, DEFAULT and SHARED are three separate objects. Since the class holds no
         * instance state they behave alike, but identity comparisons between them are false.
         */
        @JvmField
        val INSTANCE = AppUtils()

        /**
         * Each row is multiplied by an [X, Y, Z] column to give one of the three CAM16 RGB
         * responses.
         */
        @JvmField
        val XYZ_TO_CAM16RGB = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
        )

        /**
         * Paired with XYZ_TO_CAM16RGB for the reverse direction; each row times an [R, G, B]
         * response column gives X, Y or Z.
         */
        @JvmField
        val CAM16RGB_TO_XYZ = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )

        /**
         * Scaled so that Y is 100, which matches the 0..100 range that linearized and
         * computeLuminance produce.
         */
        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Rows multiply linear RGB from linearized. The middle row holds the luminance weights, so
         * white (255, 255, 255) linearizes to 100 per channel and gives Y = 0.2126·100 +
         * 0.7152·100 + 0.0722·100 = 100.
         */
        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
        )

        @JvmField
        val DEFAULT = AppUtils()

        /**
         * A TypedArray obtained with one of these attribute arrays is indexed by position in the
         * array. Reordering the entries therefore changes which index holds which attribute.
         */
        @JvmField
        val ANIMATED_STATE_LIST_ATTRS = intArrayOf(
            android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
            android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration,
        )

        /**
         * Position 0 is the item id and position 1 the drawable, for lookups by index.
         */
        @JvmField
        val ITEM_ATTRS = intArrayOf(android.R.attr.id, android.R.attr.drawable)

        /**
         * Index order is drawable, toId, fromId, reversible; readers rely on these positions.
         */
        @JvmField
        val TRANSITION_ATTRS = intArrayOf(
            android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
            android.R.attr.reversible,
        )

        /**
         * The four-byte start code that separates NAL units in H.264 and H.265 byte streams.
         */
        @JvmField
        val NAL_START_CODE = byteArrayOf(0, 0, 0, 1)

        /**
         * Indexed directly by profileSpace in hevcCodecString, so only 0 to 3 are valid. Index 0
         * adds no letter and 1 adds "A".
         */
        @JvmField
        val HEVC_PROFILE_SPACES = arrayOf("", "A", "B", "C")

        @JvmField
        val SHARED = AppUtils()

        /**
         * Positions 0, 1 and 2 hold name, id and tag for index-based reads.
         */
        @JvmField
        val FRAGMENT_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        /**
         * The same lookup without the id, so tag moves to index 1.
         */
        @JvmField
        val FRAGMENT_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)

        /**
         * Returned by toArray(collection) for an empty collection. Every such call hands back this
         * one zero-length instance.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)

        /**
         * Get the highlights of a version whose verse ids lie in a range
         *
         * @param version  The bible version
         * @param fromVerse   The lowest verse id
         * @param toVerse   The highest verse id
         * @return     The list of highlights
         */
        @JvmStatic
        fun findHighlightsByVerse(version: String, fromVerse: Int, toVerse: Int): List<ObHighlight> {
            // between is inclusive at both ends, so fromVerse 5 and toVerse 7 match verse ids 5, 6
            // and 7. Rows with a null verseText are dropped, the version is compared ignoring
            // case, and order flag 0 sorts by Id ascending.
            val query = n_2.j.boxFor(ObHighlight::class.java).query()
            query.between(ObHighlightEntityInfo.verseId, fromVerse.toLong(), toVerse.toLong())
            query.notNull(ObHighlightEntityInfo.verseText)
            query.equal(ObHighlightEntityInfo.version, version, StringOrder.CASE_INSENSITIVE)
            return query.order(ObHighlightEntityInfo.Id, 0).build().find()
        }

        /**
         * Copies a collection into [array], or into a new array of the same component type
         * when [array] is too small.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            // Follows the collection toArray contract. If the given array is big enough it is
            // filled and a null is placed after the last element; otherwise a new array of the
            // same component type is made. The loop also copes with a collection whose iterator
            // yields more or fewer elements than size reported. For example, a length-5 array and
            // three elements gives slots 0..2 filled, slot 3 null, and the same array back.
            var result = array
            val size = collection.size
            var index = 0
            // For an empty collection only slot 0 is cleared, when it exists, and the caller's
            // array is returned.
            if (size == 0) {
                if (result.isNotEmpty()) {
                    result[0] = null
                }
            } else {
                val iterator = collection.iterator()
                // A reported size above zero with an iterator that is already empty falls through
                // to the slot-0 clearing below.
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var target: Array<Any?> = if (size <= result.size) {
                        result
                    } else {
                        // The new array keeps the caller's component type, so a String array
                        // passed in still yields a String array.
                        java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        target[index] = iterator.next()
                        // The target is full. If the iterator still has elements, because the
                        // collection grew while being read, the array is enlarged and filling goes
                        // on.
                        if (next >= target.size) {
                            if (!iterator.hasNext()) {
                                result = target
                                return result
                            }
                            // Grows by about half: next 4 gives (13) ushr 1 = 6. If the arithmetic
                            // wraps so that newSize is not larger, it is capped at 2147483645, and
                            // OutOfMemoryError is thrown once even that is reached.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            target = Arrays.copyOf(target, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ran out before the array filled. The caller's own array
                            // gets a null end marker at the next slot. A freshly made array is cut
                            // down to the count written, so size 3 with only 2 elements read
                            // returns a length-2 copy.
                            if (target === result) {
                                result[next] = null
                                return result
                            }
                            result = Arrays.copyOf(target, next)
                            return result
                        }
                        index = next
                    }
                }
                if (result.isNotEmpty()) {
                    result[0] = null
                }
            }
            return result
        }

        /**
         * A page of 30 devotionals for the list screen
         * @param day highest day included, newest first
         * @param offset
         * @return DEVOTIONALS
         */
        @JvmStatic
        fun devotionalsForDay(day: Int, offset: Int): List<ObDevotional> {
            // Filters day at or below the given one and sorts descending (flag 1), so the newest
            // day comes first. find(offset, 30) skips offset rows and returns at most 30; offset
            // 30 yields rows 31 to 60.
            val query = n_2.j.boxFor(ObDevotional::class.java).query()
            val devotionalDay = ObDevotionalEntityInfo.devotionalDay
            query.lessOrEqual(devotionalDay, day.toLong())
            query.order(devotionalDay, 1)
            val list = query.build().find(offset.toLong(), 30L)
            // An empty result is replaced by a new ArrayList, so callers always get a list they
            // can inspect without a null check.
            return if (list.size > 0) {
                list
            } else {
                ArrayList<ObDevotional>()
            }
        }

        /**
         * Get a list of favorite verse integers
         *
         * @return verse numbers of all favorites
         */
        @JvmStatic
        fun favoriteVerseNumbers(): ArrayList<Int> {
            // Only rows flagged favorite are read, in ascending verseNum order. Two rows with the
            // same verseNum both appear in the result.
            val query = n_2.j.boxFor(ObNewFavorite::class.java).query()
            query.equal(ObNewFavoriteEntityInfo.favorite, true)
            val favorites = query.order(ObNewFavoriteEntityInfo.verseNum, 0).build().find()
            val favoriteList = ArrayList<Int>()
            @Suppress("UNCHECKED_CAST")
            for (obNewFavorite in favorites as List<ObNewFavorite>) {
                favoriteList.add(obNewFavorite.verseNum)
            }
            return favoriteList
        }

        /**
         * Find the favorite for a verse number
         *
         * @param verse
         * @return the stored favorite, or a new one if there is none
         */
        @JvmStatic
        fun findFavoriteByVerse(verse: Int): ObNewFavorite {
            // If several rows share the verse number, the first one found is returned. With none,
            // a fresh ObNewFavorite is returned that is not in the store until the caller puts it.
            val favorites = n_2.j.boxFor(ObNewFavorite::class.java).query()
                .equal(ObNewFavoriteEntityInfo.verseNum, verse.toLong())
                .build().find()
            return if (favorites.size > 0) {
                favorites[0] as ObNewFavorite
            } else {
                ObNewFavorite()
            }
        }

        /**
         * @return a page of 30 favorites for display on a screen, ordered by [order]
         */
        @JvmStatic
        fun queryFavorites(offset: Int, order: Int): List<ObNewFavorite> {
            // The Id not-equal-0 condition keeps unsaved placeholders out. Order codes: 0 newest
            // Id first, 1 verse ascending, 2 verse descending, 3 oldest Id first, and any other
            // value sorts by color ascending. The page size is 30 starting at offset.
            val query = n_2.j.boxFor(ObNewFavorite::class.java).query()
            query.notEqual(ObNewFavoriteEntityInfo.Id, 0L)
            query.equal(ObNewFavoriteEntityInfo.favorite, true)
            when (order) {
                0 -> query.order(ObNewFavoriteEntityInfo.Id, 1)
                1 -> query.order(ObNewFavoriteEntityInfo.verseNum, 0)
                2 -> query.order(ObNewFavoriteEntityInfo.verseNum, 1)
                3 -> query.order(ObNewFavoriteEntityInfo.Id, 0)
                else -> query.order(ObNewFavoriteEntityInfo.color, 0)
            }
            return query.build().find(offset.toLong(), 30L)
        }

        /**
         * Find the highlight matching the hid supplied
         *
         * @param hid
         * @return the stored highlight, or a new one if there is none
         */
        @JvmStatic
        fun findHighlightByHid(hid: String): ObHighlight {
            // The hid is matched ignoring case, and the first match wins when there are several. A
            // miss returns a new, unsaved ObHighlight.
            val query = n_2.j.boxFor(ObHighlight::class.java).query()
            query.equal(ObHighlightEntityInfo.hid, hid, StringOrder.CASE_INSENSITIVE)
            val highs = query.build().find()
            return if (highs.size > 0) {
                highs[0] as ObHighlight
            } else {
                ObHighlight()
            }
        }

        /**
         * @return hids for all highlights in db
         */
        @JvmStatic
        fun highlightHids(): ArrayList<String> {
            // Only highlights with verse text are listed, in ascending Id order, so the result
            // lines up with findHighlightsByVerse's filtering.
            val box = n_2.j.boxFor(ObHighlight::class.java)
            val hidsList = ArrayList<String>()
            val query = box.query()
            query.notNull(ObHighlightEntityInfo.verseText)
            query.order(ObHighlightEntityInfo.Id, 0)
            @Suppress("UNCHECKED_CAST")
            for (o in query.build().find() as List<ObHighlight>) {
                hidsList.add(o.hid)
            }
            return hidsList
        }

        /**
         * Formats the stored billing date, or now when it has passed.
         */
        @JvmStatic
        fun billingDate(context: Context): String {
            // BILLING_DATE is kept as epoch milliseconds in text form. An unset or empty value
            // means now, and a value that is not a number makes toLong throw
            // NumberFormatException.
            val settings = context.getSharedPreferences("themesdata", Context.MODE_PRIVATE)
            val currentTimeMillis = System.currentTimeMillis()
            val billing = settings.getString("BILLING_DATE", "" + currentTimeMillis)!!
            val billingMillis = (if (billing == "") "" + currentTimeMillis else billing).toLong()
            val calendar = Calendar.getInstance()
            // A billing time already in the past is shown as the current time instead. The hh
            // pattern is the 12-hour hour, so 14:05 prints as 02:05.
            calendar.timeInMillis = if (billingMillis - System.currentTimeMillis() < 0L) {
                System.currentTimeMillis()
            } else {
                billingMillis
            }
            return SimpleDateFormat("dd-MM-yyyy hh:mm", Locale.getDefault()).format(calendar.time)
        }

        /**
         * Find the note with the id supplied
         *
         * @param noteID
         * @return the note, or null
         */
        @JvmStatic
        fun findNoteById(noteID: Long): ObNotesItem? {
            // The store's get returns null when no object has that id, which is why the result is
            // nullable.
            return n_2.j.boxFor(ObNotesItem::class.java).get(noteID) as ObNotesItem?
        }

        /**
         * Find the note matching the code supplied
         *
         * @param noteCode
         * @return the stored note, or a new one if there is none
         */
        @JvmStatic
        fun findNoteByCode(noteCode: String): ObNotesItem {
            // Matching ignores case and the first match wins. A miss gives a new ObNotesItem, so
            // callers test its fields to tell whether anything was found.
            val query = n_2.j.boxFor(ObNotesItem::class.java).query()
            query.equal(ObNotesItemEntityInfo.noteCode, noteCode, StringOrder.CASE_INSENSITIVE)
            val notes = query.build().find()
            return if (notes.size > 0) {
                notes[0] as ObNotesItem
            } else {
                ObNotesItem()
            }
        }

        /**
         * Counts saved notes whose noteState is not 1. expiredTrashedNoteIds treats state 1 as
         * trashed, so this counts the notes that are not in the trash.
         */
        @JvmStatic
        fun countActiveNotes(): Long {
            val query = n_2.j.boxFor(ObNotesItem::class.java).query()
            query.notEqual(ObNotesItemEntityInfo.Id, 0L)
            query.notEqual(ObNotesItemEntityInfo.noteState, 1L)
            return query.build().count()
        }

        /**
         * @return non-empty note codes for all notes in db
         */
        @JvmStatic
        fun noteCodes(): ArrayList<String> {
            // Reads every note rather than running a query, so the cost grows with the whole notes
            // table.
            val vNotes = n_2.j.boxFor(ObNotesItem::class.java).all
            val notesList = ArrayList<String>()
            @Suppress("UNCHECKED_CAST")
            for (o in vNotes as ArrayList<ObNotesItem>) {
                if (!o.noteCode.equals("")) {
                    notesList.add(o.noteCode)
                }
            }
            return notesList
        }

        /**
         * @return ids of notes with noteState 1 trashed more than 30 days ago
         */
        @JvmStatic
        fun expiredTrashedNoteIds(): ArrayList<Long> {
            // Only notes in state 1 are examined. 2592000000 ms is 30 × 24 × 60 × 60 × 1000, that
            // is 30 days. dateTrashed is stored as text and parsed with toLong, so a non-numeric
            // value throws.
            val box = n_2.j.boxFor(ObNotesItem::class.java)
            val notesList = ArrayList<Long>()
            val trashedNotes = box.query().equal(ObNotesItemEntityInfo.noteState, 1L).build().find()
            val now = System.currentTimeMillis()
            @Suppress("UNCHECKED_CAST")
            for (note in trashedNotes as List<ObNotesItem>) {
                if (now - note.dateTrashed.toLong() > 2592000000L) {
                    notesList.add(note.Id)
                }
            }
            return notesList
        }

        /**
         * Find an unread notification for the target supplied
         *
         * @param target
         * @return the notification, or a new one if there is none
         */
        @JvmStatic
        fun findNotification(target: Int): ObNotification {
            // Keeps notifications that are unread, whose lastShowDate is still ahead and whose
            // startDate has passed. The caller's target maps to stored values: 1 becomes 2, 2
            // becomes 3, and anything else becomes 1.
            val now = System.currentTimeMillis()
            val query = n_2.j.boxFor(ObNotification::class.java).query()
            query.equal(ObNotificationEntityInfo.read, false)
            query.greater(ObNotificationEntityInfo.lastShowDate, now)
            query.less(ObNotificationEntityInfo.startDate, now)
            if (target == 1) {
                query.equal(ObNotificationEntityInfo.target, 2L)
            } else if (target == 2) {
                query.equal(ObNotificationEntityInfo.target, 3L)
            } else {
                query.equal(ObNotificationEntityInfo.target, 1L)
            }
            // or() joins only the target condition just before it with the target-0 condition
            // after it. The result is the earlier filters AND (mapped target OR target 0), so
            // target 0 marks notifications shown everywhere.
            query.or()
            val notes = query.equal(ObNotificationEntityInfo.target, 0L).build().find()
            return if (notes.size > 0) {
                notes[0] as ObNotification
            } else {
                ObNotification()
            }
        }

        /**
         * Gets user subscription info
         *
         * @return activations with activationStatus 0
         */
        @JvmStatic
        fun activations(): List<ObActivationV3> {
            // Only activations with activationStatus 0 are returned, in the store's default order.
            return n_2.j.boxFor(ObActivationV3::class.java).query()
                .equal(ObActivationV3Info.activationStatus, 0L)
                .build().find()
        }

        /**
         * return a page of 30 highlights.
         *
         * @param offset
         * @param order
         * @param version a bible version, or "All"
         * @return a list of highlights
         */
        @JvmStatic
        fun highlightsForVersion(
            offset: Long,
            order: Int,
            version: String,
        ): List<ObHighlight> {
            // "All" is compared exactly, with its case. In that branch the Id > 0 condition stands
            // in as a filter matching every saved row. Order codes: 1 verse ascending, 2 verse
            // descending, 0 and 4 version ascending, anything else newest Id first.
            val query = n_2.j.boxFor(ObHighlight::class.java).query()
            query.notNull(ObHighlightEntityInfo.verseText)
            if (version != "All") {
                query.equal(ObHighlightEntityInfo.version, version, StringOrder.CASE_INSENSITIVE)
            } else {
                query.greater(ObHighlightEntityInfo.Id, 0L)
            }
            when (order) {
                1 -> query.order(ObHighlightEntityInfo.verseId, 0)
                2 -> query.order(ObHighlightEntityInfo.verseId, 1)
                0, 4 -> query.order(ObHighlightEntityInfo.version, 0)
                else -> query.order(ObHighlightEntityInfo.Id, 1)
            }
            return query.build().find(offset, 30L)
        }

        /**
         * Save or Update an Activation
         *
         * @param activation
         */
        @JvmStatic
        fun saveActivation(activation: ObActivationV3) {
            // put inserts when the entity's id is 0 and replaces the stored row otherwise, so the
            // same call serves both new and existing activations.
            n_2.j.boxFor(ObActivationV3::class.java).put(activation)
        }

        /**
         * @return ids of bookmarks not synced
         */
        @JvmStatic
        fun unsyncedBookmarkIds(): ArrayList<Int> {
            // Collects the bookmarkId field, not the store Id, for bookmarks not yet synced, in
            // ascending Id order.
            val query = n_2.j.boxFor(ObBookmark::class.java).query()
            query.equal(ObBookmarkEntityInfo.synced, false)
            val bookmarksList = query.order(ObBookmarkEntityInfo.Id, 0).build().find()
            val returnList = ArrayList<Int>()
            @Suppress("UNCHECKED_CAST")
            for (bookmark in bookmarksList as List<ObBookmark>) {
                returnList.add(bookmark.bookmarkId)
            }
            return returnList
        }

        /**
         * delete the favorites supplied
         *
         * @param toDeleteIds
         */
        @JvmStatic
        fun removeFavorites(toDeleteIds: Collection<ObNewFavorite>) {
            // Writes the supplied favorites back with one put. Whatever state the caller set on
            // them before this call is what gets stored.
            n_2.j.boxFor(ObNewFavorite::class.java).put(toDeleteIds)
        }

        /**
         * @return verse numbers of favorites not synced
         */
        @JvmStatic
        fun unsyncedFavoriteVerses(): ArrayList<Int> {
            // Filters only on synced, so favorites whose favorite flag is false are included as
            // well.
            val query = n_2.j.boxFor(ObNewFavorite::class.java).query()
            query.equal(ObNewFavoriteEntityInfo.synced, false)
            val favoritesList = query.order(ObNewFavoriteEntityInfo.Id, 0).build().find()
            val returnList = ArrayList<Int>()
            @Suppress("UNCHECKED_CAST")
            for (favorite in favoritesList as List<ObNewFavorite>) {
                returnList.add(favorite.verseNum)
            }
            return returnList
        }

        /**
         * Append a text fragment to a note.
         *
         * @param textNoteId
         * @param noteText
         */
        @JvmStatic
        fun appendNoteBody(textNoteId: Long, noteText: String?) {
            val box = n_2.j.boxFor(ObNotesItem::class.java)
            val note = box.get(textNoteId) as ObNotesItem?
            if (note != null) {
                // The whole body, including earlier text, has curly quotes replaced by the HTML
                // entities &#34; and &#39;. A null noteText is appended as the text "null" by
                // string concatenation.
                note.noteBody =
                    (note.noteBody + noteText).replace("\u201d", "&#34;")
                        .replace("\u201c", "&#34;")
                        .replace("\u2019", "&#39;")
                        .replace("\u2018", "&#39;")
                // The modified time is saved as a millisecond string, which is the value
                // notesToSync sorts on.
                note.noteDateModified = "" + System.currentTimeMillis()
                box.put(note)
            }
        }

        /**
         * return list of ids of highlights NOT synced
         *
         * @return list of unsync'ed highlight ids
         */
        @JvmStatic
        fun unsyncedHighlightIds(): ArrayList<Long> {
            // Unlike the bookmark and favorite variants, this returns the store Id of each
            // unsynced highlight.
            val query = n_2.j.boxFor(ObHighlight::class.java).query()
            query.equal(ObHighlightEntityInfo.synced, false)
            val highlightsList = query.order(ObHighlightEntityInfo.Id, 0).build().find()
            val returnList = ArrayList<Long>()
            @Suppress("UNCHECKED_CAST")
            for (highlight in highlightsList as List<ObHighlight>) {
                returnList.add(highlight.Id)
            }
            return returnList
        }

        /**
         * delete the notes supplied
         *
         * @param toDeleteIds
         */
        @JvmStatic
        fun removeNotes(toDeleteIds: Collection<ObNotesItem>) {
            // Stores the supplied notes with a single put, carrying whatever state the caller gave
            // them.
            n_2.j.boxFor(ObNotesItem::class.java).put(toDeleteIds)
        }

        /**
         * @return ids of non-synced notes
         */
        @JvmStatic
        fun unsyncedNoteIds(): ArrayList<Long> {
            // No noteState filter is applied, so trashed notes that are unsynced are listed too.
            val box = n_2.j.boxFor(ObNotesItem::class.java)
            val notList = ArrayList<Long>()
            val query = box.query()
            query.equal(ObNotesItemEntityInfo.synced, false)
            @Suppress("UNCHECKED_CAST")
            for (o in query.build().find() as List<ObNotesItem>) {
                notList.add(o.Id)
            }
            return notList
        }

        /**
         * @return the SHOW_AD preference, true when unset
         */
        @JvmStatic
        fun checkContains(context: Context): Boolean {
            // Reads from the "AppValues" file, unlike the billing helpers, which use "themesdata".
            val appValues = context.getSharedPreferences("AppValues", Context.MODE_PRIVATE)
            return appValues.getBoolean("SHOW_AD", true)
        }

        /**
         * Check if we are premium by status or by the time left
         *
         * @param context
         * @return true if premium user
         */
        @JvmStatic
        fun isPremium(context: Context): Boolean {
            // The key comes from the prefs_status string resource, and FREE is assumed when it is
            // unset.
            val settings = context.getSharedPreferences(
                "themesdata",
                Context.MODE_PRIVATE,
            )
            val status = settings.getString(
                context.resources.getString(
                    R.string.prefs_status,
                ),
                "FREE",
            )
            // The comparison ignores case, so "premium" also counts. Any other status falls back
            // to checking whether some paid time is still left.
            if (status!!.uppercase(Locale.getDefault()) == "PREMIUM") {
                return true
            }
            return remainingPaidTime(context) > 0L
        }

        /**
         * generate note code to identify a note
         *
         * @return specific string identifier
         */
        @JvmStatic
        fun generateNoteCode(): String {
            // Builds a code from letterAt characters for the year offset from 2020, the zero-based
            // month, the day of month and the hour, then two-digit seconds and three-digit
            // milliseconds. letterAt accepts 0 to 34, which covers every month, day and hour
            // value. For example, year offset 4, month index 2, day 15, hour 9, second 7 and
            // millisecond 123 give "ECPJ07122".
            val calendar = Calendar.getInstance()

            // get date elements and convert to letters
            val year = letterAt(
                calendar[Calendar.YEAR] - 2020,
            )
            val month = letterAt(
                calendar[Calendar.MONTH],
            )
            val date = letterAt(
                calendar[Calendar.DATE],
            )
            val hour = letterAt(
                calendar[Calendar.HOUR_OF_DAY],
            )
            val second = calendar[Calendar.SECOND]
            val seconds = if (second > 9) second.toString() else "0" + second
            // Milliseconds are reduced by one when above zero, giving 0 to 998. They are then
            // padded to three digits, so 7 becomes 6 and is written "006".
            var ms = calendar[Calendar.MILLISECOND]
            if (ms > 0) {
                ms -= 1
            } else {
                ms = 0
            }
            //make 3digit numeric at end/unique
            val sMS: String = if (ms >= 100) ms.toString() else if (ms >= 10) "0$ms" else "00$ms"
            return year + month + date + hour + seconds + sMS
        }

        /**
         * Get the time remaining for ads billing
         *
         * @param context
         * @return remaining bill time in milliseconds
         */
        @JvmStatic
        fun adBillRemaining(context: Context): Long {
            // AD_BILL holds the ad billing end time as epoch milliseconds in text form. An unset
            // or empty value counts as now, which yields 0.
            val bills = context.getSharedPreferences(
                "themesdata",
                Context.MODE_PRIVATE,
            )
            val currentTimeMillis = System.currentTimeMillis()
            var adBill = bills.getString(
                "AD_BILL",
                "" + currentTimeMillis,
            )
            if (adBill!!.isEmpty()) {
                adBill = "" + currentTimeMillis
            }
            val payOff = adBill.toLong()
            val timeLeft = payOff - System.currentTimeMillis()
            return if (timeLeft < 0L) 0L else timeLeft
        }

        /**
         * Get a page of 30 notes with bodies reduced to plain text of at most 80 characters
         *
         * @param offset
         * @return the notes
         */
        @JvmStatic
        fun notesToSync(offset: Int): ArrayList<ObNotesItem> {
            // Returns a page of at most 30 notes that are not trashed, ordered by noteDateModified
            // descending. That value is text, so ordering follows string comparison, which matches
            // numeric order while all millisecond strings have the same length.
            val query = n_2.j.boxFor(ObNotesItem::class.java).query()
            query.notEqual(ObNotesItemEntityInfo.Id, 0L)
            query.notEqual(ObNotesItemEntityInfo.noteState, 1L)
            query.order(ObNotesItemEntityInfo.noteDateModified, 1)
            val notes = query.build().find(offset.toLong(), 30L)
            return notePreviews(notes)
        }

        /**
         * The notes with bodies reduced to plain text of at most 80 characters, as the notes list
         * shows them
         */
        @JvmStatic
        fun notePreviews(notes: List<*>): ArrayList<ObNotesItem> {
            // The note objects passed in have their noteBody replaced in place. Putting them back
            // into the store afterwards would save the shortened preview as the body.
            val returnList = ArrayList<ObNotesItem>()
            @Suppress("UNCHECKED_CAST")
            for (obNote in notes as List<ObNotesItem>) {
                val source = obNote.noteBody
                // The two-argument fromHtml exists only from API 24; flag 0 is the legacy mode,
                // matching the one-argument call used below it.
                val result = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(source, 0)
                } else {
                    Html.fromHtml(source)
                }
                // Trimming with it <= ' ' strips spaces and control characters at both ends, as
                // Java's trim does.
                val strippedText: String = result.toString().trim { it <= ' ' }
                var correctText = strippedText
                // Replacement is repeated until nothing changes, because one pass over "    "
                // (four spaces) leaves "  ". Each run therefore ends as a single space, and each
                // run of blank lines as a single newline.
                while (correctText.contains("  ")) {
                    correctText = correctText.replace("  ", " ")
                }
                while (correctText.contains("\n\n")) {
                    correctText = correctText.replace("\n\n", "\n")
                }
                while (correctText.contains("\r\r")) {
                    correctText = correctText.replace("\r\r", "\n")
                }
                // Previews longer than 80 characters keep the first 80 followed by "...", so a
                // 100-character text becomes 83 characters.
                if (correctText.length > 80) {
                    correctText = correctText.substring(0, 80) + "..."
                }
                obNote.noteBody = correctText
                returnList.add(obNote)
            }
            return returnList
        }

        /**
         * Get the largest remaining paid time of premium, billing and ad billing
         *
         * @param context
         * @return remaining time in milliseconds
         */
        @JvmStatic
        fun remainingPaidTime(context: Context): Long {
            // Takes three end times and returns the largest time left among them, with anything
            // already past counted as 0. For example, premium ending in 2 days, billing already
            // past and ads ending in 5 days returns 5 days in milliseconds.
            val sp = context.getSharedPreferences(
                "AppValues",
                Context.MODE_PRIVATE,
            )
            val paySettings = context
                .getSharedPreferences("themesdata", Context.MODE_PRIVATE)

            // premium end time
            val payOffValue = sp.getString(
                context.resources.getString(
                    R.string.prefs_pay_start,
                ),
                AppSettings().payStart,
            )
            // The default is AppSettings().payStart, and toLong throws if either the stored or the
            // default value is not numeric.
            val payOff = payOffValue!!.toLong()

            // billing end time
            val billingNow = System.currentTimeMillis()
            var payStart = paySettings.getString(
                "BILLING_DATE",
                "" + billingNow,
            )
            if (payStart!!.isEmpty()) {
                payStart = "" + billingNow
            }
            // The fallback value is read before now is taken at the end, so an unset billing date
            // gives a difference of zero or below, which clamps to 0.
            val startDate = payStart.toLong()

            // ad billing end time
            val adNow = System.currentTimeMillis()
            var adBill = paySettings.getString(
                "AD_BILL",
                "" + adNow,
            )
            if (adBill!!.isEmpty()) {
                adBill = "" + adNow
            }
            val payOffDate = adBill.toLong()
            val now = System.currentTimeMillis()
            val remainingPay = payOff - now
            val remainingBill = startDate - now
            val adsLeft = payOffDate - now
            val adsDays = if (adsLeft < 0L) 0L else adsLeft
            val premium = if (remainingPay < 0L) 0L else remainingPay
            val bill = if (remainingBill < 0L) 0L else remainingBill
            var highest = if (bill > premium) bill else premium
            highest = if (highest > adsDays) highest else adsDays
            return highest
        }

        /**
         * Put binder into a Bundle, through reflection on platforms below API level 18.
         */
        @JvmStatic
        fun putBinderCompat(bundle: Bundle, key: String?, value: IBinder?) {
            // Util.SDK_INT is the platform API level. From 18 on, the public putBinder is used
            // directly.
            if (Util.SDK_INT >= 18) {
                bundle.putBinder(key, value)
            } else {
                val methodName = "putIBinder"
                try {
                    if (putBinderMethod == null) {
                        putBinderMethod = Bundle::class.java.getMethod(
                            methodName,
                            String::class.java, IBinder::class.java,
                        )
                        putBinderMethod!!.isAccessible = true
                    }
                    // On any reflection failure below API 18 the error is logged and the binder is
                    // not stored; no exception reaches the caller.
                    putBinderMethod!!.invoke(bundle, key, value)
                } catch (e: NoSuchMethodException) {
                    Log.e("BundleCompat", "Failed to retrieve $methodName method", e)
                } catch (e: InvocationTargetException) {
                    Log.e("BundleCompat", "Failed to invoke $methodName via reflection", e)
                } catch (e: IllegalAccessException) {
                    Log.e("BundleCompat", "Failed to invoke $methodName via reflection", e)
                } catch (e: IllegalArgumentException) {
                    Log.e("BundleCompat", "Failed to invoke $methodName via reflection", e)
                }
            }
        }

        /**
         * return the entire list of ids for bookmarks from the device
         *
         * @return bookmark ids
         */
        @JvmStatic
        fun bookmarkIds(): ArrayList<Int> {
            // Lists the bookmarkId of every bookmark with a non-null comment, in ascending store
            // Id order. Unlike bookmarksQuery, an empty comment still counts.
            val box = n_2.j.boxFor(ObBookmark::class.java)
            val returnList = ArrayList<Int>()
            val query = box.query()
            query.notNull(ObBookmarkEntityInfo.comment)
            query.order(ObBookmarkEntityInfo.Id, 0)
            @Suppress("UNCHECKED_CAST")
            for (obBookmark in query.build().find() as List<ObBookmark>) {
                returnList.add(obBookmark.bookmarkId)
            }
            return returnList
        }

        /**
         * Find the bookmark matching the id supplied
         *
         * @param bookID
         * @return the stored bookmark, or a new one if there is none
         */
        @JvmStatic
        fun findBookmarkById(bookID: Int): ObBookmark {
            // Looks up by the bookmarkId field, not by store Id. A miss returns a new, unsaved
            // ObBookmark.
            val bookmarks = n_2.j.boxFor(ObBookmark::class.java).query()
                .equal(ObBookmarkEntityInfo.bookmarkId, bookID.toLong())
                .build().find()
            return if (bookmarks.size > 0) {
                bookmarks[0] as ObBookmark
            } else {
                ObBookmark()
            }
        }

        /**
         * return a page of 30 bookmarks from db for display
         *
         * @param offset
         * @param order
         * @return list of bookmarks
         */
        @JvmStatic
        fun bookmarksQuery(offset: Int, order: Int): List<ObBookmark> {
            // A bookmark is listed only when its comment is neither null nor empty. Order codes: 0
            // newest modification first, 1 bookmarkId ascending, 2 bookmarkId descending, 3 oldest
            // modification first. Any other value adds no sort, leaving the store's default order.
            val query = n_2.j.boxFor(ObBookmark::class.java).query()
            query.notEqual(ObBookmarkEntityInfo.Id, 0L)
            query.notNull(ObBookmarkEntityInfo.comment)
            query.notEqual(ObBookmarkEntityInfo.comment, "", StringOrder.CASE_SENSITIVE)
            when (order) {
                0 -> query.order(ObBookmarkEntityInfo.bkDateModified, 1)
                1 -> query.order(ObBookmarkEntityInfo.bookmarkId, 0)
                2 -> query.order(ObBookmarkEntityInfo.bookmarkId, 1)
                3 -> query.order(ObBookmarkEntityInfo.bkDateModified, 0)
            }
            return query.build().find(offset.toLong(), 30L)
        }

        /**
         * Converts a highlight record, rewriting the legacy inline background colors
         *
         * @param highlight
         * @return an unsynced highlight
         */
        @JvmStatic
        fun toHighlight(highlight: HighlightRecord): ObHighlight {
            // The record passed in is modified: null fields become empty strings, and the version
            // "KAMBA" becomes "KAM", the name decodeText checks for.
            if (highlight.getHid() == null) highlight.setHid("")
            if (highlight.verseText == null) highlight.verseText = ""
            if (highlight.bibleVersion == null) highlight.bibleVersion = ""
            if (highlight.bibleVersion == "KAMBA") highlight.bibleVersion = "KAM"
            val obHighlight = ObHighlight()
            obHighlight.setHid(highlight.getHid())
            obHighlight.setVersion(highlight.bibleVersion)
            obHighlight.setVerseId(highlight.vid)
            obHighlight.setSynced(false)
            // Only spans written with exactly this spacing and double quotes are rewritten. Each
            // rgb triple becomes its hex form, for example 17, 122, 101 as #117a65. The tag is
            // left open so its remaining attributes still follow, and the added leading spaces
            // become part of the verse text.
            val verseText =
                highlight.verseText.replace(
                    "<span style=\"background-color: rgb(17, 122, 101);\"",
                    " <span style='background-color:#117a65;' ",
                )
                    .replace(
                        "<span style=\"background-color: rgb(0, 151, 167);\"",
                        " <span style='background-color:#0097a7;' ",
                    )
                    .replace(
                        "<span style=\"background-color: rgb(108, 52, 131);\"",
                        "  <span style='background-color:#6c3483 ;' ",
                    )
                    .replace(
                        "<span style=\"background-color: rgb(255, 160, 0);\"",
                        "  <span style='background-color:#ffa000 ;' ",
                    )
            obHighlight.setVerseText(verseText)
            // The modification time is now, in milliseconds as text, and synced is false, so the
            // converted highlight shows up in unsyncedHighlightIds.
            obHighlight.setDateHighModified(System.currentTimeMillis().toString())
            return obHighlight
        }

        /**
         * @return bookmarks with ids in the range supplied
         */
        @JvmStatic
        fun bookmarksInRange(min: Long, max: Long): List<ObBookmark> {
            // The range applies to bookmarkId, not to the store Id, and both ends are included.
            // Results are ordered newest modification first.
            val query = n_2.j.boxFor(ObBookmark::class.java).query()
            query.between(ObBookmarkEntityInfo.bookmarkId, min, max)
            query.and()
            query.notNull(ObBookmarkEntityInfo.comment)
            return query.order(ObBookmarkEntityInfo.bkDateModified, 1).build().find()
        }

        /**
         * Get a list of favorites with verse numbers in the range supplied
         *
         * @param min
         * @param max
         * @return favorites in the range
         */
        @JvmStatic
        fun favoritesInRange(min: Int, max: Int): List<ObNewFavorite> {
            // Only rows flagged favorite are kept. Both range ends are included, so min 10 and max
            // 12 return verses 10, 11 and 12 in ascending order.
            val query = n_2.j.boxFor(ObNewFavorite::class.java).query()
            query.equal(ObNewFavoriteEntityInfo.favorite, true)
            val verseNum = ObNewFavoriteEntityInfo.verseNum
            query.between(verseNum, min.toLong(), max.toLong())
            return query.order(verseNum, 0).build().find()
        }

        /**
         * Loads the styles resource into a string of trimmed lines
         *
         * @param context required
         * @return styles as string
         */
        @JvmStatic
        fun loadStyles(context: Context): String {
            // Each line is trimmed and appended with no separator, so "a {" followed by "color:
            // red; }" becomes "a {color: red; }". The resource must not rely on line breaks or on
            // spacing at the start or end of lines.
            var reader: BufferedReader? = null
            val writer = StringBuilder()

            try {
                val inputStream = context.resources.openRawResource(R.raw.styles)
                reader = BufferedReader(InputStreamReader(inputStream))

                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    writer.append(line!!.trim { it <= ' ' })
                }
            } catch (e: IOException) {
                // keep what was read so far
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        // ignore close failures
                    }
                }
            }
            return writer.toString()
        }

        @JvmStatic
        fun scaleOffset(base: Long, timescale: Int, time: Long, origin: Long): Long {
            // scaleLargeTimestamp computes (time − origin) × 1,000,000 ÷ timescale without
            // overflowing. With timescale 90000, a difference of 90000 adds 1,000,000, which is
            // one second in microseconds, to base.
            return base + Util.scaleLargeTimestamp(time - origin, 1000000L, timescale.toLong())
        }

        /**
         * Maps a dark ink color to its light counterpart, other colors unchanged.
         */
        @JvmStatic
        fun lightColor(color: String): String {
            // The two arrays pair by index. Matching is exact and case-sensitive, so "#7d0023"
            // gives "#ff9d9e" but "#7D0023" is returned unchanged.
            val dark = arrayOf("#0050cb", "#7d0023", "#007717", "#b36000", "#e00b59")
            val light = arrayOf("#a0daff", "#ff9d9e", "#99ffa3", "#ffc46f", "#fa8ead")
            for (index in 0 until 5) {
                if (dark[index] == color) {
                    return light[index]
                }
            }
            return color
        }

        /**
         * Convert html formatting colors to dark shades for Night Mode
         *
         * @param html
         * @return dark mode html
         */
        @JvmStatic
        fun toDarkModeColors(html: String): String {
            // normalizeHtml runs first, so lower-case "#bfff00" is already "#76FF03" and ends as
            // "#33691E". The last replace handles only the upper-case "#BFFF00" form.
            return normalizeHtml(html).replace("#FF80AB", "#880E4F") //pink A100 ->900
                .replace("#EA80FC", "#4A148C") //900
                .replace("#00E5FF", "#006064") //Cyan
                .replace("#76FF03", "#33691E") //Mint
                .replace("#FF8A65", "#BF360C") //Surfie
                .replace("#BFFF00", "#33691E") //lime accent
        }

        /**
         * Encodes notes text
         *
         * @param text
         * @return encoded notes text
         */
        @JvmStatic
        fun encodeText(text: String): String {
            // The steps run in a fixed order: the four special letters go to q, Q, f and F, then
            // the letter pairs are swapped, then symbols, line breaks and spaces become letters.
            // decodeText undoes these in reverse. As a trace, "bad" becomes "bzd" after the a/z
            // swap, "yzd" after b/y and "yzw" after d/w.
            var message = text
            message = message.trim { it <= ' ' }
            message = message.replace("\u0169", "q").replace("\u0168", "Q")
                .replace("\u0129", "f").replace("\u0128", "F")

            // swap letter pairs in both cases
            message = swapLetters(message, "a", "z")
            message = swapLetters(message, "b", "y")
            message = swapLetters(message, "d", "w")
            message = swapLetters(message, "e", "v")
            message = swapLetters(message, "g", "u")
            message = swapLetters(message, "h", "t")
            message = swapLetters(message, "i", "s")
            message = swapLetters(message, "k", "o")
            message = swapLetters(message, "l", "n")

            message = message.replace("M", "J")
            message = message.replace("m", "j")

            // symbol replacements.
            message = message.replace("'", "r")
            message = message.replace("!", "x")
            message = message.replace("?", "\$")
            message = message.replace(",", "[")
            message = message.replace(":", "+")
            message = message.replace("-", "]")

            // line breaks
            message = message.replace("\r", "c")
            message = message.replace("\n", "c")
            message = message.replace("cc", "c")
            message = message.replace("cc", "c")

            //final replacement
            message = message.replace(" ", "p")
            return message
        }

        /**
         * Parses a date like "MM dd, yyyy hh:mm ss a" into a millisecond string, now on failure.
         */
        @JvmStatic
        fun parseDateMillis(date: String): String {
            // The pattern puts month, day, year, 12-hour time, seconds and an AM/PM marker in that
            // order, read in the default locale. Any parse failure yields the current time as a
            // millisecond string.
            return try {
                val parsed = SimpleDateFormat("MM dd, yyyy hh:mm ss a", Locale.getDefault()).parse(date)
                if (parsed != null) {
                    parsed.time.toString()
                } else {
                    System.currentTimeMillis().toString()
                }
            } catch (e: Exception) {
                System.currentTimeMillis().toString()
            }
        }

        /**
         * Computes the relative luminance (0..100) for L* = 50.
         */
        @JvmStatic
        fun computeLuminance(): Float {
            // (66 / 116)³ × 100 = 0.569³ × 100 ≈ 18.42, which is the Y value on the 0..100 scale
            // for a lightness of 50.
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        /**
         * Get a friendly timeago for the date of a bookmark
         *
         * @param time
         * @return a friendly timeago
         */
        @JvmStatic
        fun relativeTime(time: String): String {
            val now = System.currentTimeMillis()
            return try {
                // A minimum resolution of 1000 ms reports spans in seconds at the finest. Text
                // that is not a number returns " Soon", with its leading space.
                DateUtils.getRelativeTimeSpanString(time.toLong(), now, 1000L).toString()
            } catch (e: Exception) {
                " Soon"
            }
        }

        /**
         * @param timestamp millis
         * @return the date as "dd MMMM yyyy"
         */
        @JvmStatic
        fun formatDate(timestamp: String): String {
            // timestamp must be numeric; otherwise toLong throws NumberFormatException, which is
            // not caught here.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp.toLong()
            val sdf = SimpleDateFormat(
                "dd MMMM yyyy",
                Locale.getDefault(),
            )
            return sdf.format(calendar.time)
        }

        /**
         * Gets the name of the KemId.
         */
        @JvmStatic
        fun kemName(kemId: Int): String {
            // Only ids 2 to 6 have names; 0, 1 and every other value give "UNRECOGNIZED".
            return when (kemId) {
                2 -> "KEM_UNKNOWN"
                3 -> "DHKEM_X25519_HKDF_SHA256"
                4 -> "DHKEM_P256_HKDF_SHA256"
                5 -> "DHKEM_P384_HKDF_SHA384"
                6 -> "DHKEM_P521_HKDF_SHA512"
                else -> "UNRECOGNIZED"
            }
        }

        /** Returns whether `b` is not a UTF-8 continuation byte.  */
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // Bytes are signed, so continuation bytes 0x80 to 0xBF are −128 to −65. For example
            // 0xC3 is −61 and returns true, while 0xA9 is −87 and returns false.
            return b > -65
        }

        /**
         * Gets the name of the font file based on the font option.
         */
        @JvmStatic
        fun fontFileName(selectedFont: Int): String {
            // Options 1 to 8 map to their own file, and any other value falls back to font5.ttf,
            // the same file as option 5.
            return when (selectedFont) {
                1 -> "font1.ttf"
                2 -> "font2.ttf"
                3 -> "font3.ttf"
                4 -> "font4.ttf"
                5 -> "font5.ttf"
                6 -> "font6.ttf"
                7 -> "font7.ttf"
                8 -> "font8.ttf"
                else -> "font5.ttf"
            }
        }

        /**
         * Loads template data into string
         *
         * @param context required
         * @param selector 0 for the note template, else the data template
         * @return template data as string
         */
        @JvmStatic
        fun loadTemplate(context: Context, selector: Int): String {
            // Same line-trimming read as loadStyles: lines are trimmed and joined with no
            // separator, and an IOException returns whatever was read before it.
            var reader: BufferedReader? = null
            val writer = StringBuilder()

            try {
                val resources = context.resources
                val inputStream = if (selector == 0) {
                    resources.openRawResource(R.raw.note_template)
                } else {
                    resources.openRawResource(R.raw.data_template)
                }
                reader = BufferedReader(InputStreamReader(inputStream))

                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    writer.append(line!!.trim { it <= ' ' })
                }
            } catch (e: IOException) {
                // keep what was read so far
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        // ignore close failures
                    }
                }
            }
            return writer.toString()
        }

        /**
         * Converts html formatting colors to light colors for night mode
         *
         * @param html
         * @return light mode html
         */
        @JvmStatic
        fun toLightModeColors(html: String): String {
            // Undoes toDarkModeColors for the upper-case hex forms. Both lime and mint became
            // "#33691E", so both come back as mint "#76FF03".
            return normalizeHtml(html).replace("#880E4F", "#FF80AB") //pink A200_>A100
                .replace("#4A148C", "#EA80FC") //purple A200
                .replace("#006064", "#00E5FF") //cyan A200
                .replace("#33691E", "#76FF03")
                .replace("#BF360C", "#FF8A65") //Surfie
        }

        /**
         * Convert dark ink html to night mode html
         *
         * @param html
         * @return night mode html
         */
        @JvmStatic
        fun toLightModeHtml(html: String): String {
            // Removes exactly the "<font color=\"#212121\">" opener and the "</font></span>"
            // closer that toDarkModeHtml adds, then maps the highlight colors back with
            // toLightModeColors.
            var result = html.replace("#33B5E5", "#880e4f")
                .replace("#ff9800", "#025506")
                .replace("<font color=\"#212121\">", "")
                .replace("</font></span>", "</span>")
            result = toLightModeColors(result)
            return result
        }

        /**
         * Convert night mode html to light mode html
         *
         * @param html
         * @return light mode html
         */
        @JvmStatic
        fun toDarkModeHtml(html: String): String {
            // Every "<span" gets a font wrapper and every "</span>" a matching "</font>", so spans
            // stay balanced with their wrappers. toLightModeHtml strips these exact strings again.
            var result = html.replace("#880e4f", "#33B5E5")
                .replace("#025506", "#ff9800")
                .replace("<span", "<font color=\"#212121\"><span")
                .replace("</span>", "</font></span>")
            result = toDarkModeColors(result)
            return result
        }

        /**
         * Converts a note record into a new unsynced note with a fresh note code.
         */
        @JvmStatic
        fun toNote(record: NoteRecord): ObNotesItem {
            // Null text fields become empty strings, and a missing modification date falls back to
            // the creation date. Both dates go through parseDateMillis, so an empty or unparseable
            // date is stored as the current time.
            val item = ObNotesItem()
            var noteTitle = record.noteTitle
            var noteBody = record.noteBody
            var dateCreated = record.dateCreated
            val dateModified = record.dateModified
            var notePreacher = record.notePreacher
            var noteLocation = record.noteLocation
            val noteCode = generateNoteCode()
            if (noteTitle == null) {
                noteTitle = ""
            }
            if (noteBody == null) {
                noteBody = ""
            }
            if (notePreacher == null) {
                notePreacher = ""
            }
            if (noteLocation == null) {
                noteLocation = ""
            }
            if (dateCreated == null) {
                dateCreated = ""
            }
            val modified = dateModified ?: dateCreated
            // "\r\n" turns into two "<br/>" tags, because each character is replaced on its own.
            val body = noteBody.replace("\n", "<br/>").replace("\r", "<br/>")
            item.setNoteTitle(noteTitle)
            item.setNoteBody(body)
            item.setNotePreacher(notePreacher)
            item.setNoteLocation(noteLocation)
            item.setDateCreated(parseDateMillis(dateCreated))
            item.setNoteDateModified(parseDateMillis(modified))
            item.setSynced(false)
            item.setNoteCode(noteCode)
            return item
        }

        /**
         * Replaces the dark highlight colors with rgb() values of their light counterparts.
         */
        @JvmStatic
        fun toRgbColors(html: String): String {
            // Each dark hex value is replaced by " rgb(r, g, b)" built from its light counterpart,
            // with a leading space. For example "#880E4F" becomes " rgb(255, 128, 171)" from
            // #FF80AB. The last step only rewrites "#99DDE7" as its own rgb form.
            val normalized = normalizeHtml(html)
            val pink = rgbComponents(Color.parseColor("#FF80AB"))
            val withPink = normalized.replace("#880E4F", " rgb(" + pink[0] + ", " + pink[1] + ", " + pink[2] + ")")
            val purple = rgbComponents(Color.parseColor("#EA80FC"))
            val withPurple = withPink.replace("#4A148C", " rgb(" + purple[0] + ", " + purple[1] + ", " + purple[2] + ")")
            val cyan = rgbComponents(Color.parseColor("#00E5FF"))
            val withCyan = withPurple.replace("#006064", " rgb(" + cyan[0] + ", " + cyan[1] + ", " + cyan[2] + ")")
            val green = rgbComponents(Color.parseColor("#76FF03"))
            val withGreen = withCyan.replace("#33691E", " rgb(" + green[0] + ", " + green[1] + ", " + green[2] + ")")
            val orange = rgbComponents(Color.parseColor("#FF8A65"))
            val withOrange = withGreen.replace("#BF360C", " rgb(" + orange[0] + ", " + orange[1] + ", " + orange[2] + ")")
            val blue = rgbComponents(Color.parseColor("#99DDE7"))
            return withOrange.replace("#99DDE7", " rgb(" + blue[0] + ", " + blue[1] + ", " + blue[2] + ")")
        }

        @JvmStatic
        fun rgbComponents(color: Int): IntArray {
            // The alpha byte is dropped. For 0xFF80AB the result is 255, 128 and 171.
            return intArrayOf((0xff0000 and color) shr 16, (0xff00 and color) shr 8, color and 0xff)
        }

        @JvmStatic
        fun letterAt(index: Int): String {
            // Indices 0 to 25 are the letters A to Z and 26 to 34 are the digits 1 to 9. An index
            // outside 0..34 throws ArrayIndexOutOfBoundsException.
            return "abcdefghijklmnopqrstuvwxyz123456789".uppercase(Locale.getDefault()).toCharArray()[index].toString()
        }

        /**
         * Sets [what] over the range, first removing equal spans with SPAN_EXCLUSIVE_EXCLUSIVE flags.
         */
        @JvmStatic
        fun setSpanReplacing(builder: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            // Only spans of the same class are checked. Those with a different range or different
            // flags stay, so a span covering part of the range is kept alongside the new one.
            for (span in builder.getSpans(start, end, what.javaClass)) {
                if (builder.getSpanStart(span) == start && builder.getSpanEnd(span) == end &&
                    builder.getSpanFlags(span) == 33
                ) {
                    builder.removeSpan(span)
                }
            }
            builder.setSpan(what, start, end, 33)
        }

        @JvmStatic
        fun tableHeader(type: Int): String {
            // Types 2, 3 and 4 differ only in the two column titles. Each header ends inside an
            // open tbody, and any other type returns an empty string.
            return when (type) {
                2 -> "   <table class=\"table table-bordered table-striped\" id=\"tbl\">\t  <thead>\n\t  <tr><th>Verse Reference </th><th>Text</th>\n    </tr></thead>\n\t<tbody>"
                3 -> "   <table class=\"table table-bordered table-striped\" id=\"tbl\">\t  <thead>\n\t  <tr><th>Verse </th><th>Text</th>\n    </tr></thead>\n\t<tbody>"
                4 -> "   <table class=\"table table-bordered table-striped\" id=\"tbl\">\t  <thead>\n\t  <tr><th>Verse Reference</th><th>Content</th>\n    </tr></thead>\n\t<tbody>"
                else -> ""
            }
        }

        @JvmStatic
        fun avcCodecString(profile: Int, constraints: Int, level: Int): String {
            // Each value is printed as two upper-case hex digits, so profile 100, constraints 0
            // and level 40 give "avc1.640028".
            return String.format("avc1.%02X%02X%02X", profile, constraints, level)
        }

        @JvmStatic
        fun durationLabel(days: Int): String {
            // The exact values 1, 30, 90, 180, 365 and 1000 have fixed labels. Otherwise days
            // below 30 print as days, below 365 as whole months (days / 30, so 45 gives 1), and at
            // 1000 or more as "Lifetime". From 365 to 999 the label gives years and then the
            // leftover days / 30: 400 gives 1 year and 35 / 30 = 1 month.
            if (days == 1) {
                return "1 Day"
            }
            if (days == 1000) {
                return "Lifetime"
            }
            if (days == 30) {
                return "1 Month"
            }
            if (days == 90) {
                return "3 Months"
            }
            if (days == 180) {
                return "6 Months"
            }
            if (days == 365) {
                return "1 Year"
            }
            val builder = StringBuilder()
            val suffix: String
            if (days < 30) {
                builder.append(days)
                suffix = " Day"
            } else if (days < 365) {
                builder.append(days / 30)
                suffix = " Months"
            } else {
                if (days >= 1000) {
                    return "Lifetime"
                }
                builder.append(days / 365)
                builder.append(" Years, ")
                builder.append(days % 365 / 30)
                suffix = "Months"
            }
            return builder.append(suffix).toString()
        }

        @JvmStatic
        fun hevcCodecString(
            profileSpace: Int,
            tierFlag: Boolean,
            profileIdc: Int,
            compatibilityFlags: Int,
            constraintBytes: IntArray,
            levelIdc: Int,
        ): String {
            // For example profileSpace 0, tierFlag false, profileIdc 1, flags 6, level 93 and
            // constraint bytes B0 followed by five zeros give "hvc1.1.6.L93.B0". The flags print
            // in hex, and trailing zero constraint bytes are dropped.
            val builder = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d", HEVC_PROFILE_SPACES[profileSpace], profileIdc,
                    compatibilityFlags, if (tierFlag) 'H' else 'L', levelIdc,
                )
            )
            var length = constraintBytes.size
            while (length > 0 && constraintBytes[length - 1] == 0) {
                length--
            }
            for (index in 0 until length) {
                builder.append(String.format(".%02X", constraintBytes[index]))
            }
            return builder.toString()
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            // Throws IllegalArgumentException with no message when the condition is false.
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * @return false for the listed phone numbers
         */
        @JvmStatic
        fun isAllowedNumber(number: String): Boolean {
            // Comparison is exact string equality with no normalizing. Only these ten spellings
            // return false; the same number written with spaces or other formatting returns true.
            val list = ArrayList<String>()
            list.add("254700000001")
            list.add("+254700000001")
            list.add("0700000001")
            list.add("2540700000001")
            list.add("700000001")
            list.add("254700000002")
            list.add("+254700000002")
            list.add("0700000002")
            list.add("2540700000002")
            list.add("700000002")
            return !list.contains(number)
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // Two nulls are equal through the identity check; a single null is never equal to a
            // non-null value.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // "connectivity" is the system service name for ConnectivityManager. Having no
            // service, no active network or a network that is not connected all give false.
            val systemService = context.getSystemService("connectivity") as ConnectivityManager?
            var connected = false
            if (systemService != null) {
                val activeNetworkInfo = systemService.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    connected = true
                }
            }
            return connected
        }

        /**
         * Linearizes an sRGB component to the 0..100 range.
         */
        @JvmStatic
        fun linearized(component: Int): Float {
            // Components at or below 10 (10/255 ≈ 0.039) use the linear branch, and higher ones
            // use the power curve. For example 128 gives ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216,
            // which becomes 21.6, while 255 gives 100.
            val normalized = component / 255.0f
            return (
                if (normalized <= 0.04045f) {
                    normalized / 12.92f
                } else {
                    Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
                }
                ) * 100.0f
        }

        @JvmStatic
        fun wrapUint16(value: Int): Int {
            // Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up.
            // For example −1 becomes 65535 and 70000 becomes 4464.
            val remainder = value % 65536
            return if (remainder < 0) remainder + 65536 else remainder
        }

        /**
         * Uses the hint of the nearest hint-providing parent when the editor has none.
         */
        @JvmStatic
        fun applyHintFromParent(view: View, info: EditorInfo, connection: InputConnection?) {
            // The hint is filled only for a real connection and only when the editor has none. The
            // search stops at the first WithHint parent.
            if (connection != null && info.hintText == null) {
                // The walk ends when a parent is not a View, as happens at the top of the
                // hierarchy, and in that case the hint stays null.
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.getParent()
                }
            }
        }

        /**
         * Strips paragraph tags and maps legacy highlight colors to the current ones.
         */
        @JvmStatic
        fun normalizeHtml(html: String): String {
            // Only the exact forms "<p dir=\"ltr\">", "<p>" and "</p>" are removed. The legacy
            // color mapping is case-sensitive, sending two old greens and a lime to "#76FF03", one
            // cyan to "#00E5FF" and one pink to "#FF80AB".
            return html.replace("<p dir=\"ltr\">", "").replace("<p>", "").replace("</p>", "")
                .replace("#A2F567", "#76FF03").replace("#37C705", "#76FF03").replace("#00cdff", "#00E5FF")
                .replace("#ff00bc", "#FF80AB").replace("#bfff00", "#76FF03")
        }

        /**
         * Swaps two letters in both lower and upper case.
         */
        @JvmStatic
        fun swapLetters(text: String, first: String, second: String): String {
            // The second letter is parked as ">" (lower case) and "<" (upper case), the first
            // letter is turned into the second, and the placeholders then become the first letter.
            // swapLetters("Az", "a", "z") goes "A>", then "Z>", then "Za". Any "<" or ">" already
            // in the text also comes out as the first letter.
            val locale = Locale.getDefault()
            return text.replace(second.lowercase(locale), ">").replace(second.uppercase(locale), "<")
                .replace(first.lowercase(locale), second.lowercase(locale))
                .replace(first.uppercase(locale), second.uppercase(locale))
                .replace(">", first.lowercase(locale)).replace("<", first.uppercase(locale))
        }

        /**
         * Decodes notes text encoded for the KAM version, or strips the "<hl>" prefix.
         */
        @JvmStatic
        fun decodeText(text: String, version: String): String {
            // For text starting with "<hl>" that contains an ltr paragraph, "<p>" becomes "</br>"
            // and the paragraph tags are removed. In every "<hl>" case the first four characters,
            // the prefix itself, are then dropped, and no decoding is done.
            if (text.startsWith("<hl>")) {
                return (
                    if (text.contains("<p dir=\"ltr\">")) {
                        text.replace("<p>", "</br>").replace("<p dir=\"ltr\">", "").replace("</p>", "")
                    } else {
                        text
                    }
                    ).substring(4)
            }
            // Only text for the "KAM" version, matched with its case, is decoded; every other
            // version is returned unchanged.
            if (version != "KAM") {
                return text
            }
            // The symbols are restored before the letter swaps, the reverse of encodeText's order.
            // "yzw" comes back through the b/y swap as "yzd", then "bzd", and through a/z as
            // "bad". Every "c" becomes a newline, so an original "\r\n" returns as a single "\n".
            var message = text.replace("p", " ").replace("c", "\n").replace("]", "-").replace("+", ":")
                .replace("[", ",").replace("\$", "?").replace("x", "!").replace("r", "'").replace("J", "M")
                .replace("j", "m")
            message = swapLetters(message, "l", "n")
            message = swapLetters(message, "k", "o")
            message = swapLetters(message, "i", "s")
            message = swapLetters(message, "h", "t")
            message = swapLetters(message, "g", "u")
            message = swapLetters(message, "e", "v")
            message = swapLetters(message, "d", "w")
            message = swapLetters(message, "b", "y")
            message = swapLetters(message, "a", "z")
            return message.replace("f", "\u0129").replace("F", "\u0128").replace("q", "\u0169")
                .replace("Q", "\u0168").trim { it <= ' ' }
        }

        /**
         * Copies a collection into a new object array.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // Starts as the shared EMPTY_ARRAY, so an empty collection returns that instance, and
            // a collection whose iterator is already empty does too.
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        // Uses the same growth and trimming as the two-argument toArray, but the
                        // array is always freshly made, so no null end marker is needed.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        index = next
                    }
                }
            }
            return result
        }
    }

    /**
     * Runs only when response.b() is non-null. The ntfId values already stored are read once, as
     * distinct strings, before any item is handled. Each decoded item then either updates the
     * stored row with the same ntfId or is inserted as a new row. Any exception stops the loop
     * silently, keeping every row already written.
     */
    override fun a(response: k6.b_2) {
        try {
            if (response.b() != null) {
                val query = n_2.j.boxFor(ObNotification::class.java).query().build()
                val ntfId = ObNotificationEntityInfo.ntfId
                val propertyQuery = query.property(ntfId)
                propertyQuery.distinct()
                // This list is not updated inside the loop, so two items in one response with a
                // new ntfId are both inserted.
                val presentNotes = Arrays.asList(*propertyQuery.findStrings())
                val presentNotesList = ArrayList<String>(presentNotes)
                val children = response.a()
                val iterator = children.j
                while (iterator.hasNext()) {
                    val item = iterator.next() as x6.m_2
                    children.k.b.b(item.a.j)
                    val notification = t6.a_2.b(
                        ObNotification::class.java,
                        x6.i_2.n(item.b).j.getValue(),
                    ) as ObNotification?
                    if (notification != null) {
                        // Resetting Id to 0 makes put insert the notification as a new row instead
                        // of overwriting whatever row the downloaded id might name.
                        notification.Id = 0L
                        // contains is case-sensitive while the lookup below ignores case, so
                        // ntfIds differing only in letter case count as new here.
                        if (presentNotesList.contains(notification.ntfId)) {
                            val existingId = notification.ntfId
                            val query2 = n_2.j.boxFor(ObNotification::class.java).query()
                            query2.equal(ObNotificationEntityInfo.ntfId, existingId, StringOrder.CASE_INSENSITIVE)
                            val vNotifications1 = query2.build().find()
                            val existingNotification = if (vNotifications1.size > 0) {
                                vNotifications1[0] as ObNotification
                            } else {
                                ObNotification()
                            }
                            // The content fields are copied onto the stored row, but its Id and
                            // read flag are not, so a notification the user has already read stays
                            // read after the update.
                            existingNotification.lastShowDate = notification.lastShowDate
                            existingNotification.startDate = notification.startDate
                            existingNotification.target = notification.target
                            existingNotification.ntfTitle = notification.ntfTitle
                            existingNotification.ntfType = notification.ntfType
                            existingNotification.ntfBody = notification.ntfBody
                            existingNotification.ntfAction = notification.ntfAction
                            existingNotification.link = notification.link
                            existingNotification.ntfId = notification.ntfId
                            n_2.j.boxFor(ObNotification::class.java).put(existingNotification)
                            continue
                        }
                        n_2.j.boxFor(ObNotification::class.java).put(notification)
                    }
                }
            }
        } catch (e: Exception) {
            // errors are ignored
        }
    }

    override fun convert(value: ResponseBody): Char {
        // string() reads the entire body. Anything other than exactly one character, for example
        // "ab", raises IOException instead of returning a value.
        val text = value.string()
        if (text.length != 1) {
            throw IOException("Expected body of length 1 for Character conversion but was " + text.length)
        }
        return text[0]
    }

    /**
     * Calls View's declared setFrame through reflection. The method is looked up once per process,
     * shared through the companion fields.
     */
    fun setViewFrame(
        view: View,
        frameLeft: Int,
        frameTop: Int,
        frameRight: Int,
        frameBottom: Int,
    ) {
        if (!setFrameResolved) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                )
                setFrameMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameResolved = true
        }
        // When the method could not be found, the call does nothing. An IllegalAccessException is
        // ignored, while an exception thrown by setFrame itself is rethrown, wrapped in a
        // RuntimeException with its cause.
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, frameLeft, frameTop, frameRight, frameBottom)
            } catch (e: IllegalAccessException) {
                // ignored
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    override fun c(error: k6.c_2) {
    }

    /**
     * Each call returns a new empty TreeMap, so keys put into it must be mutually comparable by
     * their natural order.
     */
    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    /**
     * Writes the visibility bits of View's private mViewFlags directly. The field is looked up
     * once and shared through the companion. A missing field turns the call into a no-op.
     */
    fun setViewVisibility(view: View, mode: Int) {
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsResolved = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // For example flags 0x4004 with mode 8 give (0x4004 and not 0xC) or 8 = 0x4008.
                // Bits of mode outside 0xC are OR-ed in as well. Only the field is written; no
                // invalidate or layout request is issued.
                val flags = field.getInt(view)
                // replace the visibility bits (0xC) with the requested mode
                viewFlagsField!!.setInt(view, mode or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // ignored
            }
        }
    }
}
