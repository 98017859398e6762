package app.objectbox;

import androidx.fragment.app.s0_2;

import audio.AudioDownloader;

import buffers.TableBuilder;

import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.BookEntity;
import com.obsavan.mbivilia.models.HistoryItemEntity;
import com.obsavan.mbivilia.models.MessageEntity;
import com.obsavan.mbivilia.models.RefEntity;
import com.obsavan.mbivilia.models.VerseEntity;
import com.obsavan.mbivilia.models.VersionEntity;
import com.obsavan.mbivilia.models.WordsEntity;
import com.obsavan.mbivilia.user_models.ObActivationV3Info;
import com.obsavan.mbivilia.user_models.ObBookmarkEntityInfo;
import com.obsavan.mbivilia.user_models.ObDevotionalEntityInfo;
import com.obsavan.mbivilia.user_models.ObFavoriteEntityInfo;
import com.obsavan.mbivilia.user_models.ObHighlightEntityInfo;
import com.obsavan.mbivilia.user_models.ObNewFavoriteEntityInfo;
import com.obsavan.mbivilia.user_models.ObNotesItemEntityInfo;
import com.obsavan.mbivilia.user_models.ObNotificationEntityInfo;
import com.obsavan.mbivilia.user_models.ObPriceEntityInfo;
import com.obsavan.mbivilia.user_models.ObTransaction2EntityInfo;
import com.obsavan.mbivilia.vs_models.ObKamEntityInfo;
import com.obsavan.mbivilia.vs_models.ObKjvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObNivEntityInfo;
import com.obsavan.mbivilia.vs_models.ObPlanEntityInfo;
import com.obsavan.mbivilia.vs_models.ObRsvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObSwaEntityInfo;

import io.objectbox.b_2;
import io.objectbox.d_2;

/**
 * Builds the store model: each entity with its properties and indexes, serialised into one byte
 * array. The entity info objects are then registered on the result.
 */
public final class ObModelBuilder {

    /**
     * Each call builds a new model from scratch. Every entity block follows one order: open the
     * entity, give f the pair of its highest-numbered property, call d(), declare the properties,
     * then close it with c(). The first property is always the id one ("Id" or "id"), declared
     * with code 6 and property id 1 and followed by b().
     */
    public static b_2 buildModel() {
        d_2 modelBuilder = new d_2();
        // 36 and this long are the same pair ObActivationV3 is opened with below. 36 is the
        // highest entity id declared in this method; the others fall between 1 and 35, with gaps.
        // An entity with a higher id needs both values here changed together.
        modelBuilder.c = 36;
        modelBuilder.d = 8359960488911683909L;
        // 21 and this long repeat the index declared on ObPlan.day, the highest index id used
        // below. The index ids seen are 1–13, 15–19 and 21. A new index above 21 needs this pair
        // raised to match.
        modelBuilder.e = 21;
        modelBuilder.f = 2800904838888092724L;
        // No entity below declares a relation, so this pair stays at zero. It is still written
        // into the root table, in slot 7.
        modelBuilder.g = 0;
        modelBuilder.h = 0L;

        // Entities are declared in name order, not id order: ObActivationV3 comes first with id
        // 36, and ObAudioModel second with id 1.
        d_2.a_2 activationEntity = s0_2.h(modelBuilder, "ObActivationV3", 8359960488911683909L,36);
        // The pair given to f must equal the id and long of the entity's highest-numbered
        // property. Here it repeats payLoad's pair, id 7.
        activationEntity.f(7087936440227430539L,7);
        activationEntity.d();
        d_2.b_2 activationId = activationEntity.g(6, "Id");
        activationId.c(7503070674947037988L,1);
        activationId.b();
        d_2.b_2 activationSpecialKey = activationEntity.g(9, "specialKey");
        activationSpecialKey.c(1016690803413248340L,2);
        d_2.b_2 activationAccountId = activationEntity.g(9, "accountId");
        activationAccountId.c(3905854094646133381L,3);
        d_2.b_2 activationActivationDate = activationEntity.g(9, "activationDate");
        activationActivationDate.c(970912028512443097L,4);
        d_2.b_2 activationActivationStatus = activationEntity.g(5, "activationStatus");
        activationActivationStatus.c(1012843181220362651L,5);
        d_2.b_2 activationType = activationEntity.g(5, "type");
        activationType.c(8925971245994521329L,6);
        d_2.b_2 activationPayLoad = activationEntity.g(9, "payLoad");
        activationPayLoad.c(7087936440227430539L,7);
        activationEntity.c();

        d_2.a_2 audioEntity = s0_2.h(modelBuilder, "ObAudioModel", 6146345518973699157L,1);
        audioEntity.f(3216195399038113149L,8);
        audioEntity.d();
        d_2.b_2 audioId = audioEntity.g(6, "Id");
        audioId.c(2759504980181928661L,1);
        audioId.b();
        d_2.b_2 audioMediaId = audioEntity.g(5, "mediaId");
        audioMediaId.c(139013600911042624L,2);
        // Every indexed property follows the same steps: a(), a value in f, then d with the
        // index's own long and id. Integer-typed properties here get 8; the two string-typed ones,
        // ObNotification.ntfId and ObVersion.versionCode, get 2048.
        audioMediaId.a();
        audioMediaId.f = 8;
        // Index ids are numbered across the whole model, apart from property ids: this is index 1,
        // on a property whose id is 2.
        audioMediaId.d(4910576755480298958L,1);
        d_2.b_2 audioTitle = audioEntity.g(9, "title");
        audioTitle.c(8279552272378141664L,3);
        d_2.b_2 audioChap = audioEntity.g(5, "chap");
        audioChap.c(4393472258819336995L,4);
        d_2.b_2 audioBk = audioEntity.g(5, "bk");
        audioBk.c(7540704253088712133L,5);
        d_2.b_2 audioDownloaded = audioEntity.g(1, "downloaded");
        audioDownloaded.c(2338327305788072739L,6);
        d_2.b_2 audioDownloadedVersion = audioEntity.g(5, "downloadedVersion");
        audioDownloadedVersion.c(6373427409018745033L,7);
        d_2.b_2 audioCurrentVersion = audioEntity.g(5, "currentVersion");
        audioCurrentVersion.c(3216195399038113149L,8);
        audioEntity.c();

        d_2.a_2 bookEntity = s0_2.h(modelBuilder, "ObBook", 6315193819316301128L,2);
        bookEntity.f(9172038293719060610L,5);
        bookEntity.d();
        d_2.b_2 bookId = bookEntity.g(6, "id");
        bookId.c(7054598589537576692L,1);
        bookId.b();
        d_2.b_2 bookBookId = bookEntity.g(5, "bookId");
        bookBookId.c(218230801472887594L,2);
        bookBookId.a();
        bookBookId.f = 8;
        bookBookId.d(4936172342188529966L,2);
        d_2.b_2 bookEnglishName = bookEntity.g(9, "englishName");
        bookEnglishName.c(7925860789954640744L,3);
        d_2.b_2 bookChapters = bookEntity.g(5, "chapters");
        bookChapters.c(8772191690499368943L,4);
        d_2.b_2 bookKambaName = bookEntity.g(9, "kambaName");
        bookKambaName.c(9172038293719060610L,5);
        bookEntity.c();

        d_2.a_2 bookmarkEntity = s0_2.h(modelBuilder, "ObBookmark", 4334804699334572797L,3);
        bookmarkEntity.f(3256800061690078461L,6);
        bookmarkEntity.d();
        d_2.b_2 bookmarkId = bookmarkEntity.g(6, "Id");
        bookmarkId.c(838787322724783459L,1);
        bookmarkId.b();
        d_2.b_2 bookmarkBookmarkId = bookmarkEntity.g(5, "bookmarkId");
        bookmarkBookmarkId.c(2612277717240011440L,2);
        bookmarkBookmarkId.a();
        bookmarkBookmarkId.f = 8;
        // This index id 3 and the next property's id 3 are unrelated; the two numberings are
        // independent.
        bookmarkBookmarkId.d(7688242785607440733L,3);
        d_2.b_2 bookmarkComment = bookmarkEntity.g(9, "comment");
        bookmarkComment.c(3122415093492702526L,3);
        d_2.b_2 bookmarkBkDateModified = bookmarkEntity.g(9, "bkDateModified");
        bookmarkBkDateModified.c(6687922286238511437L,4);
        d_2.b_2 bookmarkBookmarkColor = bookmarkEntity.g(9, "bookmarkColor");
        bookmarkBookmarkColor.c(4361801315444564728L,5);
        d_2.b_2 bookmarkSynced = bookmarkEntity.g(1, "synced");
        bookmarkSynced.c(3256800061690078461L,6);
        bookmarkEntity.c();

        d_2.a_2 devotionalEntity = s0_2.h(modelBuilder, "ObDevotional", 2003227527676934563L,24);
        devotionalEntity.f(6192282267492100568L,7);
        devotionalEntity.d();
        d_2.b_2 devotionalId = devotionalEntity.g(6, "Id");
        devotionalId.c(1954524863653096967L,1);
        devotionalId.b();
        d_2.b_2 devotionalVerseOfTheDay = devotionalEntity.g(9, "verseOfTheDay");
        devotionalVerseOfTheDay.c(5169429696748956949L,2);
        d_2.b_2 devotionalDevotionalDay = devotionalEntity.g(5, "devotionalDay");
        devotionalDevotionalDay.c(3764231382746402996L,3);
        devotionalDevotionalDay.a();
        devotionalDevotionalDay.f = 8;
        // devotionalDay is property 3 but index 4, and devTitle below is property 4. The same
        // number is used in the two separate id spaces.
        devotionalDevotionalDay.d(9124993955221483571L,4);
        d_2.b_2 devotionalDevTitle = devotionalEntity.g(9, "devTitle");
        devotionalDevTitle.c(6678793971094367956L,4);
        d_2.b_2 devotionalDevAuthor = devotionalEntity.g(9, "devAuthor");
        devotionalDevAuthor.c(3831693340831556838L,5);
        d_2.b_2 devotionalDevotionalBody = devotionalEntity.g(9, "devotionalBody");
        devotionalDevotionalBody.c(6862726756243299726L,6);
        d_2.b_2 devotionalDevotionalIntro = devotionalEntity.g(9, "devotionalIntro");
        devotionalDevotionalIntro.c(6192282267492100568L,7);
        devotionalEntity.c();

        d_2.a_2 favoriteEntity = s0_2.h(modelBuilder, "ObFavorite", 2404829934392954368L,4);
        favoriteEntity.f(3439791007614332517L,4);
        favoriteEntity.d();
        d_2.b_2 favoriteId = favoriteEntity.g(6, "Id");
        favoriteId.c(8875334275423403967L,1);
        favoriteId.b();
        d_2.b_2 favoriteVerseNum = favoriteEntity.g(5, "verseNum");
        favoriteVerseNum.c(1815451117134609714L,2);
        favoriteVerseNum.a();
        favoriteVerseNum.f = 8;
        favoriteVerseNum.d(5481478124866993707L,5);
        d_2.b_2 favoriteFavorite = favoriteEntity.g(1, "favorite");
        favoriteFavorite.c(3874813185938967415L,3);
        d_2.b_2 favoriteSynced = favoriteEntity.g(1, "synced");
        favoriteSynced.c(3439791007614332517L,4);
        favoriteEntity.c();

        d_2.a_2 highlightEntity = s0_2.h(modelBuilder, "ObHighlight", 3810631477788405550L,5);
        highlightEntity.f(4417867495515429924L,7);
        highlightEntity.d();
        d_2.b_2 highlightId = highlightEntity.g(6, "Id");
        highlightId.c(4190360624848323748L,1);
        highlightId.b();
        d_2.b_2 highlightVerseId = highlightEntity.g(5, "verseId");
        highlightVerseId.c(2853565295746919739L,2);
        highlightVerseId.a();
        highlightVerseId.f = 8;
        highlightVerseId.d(3657888671514344587L,6);
        d_2.b_2 highlightHid = highlightEntity.g(9, "hid");
        highlightHid.c(8849055256620034843L,3);
        d_2.b_2 highlightVersion = highlightEntity.g(9, "version");
        highlightVersion.c(6631945565519118990L,4);
        d_2.b_2 highlightVerseText = highlightEntity.g(9, "verseText");
        highlightVerseText.c(6466652617864531868L,5);
        d_2.b_2 highlightDateHighModified = highlightEntity.g(9, "dateHighModified");
        highlightDateHighModified.c(1805184516067750808L,6);
        d_2.b_2 highlightSynced = highlightEntity.g(1, "synced");
        highlightSynced.c(4417867495515429924L,7);
        highlightEntity.c();

        d_2.a_2 historyEntity = s0_2.h(modelBuilder, "ObHistoryItem", 4734970687399926415L,6);
        historyEntity.f(3889189298455751016L,6);
        historyEntity.d();
        d_2.b_2 historyId = historyEntity.g(6, "id");
        historyId.c(320382766444840909L,1);
        historyId.b();
        d_2.b_2 historyVerseId = historyEntity.g(5, "verseId");
        historyVerseId.c(3003805689678141942L,2);
        historyVerseId.a();
        historyVerseId.f = 8;
        historyVerseId.d(2225247721723050002L,7);
        d_2.b_2 historyBookName = historyEntity.g(9, "bookName");
        historyBookName.c(1410427648223805749L,3);
        d_2.b_2 historyChapterNumber = historyEntity.g(5, "chapterNumber");
        historyChapterNumber.c(2050501920484288465L,4);
        d_2.b_2 historyVerseNumber = historyEntity.g(5, "verseNumber");
        historyVerseNumber.c(6611555908849805074L,5);
        d_2.b_2 historyDateCreated = historyEntity.g(6, "dateCreated");
        historyDateCreated.c(3889189298455751016L,6);
        historyEntity.c();

        d_2.a_2 kamEntity = s0_2.h(modelBuilder, "ObKam", 2700954072631226647L,29);
        // version carries id 10, yet it is declared before subTitle (7), footNote (8) and
        // references (9). f therefore repeats version's pair, not the pair of the last declared
        // property. ObKjv, ObNiv, ObRsv and ObSwa use the same layout.
        kamEntity.f(2906333076320205804L,10);
        kamEntity.d();
        d_2.b_2 kamId = kamEntity.g(6, "Id");
        kamId.c(5055596015900004696L,1);
        kamId.b();
        d_2.b_2 kamVerseId = kamEntity.g(5, "verseId");
        kamVerseId.c(2440430624790268425L,2);
        kamVerseId.a();
        kamVerseId.f = 8;
        kamVerseId.d(7857338978728944533L,15);
        d_2.b_2 kamBookId = kamEntity.g(5, "bookId");
        kamBookId.c(891608555926584312L,3);
        d_2.b_2 kamChapterNumber = kamEntity.g(5, "chapterNumber");
        kamChapterNumber.c(5721744056261727968L,4);
        d_2.b_2 kamVerseNumber = kamEntity.g(5, "verseNumber");
        kamVerseNumber.c(3638191995888128639L,5);
        d_2.b_2 kamVerseText = kamEntity.g(9, "verseText");
        kamVerseText.c(5269176079728061903L,6);
        d_2.b_2 kamVersion = kamEntity.g(9, "version");
        kamVersion.c(2906333076320205804L,10);
        d_2.b_2 kamSubTitle = kamEntity.g(9, "subTitle");
        kamSubTitle.c(311628862594956607L,7);
        d_2.b_2 kamFootNote = kamEntity.g(9, "footNote");
        kamFootNote.c(8868897483552379852L,8);
        d_2.b_2 kamReferences = kamEntity.g(9, "references");
        kamReferences.c(522849057282693136L,9);
        kamEntity.c();

        d_2.a_2 kjvEntity = s0_2.h(modelBuilder, "ObKjv", 8004429988336725016L,30);
        kjvEntity.f(1095639986948203033L,10);
        kjvEntity.d();
        d_2.b_2 kjvId = kjvEntity.g(6, "Id");
        kjvId.c(6432840979190737812L,1);
        kjvId.b();
        d_2.b_2 kjvVerseId = kjvEntity.g(5, "verseId");
        kjvVerseId.c(7435746145029815042L,2);
        kjvVerseId.a();
        kjvVerseId.f = 8;
        kjvVerseId.d(7153703620348402903L,16);
        d_2.b_2 kjvBookId = kjvEntity.g(5, "bookId");
        kjvBookId.c(3462500676870493530L,3);
        d_2.b_2 kjvChapterNumber = kjvEntity.g(5, "chapterNumber");
        kjvChapterNumber.c(2575905847407361498L,4);
        d_2.b_2 kjvVerseNumber = kjvEntity.g(5, "verseNumber");
        kjvVerseNumber.c(8563236829311916461L,5);
        d_2.b_2 kjvVerseText = kjvEntity.g(9, "verseText");
        kjvVerseText.c(3160418903746974500L,6);
        d_2.b_2 kjvVersion = kjvEntity.g(9, "version");
        kjvVersion.c(1095639986948203033L,10);
        d_2.b_2 kjvSubTitle = kjvEntity.g(9, "subTitle");
        kjvSubTitle.c(2666135657996486998L,7);
        d_2.b_2 kjvFootNote = kjvEntity.g(9, "footNote");
        kjvFootNote.c(1629632524622910562L,8);
        d_2.b_2 kjvReferences = kjvEntity.g(9, "references");
        kjvReferences.c(802811084319042662L,9);
        kjvEntity.c();

        d_2.a_2 messageEntity = s0_2.h(modelBuilder, "ObMessage", 5948965773451677804L,7);
        // Property id 9 is absent here. priority carries 12 and is declared before msgType (10)
        // and msgScope (11), so f takes priority's pair.
        messageEntity.f(5994970066633820380L,12);
        messageEntity.d();
        d_2.b_2 messageId = messageEntity.g(6, "Id");
        messageId.c(4277557603091747093L,1);
        messageId.b();
        d_2.b_2 messageMsgId = messageEntity.g(9, "msgId");
        messageMsgId.c(283067514312620629L,2);
        d_2.b_2 messageMsgTitle = messageEntity.g(9, "msgTitle");
        messageMsgTitle.c(4248443389682532010L,3);
        d_2.b_2 messageMsgIntro = messageEntity.g(9, "msgIntro");
        messageMsgIntro.c(6571573680714894337L,4);
        d_2.b_2 messageMsgContent = messageEntity.g(9, "msgContent");
        messageMsgContent.c(1323298633470552163L,5);
        d_2.b_2 messageMsgStart = messageEntity.g(9, "msgStart");
        messageMsgStart.c(937543731867400857L,6);
        d_2.b_2 messageMsgEnd = messageEntity.g(9, "msgEnd");
        messageMsgEnd.c(6586450806557188780L,7);
        d_2.b_2 messageMsgStatus = messageEntity.g(5, "msgStatus");
        messageMsgStatus.c(4538902275325203085L,8);
        d_2.b_2 messagePriority = messageEntity.g(5, "priority");
        messagePriority.c(5994970066633820380L,12);
        d_2.b_2 messageMsgType = messageEntity.g(5, "msgType");
        messageMsgType.c(8610520336466015220L,10);
        d_2.b_2 messageMsgScope = messageEntity.g(5, "msgScope");
        messageMsgScope.c(1461061450820015553L,11);
        messageEntity.c();

        d_2.a_2 newFavoriteEntity = s0_2.h(modelBuilder, "ObNewFavorite", 6609684631414759464L,25);
        newFavoriteEntity.f(6303346780095223472L,5);
        newFavoriteEntity.d();
        d_2.b_2 newFavoriteId = newFavoriteEntity.g(6, "Id");
        newFavoriteId.c(2323832088804351719L,1);
        newFavoriteId.b();
        d_2.b_2 newFavoriteVerseNum = newFavoriteEntity.g(5, "verseNum");
        newFavoriteVerseNum.c(1700451534608233542L,2);
        newFavoriteVerseNum.a();
        newFavoriteVerseNum.f = 8;
        newFavoriteVerseNum.d(8370127955552570737L,8);
        d_2.b_2 newFavoriteFavorite = newFavoriteEntity.g(1, "favorite");
        newFavoriteFavorite.c(8469839590081709832L,3);
        d_2.b_2 newFavoriteSynced = newFavoriteEntity.g(1, "synced");
        newFavoriteSynced.c(9118968553299043927L,4);
        d_2.b_2 newFavoriteColor = newFavoriteEntity.g(9, "color");
        newFavoriteColor.c(6303346780095223472L,5);
        newFavoriteEntity.c();

        d_2.a_2 nivEntity = s0_2.h(modelBuilder, "ObNiv", 4112952441236098523L,31);
        nivEntity.f(4800125445069541465L,10);
        nivEntity.d();
        d_2.b_2 nivId = nivEntity.g(6, "Id");
        nivId.c(2023653988774492406L,1);
        nivId.b();
        d_2.b_2 nivVerseId = nivEntity.g(5, "verseId");
        nivVerseId.c(6725645802052957824L,2);
        nivVerseId.a();
        nivVerseId.f = 8;
        nivVerseId.d(8013945576425040231L,17);
        d_2.b_2 nivBookId = nivEntity.g(5, "bookId");
        nivBookId.c(7107230473329497529L,3);
        d_2.b_2 nivChapterNumber = nivEntity.g(5, "chapterNumber");
        nivChapterNumber.c(3634617700886778894L,4);
        d_2.b_2 nivVerseNumber = nivEntity.g(5, "verseNumber");
        nivVerseNumber.c(6423199984928756710L,5);
        d_2.b_2 nivVerseText = nivEntity.g(9, "verseText");
        nivVerseText.c(741860243179524825L,6);
        d_2.b_2 nivVersion = nivEntity.g(9, "version");
        nivVersion.c(4800125445069541465L,10);
        d_2.b_2 nivSubTitle = nivEntity.g(9, "subTitle");
        nivSubTitle.c(7215370246769661690L,7);
        d_2.b_2 nivFootNote = nivEntity.g(9, "footNote");
        nivFootNote.c(9131681092145427439L,8);
        d_2.b_2 nivReferences = nivEntity.g(9, "references");
        nivReferences.c(4490035325144264753L,9);
        nivEntity.c();

        d_2.a_2 notesItemEntity = s0_2.h(modelBuilder, "ObNotesItem", 3689882678341439942L,8);
        notesItemEntity.f(5528241132786854867L,11);
        notesItemEntity.d();
        d_2.b_2 notesItemId = notesItemEntity.g(6, "Id");
        notesItemId.c(4986579254013816909L,1);
        notesItemId.b();
        d_2.b_2 notesItemNoteTitle = notesItemEntity.g(9, "noteTitle");
        notesItemNoteTitle.c(8582776862494941758L,2);
        d_2.b_2 notesItemNoteBody = notesItemEntity.g(9, "noteBody");
        notesItemNoteBody.c(5632500353209694110L,3);
        d_2.b_2 notesItemDateCreated = notesItemEntity.g(9, "dateCreated");
        notesItemDateCreated.c(2106990820393107666L,4);
        d_2.b_2 notesItemNoteDateModified = notesItemEntity.g(9, "noteDateModified");
        notesItemNoteDateModified.c(5329374581692345111L,5);
        d_2.b_2 notesItemNotePreacher = notesItemEntity.g(9, "notePreacher");
        notesItemNotePreacher.c(7447773882901040615L,6);
        d_2.b_2 notesItemNoteLocation = notesItemEntity.g(9, "noteLocation");
        notesItemNoteLocation.c(8944534834915721463L,7);
        d_2.b_2 notesItemNoteCode = notesItemEntity.g(9, "noteCode");
        notesItemNoteCode.c(244704707007281047L,8);
        d_2.b_2 notesItemSynced = notesItemEntity.g(1, "synced");
        notesItemSynced.c(2321714294882660134L,9);
        d_2.b_2 notesItemDateTrashed = notesItemEntity.g(9, "dateTrashed");
        notesItemDateTrashed.c(6818517439466680455L,10);
        d_2.b_2 notesItemNoteState = notesItemEntity.g(5, "noteState");
        notesItemNoteState.c(5528241132786854867L,11);
        notesItemEntity.c();

        d_2.a_2 notificationEntity = s0_2.h(modelBuilder, "ObNotification", 6073648677646748389L,27);
        // ObNotification has no property ids 7, 8, 9 or 12. The highest is lastShowDate's 15,
        // declared before target (10), read (11) and link (13), so f repeats that pair.
        notificationEntity.f(107597934070740242L,15);
        notificationEntity.d();
        d_2.b_2 notificationId = notificationEntity.g(6, "Id");
        notificationId.c(6662712158917917631L,1);
        notificationId.b();
        d_2.b_2 notificationNtfId = notificationEntity.g(9, "ntfId");
        notificationNtfId.c(1066094159437195960L,2);
        notificationNtfId.a();
        // 2048 goes on the string-typed indexed properties, while the integer-typed ones use 8.
        notificationNtfId.f = 2048;
        notificationNtfId.d(5732782584538306367L,12);
        d_2.b_2 notificationNtfType = notificationEntity.g(5, "ntfType");
        notificationNtfType.c(4570829573793596501L,3);
        d_2.b_2 notificationNtfTitle = notificationEntity.g(9, "ntfTitle");
        notificationNtfTitle.c(484936227875977073L,4);
        d_2.b_2 notificationNtfBody = notificationEntity.g(9, "ntfBody");
        notificationNtfBody.c(5363852227688788043L,5);
        d_2.b_2 notificationNtfAction = notificationEntity.g(9, "ntfAction");
        notificationNtfAction.c(1427260138369751383L,6);
        d_2.b_2 notificationStartDate = notificationEntity.g(6, "startDate");
        notificationStartDate.c(4234590053023129781L,14);
        d_2.b_2 notificationLastShowDate = notificationEntity.g(6, "lastShowDate");
        notificationLastShowDate.c(107597934070740242L,15);
        d_2.b_2 notificationTarget = notificationEntity.g(5, "target");
        notificationTarget.c(8014307526966431538L,10);
        d_2.b_2 notificationRead = notificationEntity.g(1, "read");
        notificationRead.c(6171399285994620203L,11);
        d_2.b_2 notificationLink = notificationEntity.g(9, "link");
        notificationLink.c(8028124137680124581L,13);
        notificationEntity.c();

        d_2.a_2 planEntity = s0_2.h(modelBuilder, "ObPlan", 505539406096356734L,35);
        planEntity.f(5911776581824068836L,6);
        planEntity.d();
        d_2.b_2 planId = planEntity.g(6, "Id");
        planId.c(6781980922402662979L,1);
        planId.b();
        d_2.b_2 planDay = planEntity.g(5, "day");
        planDay.c(4629728034622666482L,2);
        planDay.a();
        planDay.f = 8;
        // This index, 21 with its long, is the pair the model-level e and f are set to. Changing
        // it here alone leaves the two out of step.
        planDay.d(2800904838888092724L,21);
        d_2.b_2 planComplete = planEntity.g(1, "complete");
        planComplete.c(8627256001464983790L,3);
        d_2.b_2 planStart = planEntity.g(5, "start");
        planStart.c(9136831432518917999L,4);
        d_2.b_2 planEnd = planEntity.g(5, "end");
        planEnd.c(6125163600069936017L,5);
        d_2.b_2 planDetails = planEntity.g(9, "details");
        planDetails.c(5911776581824068836L,6);
        planEntity.c();

        d_2.a_2 priceEntity = s0_2.h(modelBuilder, "ObPrice", 4909151123495587884L,9);
        priceEntity.f(1264670214384432238L,3);
        priceEntity.d();
        d_2.b_2 priceId = priceEntity.g(6, "Id");
        priceId.c(1392728518127797049L,1);
        priceId.b();
        d_2.b_2 priceAmount = priceEntity.g(5, "amount");
        priceAmount.c(6013897996303948867L,2);
        d_2.b_2 priceSubDays = priceEntity.g(5, "subDays");
        priceSubDays.c(1264670214384432238L,3);
        priceEntity.c();

        d_2.a_2 refEntity = s0_2.h(modelBuilder, "ObRef", 9159774721297728370L,26);
        refEntity.f(1377163119997670015L,3);
        refEntity.d();
        d_2.b_2 refId = refEntity.g(6, "id");
        refId.c(8569419577603610509L,1);
        refId.b();
        d_2.b_2 refVid = refEntity.g(5, "vid");
        refVid.c(5046102859940018352L,2);
        refVid.a();
        refVid.f = 8;
        refVid.d(3871368362560546913L,9);
        d_2.b_2 refRefs = refEntity.g(9, "refs");
        refRefs.c(1377163119997670015L,3);
        refEntity.c();

        d_2.a_2 rsvEntity = s0_2.h(modelBuilder, "ObRsv", 1342813732284385914L,32);
        rsvEntity.f(7344972861040819274L,10);
        rsvEntity.d();
        d_2.b_2 rsvId = rsvEntity.g(6, "Id");
        rsvId.c(4591310290216896365L,1);
        rsvId.b();
        d_2.b_2 rsvVerseId = rsvEntity.g(5, "verseId");
        rsvVerseId.c(3757822760953829289L,2);
        rsvVerseId.a();
        rsvVerseId.f = 8;
        rsvVerseId.d(6292271113291765112L,18);
        d_2.b_2 rsvBookId = rsvEntity.g(5, "bookId");
        rsvBookId.c(1525214280977111221L,3);
        d_2.b_2 rsvChapterNumber = rsvEntity.g(5, "chapterNumber");
        rsvChapterNumber.c(9045982406985679514L,4);
        d_2.b_2 rsvVerseNumber = rsvEntity.g(5, "verseNumber");
        rsvVerseNumber.c(6447982317772346129L,5);
        d_2.b_2 rsvVerseText = rsvEntity.g(9, "verseText");
        rsvVerseText.c(6049862723597076626L,6);
        d_2.b_2 rsvVersion = rsvEntity.g(9, "version");
        rsvVersion.c(7344972861040819274L,10);
        d_2.b_2 rsvSubTitle = rsvEntity.g(9, "subTitle");
        rsvSubTitle.c(4489301809823354300L,7);
        d_2.b_2 rsvFootNote = rsvEntity.g(9, "footNote");
        rsvFootNote.c(4917407625156952649L,8);
        d_2.b_2 rsvReferences = rsvEntity.g(9, "references");
        rsvReferences.c(2480606076745388185L,9);
        rsvEntity.c();

        d_2.a_2 swaEntity = s0_2.h(modelBuilder, "ObSwa", 1058604298427942777L,33);
        swaEntity.f(6395943811324593078L,10);
        swaEntity.d();
        d_2.b_2 swaId = swaEntity.g(6, "Id");
        swaId.c(2489794253726079688L,1);
        swaId.b();
        d_2.b_2 swaVerseId = swaEntity.g(5, "verseId");
        swaVerseId.c(8415058008682884394L,2);
        swaVerseId.a();
        swaVerseId.f = 8;
        swaVerseId.d(1950685442290970450L,19);
        d_2.b_2 swaBookId = swaEntity.g(5, "bookId");
        swaBookId.c(6909129807935891130L,3);
        d_2.b_2 swaChapterNumber = swaEntity.g(5, "chapterNumber");
        swaChapterNumber.c(8760139801000687306L,4);
        d_2.b_2 swaVerseNumber = swaEntity.g(5, "verseNumber");
        swaVerseNumber.c(4998588748126033317L,5);
        d_2.b_2 swaVerseText = swaEntity.g(9, "verseText");
        swaVerseText.c(1950336990517138934L,6);
        d_2.b_2 swaVersion = swaEntity.g(9, "version");
        swaVersion.c(6395943811324593078L,10);
        d_2.b_2 swaSubTitle = swaEntity.g(9, "subTitle");
        swaSubTitle.c(246866449773701589L,7);
        d_2.b_2 swaFootNote = swaEntity.g(9, "footNote");
        swaFootNote.c(6093749274113111007L,8);
        d_2.b_2 swaReferences = swaEntity.g(9, "references");
        swaReferences.c(2079362157317305307L,9);
        swaEntity.c();

        d_2.a_2 transaction2Entity = s0_2.h(modelBuilder, "ObTransaction2", 4477836560290753004L,20);
        transaction2Entity.f(1733025925727673259L,12);
        transaction2Entity.d();
        d_2.b_2 transactionId = transaction2Entity.g(6, "Id");
        transactionId.c(7213070567569221907L,1);
        transactionId.b();
        d_2.b_2 transactionTransactionId = transaction2Entity.g(9, "transactionId");
        transactionTransactionId.c(1198997347942528619L,2);
        d_2.b_2 transactionPaidAmount = transaction2Entity.g(5, "paidAmount");
        transactionPaidAmount.c(9193942971848472489L,3);
        d_2.b_2 transactionTransactionDate = transaction2Entity.g(9, "transactionDate");
        transactionTransactionDate.c(7564861714810457500L,4);
        d_2.b_2 transactionPhoneNumber = transaction2Entity.g(9, "phoneNumber");
        transactionPhoneNumber.c(8394387390196618818L,5);
        d_2.b_2 transactionEmailAddress = transaction2Entity.g(9, "emailAddress");
        transactionEmailAddress.c(1517357755711400212L,6);
        d_2.b_2 transactionOwner = transaction2Entity.g(9, "owner");
        transactionOwner.c(3709903071603890697L,7);
        d_2.b_2 transactionPaymentMethod = transaction2Entity.g(9, "paymentMethod");
        transactionPaymentMethod.c(8837537933615570058L,8);
        d_2.b_2 transactionTransactionStatus = transaction2Entity.g(5, "transactionStatus");
        transactionTransactionStatus.c(473890833713575845L,9);
        d_2.b_2 transactionOtherDetails = transaction2Entity.g(9, "otherDetails");
        transactionOtherDetails.c(7270447855435257531L,10);
        d_2.b_2 transactionUsageDays = transaction2Entity.g(5, "usageDays");
        transactionUsageDays.c(1900498482950359981L,11);
        d_2.b_2 transactionSynced = transaction2Entity.g(1, "synced");
        transactionSynced.c(1733025925727673259L,12);
        transaction2Entity.c();

        d_2.a_2 verseEntity = s0_2.h(modelBuilder, "ObVerse", 8378968537245015795L,12);
        verseEntity.f(8332558606645848927L,10);
        verseEntity.d();
        d_2.b_2 verseId = verseEntity.g(6, "Id");
        verseId.c(6901032881699243744L,1);
        verseId.b();
        d_2.b_2 verseVerseId = verseEntity.g(5, "verseId");
        verseVerseId.c(8453389318411291524L,2);
        verseVerseId.a();
        verseVerseId.f = 8;
        verseVerseId.d(6065390298016013173L,10);
        d_2.b_2 verseBookId = verseEntity.g(5, "bookId");
        verseBookId.c(7432690991189078342L,3);
        d_2.b_2 verseChapterNumber = verseEntity.g(5, "chapterNumber");
        verseChapterNumber.c(7019979146243166238L,4);
        d_2.b_2 verseVerseNumber = verseEntity.g(5, "verseNumber");
        verseVerseNumber.c(6773535781147718680L,5);
        d_2.b_2 verseVerseText = verseEntity.g(9, "verseText");
        verseVerseText.c(38998419944204642L,6);
        d_2.b_2 verseVersion = verseEntity.g(9, "version");
        verseVersion.c(5612539439770697832L,7);
        d_2.b_2 verseSubTitle = verseEntity.g(9, "subTitle");
        verseSubTitle.c(2895866202295596626L,8);
        d_2.b_2 verseFootNote = verseEntity.g(9, "footNote");
        verseFootNote.c(2668219341009732952L,9);
        d_2.b_2 verseReferences = verseEntity.g(9, "references");
        verseReferences.c(8332558606645848927L,10);
        verseEntity.c();

        d_2.a_2 versionEntity = s0_2.h(modelBuilder, "ObVersion", 3316006500962580799L,13);
        versionEntity.f(5931739971061441020L,7);
        versionEntity.d();
        d_2.b_2 versionId = versionEntity.g(6, "id");
        versionId.c(633845956260863894L,1);
        versionId.b();
        d_2.b_2 versionVersionCode = versionEntity.g(9, "versionCode");
        versionVersionCode.c(6864165105085657784L,2);
        versionVersionCode.a();
        versionVersionCode.f = 2048;
        versionVersionCode.d(1698522842990604528L,13);
        d_2.b_2 versionVersionTitle = versionEntity.g(9, "versionTitle");
        versionVersionTitle.c(1580599950991214486L,3);
        d_2.b_2 versionVersionDescription = versionEntity.g(9, "versionDescription");
        versionVersionDescription.c(4947893814915936463L,4);
        d_2.b_2 versionLink = versionEntity.g(9, "link");
        versionLink.c(3239790468355398630L,5);
        d_2.b_2 versionSrc = versionEntity.g(5, "src");
        versionSrc.c(9097432672645759611L,6);
        d_2.b_2 versionDownloaded = versionEntity.g(1, "downloaded");
        versionDownloaded.c(5931739971061441020L,7);
        versionEntity.c();

        d_2.a_2 wordsEntity = s0_2.h(modelBuilder, "ObWords", 1461834992889491805L,14);
        wordsEntity.f(720679901185922326L,4);
        wordsEntity.d();
        d_2.b_2 wordsId = wordsEntity.g(6, "Id");
        wordsId.c(6347140617219072602L,1);
        wordsId.b();
        d_2.b_2 wordsWordId = wordsEntity.g(5, "wordId");
        wordsWordId.c(6531472289445703881L,2);
        wordsWordId.a();
        wordsWordId.f = 8;
        wordsWordId.d(5731975596662726375L,11);
        d_2.b_2 wordsWord = wordsEntity.g(9, "word");
        wordsWord.c(4422454246313119157L,3);
        d_2.b_2 wordsVariants = wordsEntity.g(9, "variants");
        wordsVariants.c(720679901185922326L,4);
        wordsEntity.c();

        // Serialize the model and register the entity infos
        TableBuilder fbb = modelBuilder.a;
        // Both name strings are written before startTable(9), so nothing besides the table's own
        // fields is written while the table is open.
        int defaultNameOffset = fbb.createString("default");
        int modelNameOffset = modelBuilder.a(modelBuilder.b);
        // The root table has 9 slots, numbered 0 to 8. Slots 0–5 and 7 are filled below; 6 and 8
        // stay empty.
        fbb.startTable(9);
        fbb.addOffset(1, defaultNameOffset);
        // 2L narrowed to int is simply 2.
        fbb.addInt(0, (int) 2L);
        fbb = modelBuilder.a;
        boolean wasNested = fbb.nested;
        // Slot 2 is written by hand. First, pad so the next 8 bytes are 8-aligned. Then move head
        // back 8 and store the long 1 there. Last, record the slot with markSlot(2). head always
        // moves down before a write, so the buffer fills from its end toward its start.
        fbb.align(8, 0);
        fbb.buffer.putLong(fbb.head -= 8, 1L);
        fbb.markSlot(2);
        // The model name offset comes from modelBuilder.b, written before the table was opened.
        fbb.addOffset(3, modelNameOffset);
        // Each id pair is written by writeIdUid, which returns the offset that addStruct records
        // for the slot. The entity pair goes in slot 4, the index pair in slot 5 and the relation
        // pair in slot 7. Each struct is written right before its addStruct call so the two stay
        // adjacent.
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            fbb.addStruct(4, AudioDownloader.writeIdUid(fbb, lastEntityId.intValue(), modelBuilder.d));
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            fbb.addStruct(5, AudioDownloader.writeIdUid(fbb, lastIndexId.intValue(), modelBuilder.f));
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            fbb.addStruct(7, AudioDownloader.writeIdUid(fbb, lastRelationId.intValue(), modelBuilder.h));
        }
        // rootStart, like offset(), counts from the end of the buffer, so the two can be
        // subtracted directly.
        int rootStart = fbb.endTable();
        // Pad to the largest alignment used so far while leaving room for the 4-byte root offset.
        // Then align for that int itself.
        fbb.align(fbb.minAlign, 4);
        fbb.align(4, 0);
        // The stored root offset is relative to its own position, and it sits 4 bytes past the
        // current offset(), hence the +4. For example, with offset() at 400 and rootStart at 120,
        // it holds 400 − 120 + 4 = 284.
        int rootSize = fbb.offset() - rootStart + 4;
        fbb.buffer.putInt(fbb.head -= 4, rootSize);
        // Moving the position to head makes the bytes start at the finished data, not at the part
        // of the buffer before head that was never written.
        fbb.buffer.position(fbb.head);
        // Set before toByteArray() reads the buffer, once the root offset is in place.
        fbb.finished = true;
        byte[] bs = fbb.toByteArray();
        // The model bytes are wrapped first, and the entity infos are added afterward. They come
        // in the same name order used above, one for each of the 24 declared entities.
        b_2 modelResult = new b_2(bs);
        modelResult.b(ObActivationV3Info.__INSTANCE);
        modelResult.b(AudioModelEntity.INSTANCE);
        modelResult.b(BookEntity.INSTANCE);
        modelResult.b(ObBookmarkEntityInfo.__INSTANCE);
        modelResult.b(ObDevotionalEntityInfo.__INSTANCE);
        modelResult.b(ObFavoriteEntityInfo.__INSTANCE);
        modelResult.b(ObHighlightEntityInfo.__INSTANCE);
        modelResult.b(HistoryItemEntity.INSTANCE);
        modelResult.b(ObKamEntityInfo.instance);
        modelResult.b(ObKjvEntityInfo.instance);
        modelResult.b(MessageEntity.INSTANCE);
        modelResult.b(ObNewFavoriteEntityInfo.__INSTANCE);
        modelResult.b(ObNivEntityInfo.instance);
        modelResult.b(ObNotesItemEntityInfo.__INSTANCE);
        modelResult.b(ObNotificationEntityInfo.__INSTANCE);
        modelResult.b(ObPlanEntityInfo.instance);
        modelResult.b(ObPriceEntityInfo.__INSTANCE);
        modelResult.b(RefEntity.INSTANCE);
        modelResult.b(ObRsvEntityInfo.instance);
        modelResult.b(ObSwaEntityInfo.instance);
        modelResult.b(ObTransaction2EntityInfo.__INSTANCE);
        modelResult.b(VerseEntity.INSTANCE);
        modelResult.b(VersionEntity.INSTANCE);
        modelResult.b(WordsEntity.INSTANCE);
        return modelResult;
    }
}
