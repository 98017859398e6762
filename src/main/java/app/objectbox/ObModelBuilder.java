/*
 * Builds the schema description of an ObjectBox store and returns a BoxStoreBuilder that carries
 * it. The one method works on a single local ModelBuilder. It first records the highest entity,
 * index and relation ids. It then declares 24 entity blocks in alphabetical order of name, each
 * with numbered properties and, in 19 of them, exactly one index. Finally it serializes the model
 * to bytes, wraps them in a BoxStoreBuilder and registers one entity info object per block, in the
 * same order. No state outlives a call, but the header ids repeat pairs found inside the blocks,
 * so the header and the blocks have to be edited together.
 */
package app.objectbox;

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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields and only the one static method, so nothing is kept between calls and each caller
 * gets its own model and builder.
 */
public final class ObModelBuilder {

    /**
     * Each call builds a new model from scratch. Every entity block follows one order: open the
     * entity, give lastPropertyId the pair of its highest-numbered property, call flags(1),
     * declare the properties, then close it with entityDone(). The first property is always the id
     * one ("Id" or "id"), declared with code 6 and property id 1 and followed by flags(1).
     */
    public static BoxStoreBuilder buildModel() {
        // Every model call in this method goes through this one builder. The three last* calls
        // come before any entity is opened, and each entity block is closed with entityDone()
        // before the next one starts on the same builder.
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity ids in use are 1–9, 12–14, 20, 24–27, 29–33, 35 and 36, which is 24 entities
        // with gaps between them. This pair repeats ObActivationV3's id and long, the highest of
        // them, by the same rule the blocks follow for lastPropertyId, so an entity with a higher
        // id would need this pair changed too.
        modelBuilder.lastEntityId(36, 8359960488911683909L);
        // The index ids in use run 1–13, 15–19 and 21, one per indexed property and 19 in all,
        // leaving 14 and 20 unused. This pair is the highest of them.
        modelBuilder.lastIndexId(21, 2800904838888092724L);
        // No block below declares a relation, so no relation in the model matches this pair.
        modelBuilder.lastRelationId(0, 0L);

        // The blocks appear in alphabetical order of entity name, not by id. That is why id 36
        // comes first and ObAudioModel, with id 1, comes second. The registration list at the end
        // follows the same order.
        ModelBuilder.EntityBuilder activationEntity = modelBuilder.entity("ObActivationV3").id(36, 8359960488911683909L);
        // The pair given to lastPropertyId must equal the id and long of the entity's highest-numbered
        // property. Here it repeats payLoad's pair, id 7.
        activationEntity.lastPropertyId(7, 7087936440227430539L);
        activationEntity.flags(1);
        // ObActivationV3 declares its seven properties with ids 1 to 7 in order and has no index,
        // so its only flags calls are the entity's and the id property's.
        ModelBuilder.PropertyBuilder activationId = activationEntity.property("Id", 6);
        activationId.id(1, 7503070674947037988L);
        activationId.flags(1);
        // specialKey, accountId, activationDate and payLoad use code 9, the same code as ntfId and
        // versionCode, while activationStatus and type use code 5.
        ModelBuilder.PropertyBuilder activationSpecialKey = activationEntity.property("specialKey", 9);
        activationSpecialKey.id(2, 1016690803413248340L);
        ModelBuilder.PropertyBuilder activationAccountId = activationEntity.property("accountId", 9);
        activationAccountId.id(3, 3905854094646133381L);
        ModelBuilder.PropertyBuilder activationActivationDate = activationEntity.property("activationDate", 9);
        activationActivationDate.id(4, 970912028512443097L);
        ModelBuilder.PropertyBuilder activationActivationStatus = activationEntity.property("activationStatus", 5);
        activationActivationStatus.id(5, 1012843181220362651L);
        ModelBuilder.PropertyBuilder activationType = activationEntity.property("type", 5);
        activationType.id(6, 8925971245994521329L);
        ModelBuilder.PropertyBuilder activationPayLoad = activationEntity.property("payLoad", 9);
        activationPayLoad.id(7, 7087936440227430539L);
        // After entityDone() the activation builders are not used again, and every later property
        // call goes to a later entity's builder. A new property for this entity therefore belongs
        // above this line.
        activationEntity.entityDone();

        // ObAudioModel has the lowest entity id, 1, and eight properties numbered 1 to 8 in
        // declaration order, so currentVersion's pair is the one lastPropertyId repeats.
        ModelBuilder.EntityBuilder audioEntity = modelBuilder.entity("ObAudioModel").id(1, 6146345518973699157L);
        audioEntity.lastPropertyId(8, 3216195399038113149L);
        audioEntity.flags(1);
        ModelBuilder.PropertyBuilder audioId = audioEntity.property("Id", 6);
        audioId.id(1, 2759504980181928661L);
        audioId.flags(1);
        // mediaId is ObAudioModel's only indexed property and takes index id 1, the first index in
        // the model. That index pair is separate from mediaId's own property pair, id 2.
        ModelBuilder.PropertyBuilder audioMediaId = audioEntity.property("mediaId", 5);
        audioMediaId.id(2, 139013600911042624L);
        // Every indexed property follows the same steps: a value in flags, then indexId with the
        // index's own id and long. Integer-typed properties here get 8; the two string-typed ones,
        // ObNotification.ntfId and ObVersion.versionCode, get 2048.
        audioMediaId.flags(8);
        audioMediaId.indexId(1, 4910576755480298958L);
        ModelBuilder.PropertyBuilder audioTitle = audioEntity.property("title", 9);
        audioTitle.id(3, 8279552272378141664L);
        ModelBuilder.PropertyBuilder audioChap = audioEntity.property("chap", 5);
        audioChap.id(4, 4393472258819336995L);
        ModelBuilder.PropertyBuilder audioBk = audioEntity.property("bk", 5);
        audioBk.id(5, 7540704253088712133L);
        // downloaded uses code 1, the code shared by every synced, favorite, read and complete
        // property in this model and by ObVersion.downloaded.
        ModelBuilder.PropertyBuilder audioDownloaded = audioEntity.property("downloaded", 1);
        audioDownloaded.id(6, 2338327305788072739L);
        // downloadedVersion and currentVersion both use code 5 and neither is indexed.
        // currentVersion, as property 8, closes the block.
        ModelBuilder.PropertyBuilder audioDownloadedVersion = audioEntity.property("downloadedVersion", 5);
        audioDownloadedVersion.id(7, 6373427409018745033L);
        ModelBuilder.PropertyBuilder audioCurrentVersion = audioEntity.property("currentVersion", 5);
        audioCurrentVersion.id(8, 3216195399038113149L);
        audioEntity.entityDone();

        // ObBook is one of four entities whose id property is spelled "id" in lower case, along
        // with ObHistoryItem, ObRef and ObVersion. The other twenty use "Id", and both spellings
        // are kept as they stand.
        ModelBuilder.EntityBuilder bookEntity = modelBuilder.entity("ObBook").id(2, 6315193819316301128L);
        bookEntity.lastPropertyId(5, 9172038293719060610L);
        bookEntity.flags(1);
        ModelBuilder.PropertyBuilder bookId = bookEntity.property("id", 6);
        bookId.id(1, 7054598589537576692L);
        bookId.flags(1);
        // bookId takes index id 2, the next after ObAudioModel's. chapters uses code 5, while
        // englishName and kambaName use code 9.
        ModelBuilder.PropertyBuilder bookBookId = bookEntity.property("bookId", 5);
        bookBookId.id(2, 218230801472887594L);
        bookBookId.flags(8);
        bookBookId.indexId(2, 4936172342188529966L);
        ModelBuilder.PropertyBuilder bookEnglishName = bookEntity.property("englishName", 9);
        bookEnglishName.id(3, 7925860789954640744L);
        ModelBuilder.PropertyBuilder bookChapters = bookEntity.property("chapters", 5);
        bookChapters.id(4, 8772191690499368943L);
        ModelBuilder.PropertyBuilder bookKambaName = bookEntity.property("kambaName", 9);
        bookKambaName.id(5, 9172038293719060610L);
        bookEntity.entityDone();

        // ObBookmark, entity id 3, keeps six properties numbered 1 to 6 in order. bookmarkId is
        // indexed under index id 3, and synced, code 1, is the last property.
        ModelBuilder.EntityBuilder bookmarkEntity = modelBuilder.entity("ObBookmark").id(3, 4334804699334572797L);
        bookmarkEntity.lastPropertyId(6, 3256800061690078461L);
        bookmarkEntity.flags(1);
        ModelBuilder.PropertyBuilder bookmarkId = bookmarkEntity.property("Id", 6);
        bookmarkId.id(1, 838787322724783459L);
        bookmarkId.flags(1);
        ModelBuilder.PropertyBuilder bookmarkBookmarkId = bookmarkEntity.property("bookmarkId", 5);
        bookmarkBookmarkId.id(2, 2612277717240011440L);
        bookmarkBookmarkId.flags(8);
        bookmarkBookmarkId.indexId(3, 7688242785607440733L);
        ModelBuilder.PropertyBuilder bookmarkComment = bookmarkEntity.property("comment", 9);
        bookmarkComment.id(3, 3122415093492702526L);
        // bkDateModified and bookmarkColor both use code 9, the same as comment, so all three
        // text-like fields share one code.
        ModelBuilder.PropertyBuilder bookmarkBkDateModified = bookmarkEntity.property("bkDateModified", 9);
        bookmarkBkDateModified.id(4, 6687922286238511437L);
        ModelBuilder.PropertyBuilder bookmarkBookmarkColor = bookmarkEntity.property("bookmarkColor", 9);
        bookmarkBookmarkColor.id(5, 4361801315444564728L);
        ModelBuilder.PropertyBuilder bookmarkSynced = bookmarkEntity.property("synced", 1);
        bookmarkSynced.id(6, 3256800061690078461L);
        bookmarkEntity.entityDone();

        // ObDevotional, entity id 24, is the only entity whose indexed property is not property 2.
        // Here devotionalDay is property 3 and takes index id 4.
        ModelBuilder.EntityBuilder devotionalEntity = modelBuilder.entity("ObDevotional").id(24, 2003227527676934563L);
        devotionalEntity.lastPropertyId(7, 6192282267492100568L);
        devotionalEntity.flags(1);
        ModelBuilder.PropertyBuilder devotionalId = devotionalEntity.property("Id", 6);
        devotionalId.id(1, 1954524863653096967L);
        devotionalId.flags(1);
        // verseOfTheDay sits at property 2, ahead of the indexed devotionalDay. The remaining four
        // properties, 4 to 7, all use code 9, and devotionalIntro at 7 is the highest.
        ModelBuilder.PropertyBuilder devotionalVerseOfTheDay = devotionalEntity.property("verseOfTheDay", 9);
        devotionalVerseOfTheDay.id(2, 5169429696748956949L);
        ModelBuilder.PropertyBuilder devotionalDevotionalDay = devotionalEntity.property("devotionalDay", 5);
        devotionalDevotionalDay.id(3, 3764231382746402996L);
        devotionalDevotionalDay.flags(8);
        devotionalDevotionalDay.indexId(4, 9124993955221483571L);
        ModelBuilder.PropertyBuilder devotionalDevTitle = devotionalEntity.property("devTitle", 9);
        devotionalDevTitle.id(4, 6678793971094367956L);
        ModelBuilder.PropertyBuilder devotionalDevAuthor = devotionalEntity.property("devAuthor", 9);
        devotionalDevAuthor.id(5, 3831693340831556838L);
        ModelBuilder.PropertyBuilder devotionalDevotionalBody = devotionalEntity.property("devotionalBody", 9);
        devotionalDevotionalBody.id(6, 6862726756243299726L);
        ModelBuilder.PropertyBuilder devotionalDevotionalIntro = devotionalEntity.property("devotionalIntro", 9);
        devotionalDevotionalIntro.id(7, 6192282267492100568L);
        devotionalEntity.entityDone();

        // ObFavorite, entity id 4, has four properties. ObNewFavorite, entity id 25, repeats the
        // same four names and codes and adds color as property 5, but all of its longs differ from
        // these, so the two are separate entities.
        ModelBuilder.EntityBuilder favoriteEntity = modelBuilder.entity("ObFavorite").id(4, 2404829934392954368L);
        favoriteEntity.lastPropertyId(4, 3439791007614332517L);
        favoriteEntity.flags(1);
        ModelBuilder.PropertyBuilder favoriteId = favoriteEntity.property("Id", 6);
        favoriteId.id(1, 8875334275423403967L);
        favoriteId.flags(1);
        // verseNum takes index id 5, while favorite and synced both use code 1 and are not
        // indexed.
        ModelBuilder.PropertyBuilder favoriteVerseNum = favoriteEntity.property("verseNum", 5);
        favoriteVerseNum.id(2, 1815451117134609714L);
        favoriteVerseNum.flags(8);
        favoriteVerseNum.indexId(5, 5481478124866993707L);
        ModelBuilder.PropertyBuilder favoriteFavorite = favoriteEntity.property("favorite", 1);
        favoriteFavorite.id(3, 3874813185938967415L);
        ModelBuilder.PropertyBuilder favoriteSynced = favoriteEntity.property("synced", 1);
        favoriteSynced.id(4, 3439791007614332517L);
        favoriteEntity.entityDone();

        // ObHighlight, entity id 5, declares seven properties in order. verseId is indexed under
        // index id 6, and synced, code 1, is last at 7.
        ModelBuilder.EntityBuilder highlightEntity = modelBuilder.entity("ObHighlight").id(5, 3810631477788405550L);
        highlightEntity.lastPropertyId(7, 4417867495515429924L);
        highlightEntity.flags(1);
        ModelBuilder.PropertyBuilder highlightId = highlightEntity.property("Id", 6);
        highlightId.id(1, 4190360624848323748L);
        highlightId.flags(1);
        ModelBuilder.PropertyBuilder highlightVerseId = highlightEntity.property("verseId", 5);
        highlightVerseId.id(2, 2853565295746919739L);
        highlightVerseId.flags(8);
        highlightVerseId.indexId(6, 3657888671514344587L);
        // hid, version, verseText and dateHighModified all use code 9. The version here shares its
        // name with the property in the verse-text entities but is a separate property with its
        // own pair.
        ModelBuilder.PropertyBuilder highlightHid = highlightEntity.property("hid", 9);
        highlightHid.id(3, 8849055256620034843L);
        ModelBuilder.PropertyBuilder highlightVersion = highlightEntity.property("version", 9);
        highlightVersion.id(4, 6631945565519118990L);
        ModelBuilder.PropertyBuilder highlightVerseText = highlightEntity.property("verseText", 9);
        highlightVerseText.id(5, 6466652617864531868L);
        ModelBuilder.PropertyBuilder highlightDateHighModified = highlightEntity.property("dateHighModified", 9);
        highlightDateHighModified.id(6, 1805184516067750808L);
        ModelBuilder.PropertyBuilder highlightSynced = highlightEntity.property("synced", 1);
        highlightSynced.id(7, 4417867495515429924L);
        highlightEntity.entityDone();

        // ObHistoryItem, entity id 6, uses the lower-case "id" and indexes verseId under index id
        // 7. Its six properties are numbered in declaration order.
        ModelBuilder.EntityBuilder historyEntity = modelBuilder.entity("ObHistoryItem").id(6, 4734970687399926415L);
        historyEntity.lastPropertyId(6, 3889189298455751016L);
        historyEntity.flags(1);
        ModelBuilder.PropertyBuilder historyId = historyEntity.property("id", 6);
        historyId.id(1, 320382766444840909L);
        historyId.flags(1);
        ModelBuilder.PropertyBuilder historyVerseId = historyEntity.property("verseId", 5);
        historyVerseId.id(2, 3003805689678141942L);
        historyVerseId.flags(8);
        historyVerseId.indexId(7, 2225247721723050002L);
        ModelBuilder.PropertyBuilder historyBookName = historyEntity.property("bookName", 9);
        historyBookName.id(3, 1410427648223805749L);
        ModelBuilder.PropertyBuilder historyChapterNumber = historyEntity.property("chapterNumber", 5);
        historyChapterNumber.id(4, 2050501920484288465L);
        ModelBuilder.PropertyBuilder historyVerseNumber = historyEntity.property("verseNumber", 5);
        historyVerseNumber.id(5, 6611555908849805074L);
        // dateCreated here uses code 6, the same code as the id properties, while ObNotesItem's
        // dateCreated uses code 9. The two share only a name, and each block's codes can differ
        // without affecting the other.
        ModelBuilder.PropertyBuilder historyDateCreated = historyEntity.property("dateCreated", 6);
        historyDateCreated.id(6, 3889189298455751016L);
        historyEntity.entityDone();

        ModelBuilder.EntityBuilder kamEntity = modelBuilder.entity("ObKam").id(29, 2700954072631226647L);
        // version carries id 10, yet it is declared before subTitle (7), footNote (8) and
        // references (9). lastPropertyId therefore repeats version's pair, not the pair of the last declared
        // property. ObKjv, ObNiv, ObRsv and ObSwa use the same layout.
        kamEntity.lastPropertyId(10, 2906333076320205804L);
        kamEntity.flags(1);
        ModelBuilder.PropertyBuilder kamId = kamEntity.property("Id", 6);
        kamId.id(1, 5055596015900004696L);
        kamId.flags(1);
        // verseId is the indexed property in this block, under index id 15. ObKjv, ObNiv, ObRsv
        // and ObSwa index the same property under 16, 17, 18 and 19, and ObVerse's verseId takes
        // 10.
        ModelBuilder.PropertyBuilder kamVerseId = kamEntity.property("verseId", 5);
        kamVerseId.id(2, 2440430624790268425L);
        kamVerseId.flags(8);
        kamVerseId.indexId(15, 7857338978728944533L);
        // bookId, chapterNumber and verseNumber use code 5 and are not indexed. In each verse-text
        // entity only verseId carries an index.
        ModelBuilder.PropertyBuilder kamBookId = kamEntity.property("bookId", 5);
        kamBookId.id(3, 891608555926584312L);
        ModelBuilder.PropertyBuilder kamChapterNumber = kamEntity.property("chapterNumber", 5);
        kamChapterNumber.id(4, 5721744056261727968L);
        ModelBuilder.PropertyBuilder kamVerseNumber = kamEntity.property("verseNumber", 5);
        kamVerseNumber.id(5, 3638191995888128639L);
        // verseText, version, subTitle, footNote and references all use code 9. Because version
        // already holds 10, a new property here would take id 11 and become the pair that
        // lastPropertyId repeats.
        ModelBuilder.PropertyBuilder kamVerseText = kamEntity.property("verseText", 9);
        kamVerseText.id(6, 5269176079728061903L);
        ModelBuilder.PropertyBuilder kamVersion = kamEntity.property("version", 9);
        kamVersion.id(10, 2906333076320205804L);
        ModelBuilder.PropertyBuilder kamSubTitle = kamEntity.property("subTitle", 9);
        kamSubTitle.id(7, 311628862594956607L);
        ModelBuilder.PropertyBuilder kamFootNote = kamEntity.property("footNote", 9);
        kamFootNote.id(8, 8868897483552379852L);
        ModelBuilder.PropertyBuilder kamReferences = kamEntity.property("references", 9);
        kamReferences.id(9, 522849057282693136L);
        kamEntity.entityDone();

        // ObKjv, entity id 30, repeats ObKam's ten names, codes and id numbering, including
        // version at 10. Only the longs and the index id, 16, differ.
        ModelBuilder.EntityBuilder kjvEntity = modelBuilder.entity("ObKjv").id(30, 8004429988336725016L);
        kjvEntity.lastPropertyId(10, 1095639986948203033L);
        kjvEntity.flags(1);
        ModelBuilder.PropertyBuilder kjvId = kjvEntity.property("Id", 6);
        kjvId.id(1, 6432840979190737812L);
        kjvId.flags(1);
        ModelBuilder.PropertyBuilder kjvVerseId = kjvEntity.property("verseId", 5);
        kjvVerseId.id(2, 7435746145029815042L);
        kjvVerseId.flags(8);
        kjvVerseId.indexId(16, 7153703620348402903L);
        ModelBuilder.PropertyBuilder kjvBookId = kjvEntity.property("bookId", 5);
        kjvBookId.id(3, 3462500676870493530L);
        ModelBuilder.PropertyBuilder kjvChapterNumber = kjvEntity.property("chapterNumber", 5);
        kjvChapterNumber.id(4, 2575905847407361498L);
        ModelBuilder.PropertyBuilder kjvVerseNumber = kjvEntity.property("verseNumber", 5);
        kjvVerseNumber.id(5, 8563236829311916461L);
        ModelBuilder.PropertyBuilder kjvVerseText = kjvEntity.property("verseText", 9);
        kjvVerseText.id(6, 3160418903746974500L);
        ModelBuilder.PropertyBuilder kjvVersion = kjvEntity.property("version", 9);
        kjvVersion.id(10, 1095639986948203033L);
        ModelBuilder.PropertyBuilder kjvSubTitle = kjvEntity.property("subTitle", 9);
        kjvSubTitle.id(7, 2666135657996486998L);
        ModelBuilder.PropertyBuilder kjvFootNote = kjvEntity.property("footNote", 9);
        kjvFootNote.id(8, 1629632524622910562L);
        ModelBuilder.PropertyBuilder kjvReferences = kjvEntity.property("references", 9);
        kjvReferences.id(9, 802811084319042662L);
        kjvEntity.entityDone();

        ModelBuilder.EntityBuilder messageEntity = modelBuilder.entity("ObMessage").id(7, 5948965773451677804L);
        // Property id 9 is absent here. priority carries 12 and is declared before msgType (10)
        // and msgScope (11), so lastPropertyId takes priority's pair.
        messageEntity.lastPropertyId(12, 5994970066633820380L);
        messageEntity.flags(1);
        ModelBuilder.PropertyBuilder messageId = messageEntity.property("Id", 6);
        messageId.id(1, 4277557603091747093L);
        messageId.flags(1);
        // msgId uses code 9 but is not indexed. ObMessage is one of five entities with no index at
        // all, along with ObActivationV3, ObNotesItem, ObPrice and ObTransaction2.
        ModelBuilder.PropertyBuilder messageMsgId = messageEntity.property("msgId", 9);
        messageMsgId.id(2, 283067514312620629L);
        ModelBuilder.PropertyBuilder messageMsgTitle = messageEntity.property("msgTitle", 9);
        messageMsgTitle.id(3, 4248443389682532010L);
        ModelBuilder.PropertyBuilder messageMsgIntro = messageEntity.property("msgIntro", 9);
        messageMsgIntro.id(4, 6571573680714894337L);
        ModelBuilder.PropertyBuilder messageMsgContent = messageEntity.property("msgContent", 9);
        messageMsgContent.id(5, 1323298633470552163L);
        ModelBuilder.PropertyBuilder messageMsgStart = messageEntity.property("msgStart", 9);
        messageMsgStart.id(6, 937543731867400857L);
        ModelBuilder.PropertyBuilder messageMsgEnd = messageEntity.property("msgEnd", 9);
        messageMsgEnd.id(7, 6586450806557188780L);
        // msgStatus, priority, msgType and msgScope all use code 5, while properties 2 through 7
        // use code 9.
        ModelBuilder.PropertyBuilder messageMsgStatus = messageEntity.property("msgStatus", 5);
        messageMsgStatus.id(8, 4538902275325203085L);
        ModelBuilder.PropertyBuilder messagePriority = messageEntity.property("priority", 5);
        messagePriority.id(12, 5994970066633820380L);
        ModelBuilder.PropertyBuilder messageMsgType = messageEntity.property("msgType", 5);
        messageMsgType.id(10, 8610520336466015220L);
        ModelBuilder.PropertyBuilder messageMsgScope = messageEntity.property("msgScope", 5);
        messageMsgScope.id(11, 1461061450820015553L);
        messageEntity.entityDone();

        // ObNewFavorite, entity id 25, indexes verseNum under index id 8 and ends with color, code
        // 9, at property 5. The lastPropertyId pair above repeats color's.
        ModelBuilder.EntityBuilder newFavoriteEntity = modelBuilder.entity("ObNewFavorite").id(25, 6609684631414759464L);
        newFavoriteEntity.lastPropertyId(5, 6303346780095223472L);
        newFavoriteEntity.flags(1);
        ModelBuilder.PropertyBuilder newFavoriteId = newFavoriteEntity.property("Id", 6);
        newFavoriteId.id(1, 2323832088804351719L);
        newFavoriteId.flags(1);
        ModelBuilder.PropertyBuilder newFavoriteVerseNum = newFavoriteEntity.property("verseNum", 5);
        newFavoriteVerseNum.id(2, 1700451534608233542L);
        newFavoriteVerseNum.flags(8);
        newFavoriteVerseNum.indexId(8, 8370127955552570737L);
        ModelBuilder.PropertyBuilder newFavoriteFavorite = newFavoriteEntity.property("favorite", 1);
        newFavoriteFavorite.id(3, 8469839590081709832L);
        ModelBuilder.PropertyBuilder newFavoriteSynced = newFavoriteEntity.property("synced", 1);
        newFavoriteSynced.id(4, 9118968553299043927L);
        ModelBuilder.PropertyBuilder newFavoriteColor = newFavoriteEntity.property("color", 9);
        newFavoriteColor.id(5, 6303346780095223472L);
        newFavoriteEntity.entityDone();

        // ObNiv, entity id 31, follows the ObKam layout exactly, with version at property 10 and
        // verseId indexed under index id 17.
        ModelBuilder.EntityBuilder nivEntity = modelBuilder.entity("ObNiv").id(31, 4112952441236098523L);
        nivEntity.lastPropertyId(10, 4800125445069541465L);
        nivEntity.flags(1);
        ModelBuilder.PropertyBuilder nivId = nivEntity.property("Id", 6);
        nivId.id(1, 2023653988774492406L);
        nivId.flags(1);
        ModelBuilder.PropertyBuilder nivVerseId = nivEntity.property("verseId", 5);
        nivVerseId.id(2, 6725645802052957824L);
        nivVerseId.flags(8);
        nivVerseId.indexId(17, 8013945576425040231L);
        ModelBuilder.PropertyBuilder nivBookId = nivEntity.property("bookId", 5);
        nivBookId.id(3, 7107230473329497529L);
        ModelBuilder.PropertyBuilder nivChapterNumber = nivEntity.property("chapterNumber", 5);
        nivChapterNumber.id(4, 3634617700886778894L);
        ModelBuilder.PropertyBuilder nivVerseNumber = nivEntity.property("verseNumber", 5);
        nivVerseNumber.id(5, 6423199984928756710L);
        ModelBuilder.PropertyBuilder nivVerseText = nivEntity.property("verseText", 9);
        nivVerseText.id(6, 741860243179524825L);
        ModelBuilder.PropertyBuilder nivVersion = nivEntity.property("version", 9);
        nivVersion.id(10, 4800125445069541465L);
        ModelBuilder.PropertyBuilder nivSubTitle = nivEntity.property("subTitle", 9);
        nivSubTitle.id(7, 7215370246769661690L);
        ModelBuilder.PropertyBuilder nivFootNote = nivEntity.property("footNote", 9);
        nivFootNote.id(8, 9131681092145427439L);
        ModelBuilder.PropertyBuilder nivReferences = nivEntity.property("references", 9);
        nivReferences.id(9, 4490035325144264753L);
        nivEntity.entityDone();

        // ObNotesItem, entity id 8, declares eleven properties numbered 1 to 11 in order and has
        // no index. noteState at 11 is the highest, so its pair is the one lastPropertyId repeats.
        ModelBuilder.EntityBuilder notesItemEntity = modelBuilder.entity("ObNotesItem").id(8, 3689882678341439942L);
        notesItemEntity.lastPropertyId(11, 5528241132786854867L);
        notesItemEntity.flags(1);
        ModelBuilder.PropertyBuilder notesItemId = notesItemEntity.property("Id", 6);
        notesItemId.id(1, 4986579254013816909L);
        notesItemId.flags(1);
        ModelBuilder.PropertyBuilder notesItemNoteTitle = notesItemEntity.property("noteTitle", 9);
        notesItemNoteTitle.id(2, 8582776862494941758L);
        ModelBuilder.PropertyBuilder notesItemNoteBody = notesItemEntity.property("noteBody", 9);
        notesItemNoteBody.id(3, 5632500353209694110L);
        ModelBuilder.PropertyBuilder notesItemDateCreated = notesItemEntity.property("dateCreated", 9);
        notesItemDateCreated.id(4, 2106990820393107666L);
        ModelBuilder.PropertyBuilder notesItemNoteDateModified = notesItemEntity.property("noteDateModified", 9);
        notesItemNoteDateModified.id(5, 5329374581692345111L);
        ModelBuilder.PropertyBuilder notesItemNotePreacher = notesItemEntity.property("notePreacher", 9);
        notesItemNotePreacher.id(6, 7447773882901040615L);
        ModelBuilder.PropertyBuilder notesItemNoteLocation = notesItemEntity.property("noteLocation", 9);
        notesItemNoteLocation.id(7, 8944534834915721463L);
        ModelBuilder.PropertyBuilder notesItemNoteCode = notesItemEntity.property("noteCode", 9);
        notesItemNoteCode.id(8, 244704707007281047L);
        // synced, code 1, sits at 9 between the code-9 properties. dateTrashed follows at 10, and
        // noteState, the only code-5 property here, comes at 11.
        ModelBuilder.PropertyBuilder notesItemSynced = notesItemEntity.property("synced", 1);
        notesItemSynced.id(9, 2321714294882660134L);
        ModelBuilder.PropertyBuilder notesItemDateTrashed = notesItemEntity.property("dateTrashed", 9);
        notesItemDateTrashed.id(10, 6818517439466680455L);
        ModelBuilder.PropertyBuilder notesItemNoteState = notesItemEntity.property("noteState", 5);
        notesItemNoteState.id(11, 5528241132786854867L);
        notesItemEntity.entityDone();

        ModelBuilder.EntityBuilder notificationEntity = modelBuilder.entity("ObNotification").id(27, 6073648677646748389L);
        // ObNotification has no property ids 7, 8, 9 or 12. The highest is lastShowDate's 15,
        // declared before target (10), read (11) and link (13), so lastPropertyId repeats that pair.
        notificationEntity.lastPropertyId(15, 107597934070740242L);
        notificationEntity.flags(1);
        ModelBuilder.PropertyBuilder notificationId = notificationEntity.property("Id", 6);
        notificationId.id(1, 6662712158917917631L);
        notificationId.flags(1);
        // ntfId takes index id 12, between ObWords' 11 and ObVersion's 13, so index ids do not
        // follow the order of the blocks either.
        ModelBuilder.PropertyBuilder notificationNtfId = notificationEntity.property("ntfId", 9);
        notificationNtfId.id(2, 1066094159437195960L);
        notificationNtfId.flags(2048);
        notificationNtfId.indexId(12, 5732782584538306367L);
        // ntfType and target use code 5, while ntfTitle, ntfBody, ntfAction and link use code 9,
        // and read uses code 1.
        ModelBuilder.PropertyBuilder notificationNtfType = notificationEntity.property("ntfType", 5);
        notificationNtfType.id(3, 4570829573793596501L);
        ModelBuilder.PropertyBuilder notificationNtfTitle = notificationEntity.property("ntfTitle", 9);
        notificationNtfTitle.id(4, 484936227875977073L);
        ModelBuilder.PropertyBuilder notificationNtfBody = notificationEntity.property("ntfBody", 9);
        notificationNtfBody.id(5, 5363852227688788043L);
        ModelBuilder.PropertyBuilder notificationNtfAction = notificationEntity.property("ntfAction", 9);
        notificationNtfAction.id(6, 1427260138369751383L);
        // startDate and lastShowDate, ids 14 and 15, use code 6, the same code as the id property.
        // They are declared right after ntfAction even though their ids are the highest in the
        // entity.
        ModelBuilder.PropertyBuilder notificationStartDate = notificationEntity.property("startDate", 6);
        notificationStartDate.id(14, 4234590053023129781L);
        ModelBuilder.PropertyBuilder notificationLastShowDate = notificationEntity.property("lastShowDate", 6);
        notificationLastShowDate.id(15, 107597934070740242L);
        ModelBuilder.PropertyBuilder notificationTarget = notificationEntity.property("target", 5);
        notificationTarget.id(10, 8014307526966431538L);
        ModelBuilder.PropertyBuilder notificationRead = notificationEntity.property("read", 1);
        notificationRead.id(11, 6171399285994620203L);
        ModelBuilder.PropertyBuilder notificationLink = notificationEntity.property("link", 9);
        notificationLink.id(13, 8028124137680124581L);
        notificationEntity.entityDone();

        // ObPlan, entity id 35, has six properties numbered in declaration order. Its day property
        // carries the highest index id in the model.
        ModelBuilder.EntityBuilder planEntity = modelBuilder.entity("ObPlan").id(35, 505539406096356734L);
        planEntity.lastPropertyId(6, 5911776581824068836L);
        planEntity.flags(1);
        ModelBuilder.PropertyBuilder planId = planEntity.property("Id", 6);
        planId.id(1, 6781980922402662979L);
        planId.flags(1);
        ModelBuilder.PropertyBuilder planDay = planEntity.property("day", 5);
        planDay.id(2, 4629728034622666482L);
        planDay.flags(8);
        // This index, 21 with its long, is the pair the model-level lastIndexId is set to. Changing
        // it here alone leaves the two out of step.
        planDay.indexId(21, 2800904838888092724L);
        // complete uses code 1, start and end use code 5, and details uses code 9. details, at
        // property 6, is the highest and so sets the lastPropertyId pair.
        ModelBuilder.PropertyBuilder planComplete = planEntity.property("complete", 1);
        planComplete.id(3, 8627256001464983790L);
        ModelBuilder.PropertyBuilder planStart = planEntity.property("start", 5);
        planStart.id(4, 9136831432518917999L);
        ModelBuilder.PropertyBuilder planEnd = planEntity.property("end", 5);
        planEnd.id(5, 6125163600069936017L);
        ModelBuilder.PropertyBuilder planDetails = planEntity.property("details", 9);
        planDetails.id(6, 5911776581824068836L);
        planEntity.entityDone();

        // ObPrice, entity id 9, has only three properties, with amount and subDays both using code
        // 5, and it has no index.
        ModelBuilder.EntityBuilder priceEntity = modelBuilder.entity("ObPrice").id(9, 4909151123495587884L);
        priceEntity.lastPropertyId(3, 1264670214384432238L);
        priceEntity.flags(1);
        ModelBuilder.PropertyBuilder priceId = priceEntity.property("Id", 6);
        priceId.id(1, 1392728518127797049L);
        priceId.flags(1);
        ModelBuilder.PropertyBuilder priceAmount = priceEntity.property("amount", 5);
        priceAmount.id(2, 6013897996303948867L);
        ModelBuilder.PropertyBuilder priceSubDays = priceEntity.property("subDays", 5);
        priceSubDays.id(3, 1264670214384432238L);
        priceEntity.entityDone();

        // ObRef, entity id 26, spells its id property in lower case and indexes vid, property 2,
        // under index id 9. refs, at 3, closes the block.
        ModelBuilder.EntityBuilder refEntity = modelBuilder.entity("ObRef").id(26, 9159774721297728370L);
        refEntity.lastPropertyId(3, 1377163119997670015L);
        refEntity.flags(1);
        ModelBuilder.PropertyBuilder refId = refEntity.property("id", 6);
        refId.id(1, 8569419577603610509L);
        refId.flags(1);
        ModelBuilder.PropertyBuilder refVid = refEntity.property("vid", 5);
        refVid.id(2, 5046102859940018352L);
        refVid.flags(8);
        refVid.indexId(9, 3871368362560546913L);
        ModelBuilder.PropertyBuilder refRefs = refEntity.property("refs", 9);
        refRefs.id(3, 1377163119997670015L);
        refEntity.entityDone();

        // ObRsv, entity id 32, is laid out like ObKam, with version at property 10 and verseId
        // indexed under index id 18.
        ModelBuilder.EntityBuilder rsvEntity = modelBuilder.entity("ObRsv").id(32, 1342813732284385914L);
        rsvEntity.lastPropertyId(10, 7344972861040819274L);
        rsvEntity.flags(1);
        ModelBuilder.PropertyBuilder rsvId = rsvEntity.property("Id", 6);
        rsvId.id(1, 4591310290216896365L);
        rsvId.flags(1);
        ModelBuilder.PropertyBuilder rsvVerseId = rsvEntity.property("verseId", 5);
        rsvVerseId.id(2, 3757822760953829289L);
        rsvVerseId.flags(8);
        rsvVerseId.indexId(18, 6292271113291765112L);
        ModelBuilder.PropertyBuilder rsvBookId = rsvEntity.property("bookId", 5);
        rsvBookId.id(3, 1525214280977111221L);
        ModelBuilder.PropertyBuilder rsvChapterNumber = rsvEntity.property("chapterNumber", 5);
        rsvChapterNumber.id(4, 9045982406985679514L);
        ModelBuilder.PropertyBuilder rsvVerseNumber = rsvEntity.property("verseNumber", 5);
        rsvVerseNumber.id(5, 6447982317772346129L);
        ModelBuilder.PropertyBuilder rsvVerseText = rsvEntity.property("verseText", 9);
        rsvVerseText.id(6, 6049862723597076626L);
        ModelBuilder.PropertyBuilder rsvVersion = rsvEntity.property("version", 9);
        rsvVersion.id(10, 7344972861040819274L);
        ModelBuilder.PropertyBuilder rsvSubTitle = rsvEntity.property("subTitle", 9);
        rsvSubTitle.id(7, 4489301809823354300L);
        ModelBuilder.PropertyBuilder rsvFootNote = rsvEntity.property("footNote", 9);
        rsvFootNote.id(8, 4917407625156952649L);
        ModelBuilder.PropertyBuilder rsvReferences = rsvEntity.property("references", 9);
        rsvReferences.id(9, 2480606076745388185L);
        rsvEntity.entityDone();

        // ObSwa, entity id 33, is laid out like ObKam as well, with its verseId taking index id
        // 19. No block uses index id 20.
        ModelBuilder.EntityBuilder swaEntity = modelBuilder.entity("ObSwa").id(33, 1058604298427942777L);
        swaEntity.lastPropertyId(10, 6395943811324593078L);
        swaEntity.flags(1);
        ModelBuilder.PropertyBuilder swaId = swaEntity.property("Id", 6);
        swaId.id(1, 2489794253726079688L);
        swaId.flags(1);
        ModelBuilder.PropertyBuilder swaVerseId = swaEntity.property("verseId", 5);
        swaVerseId.id(2, 8415058008682884394L);
        swaVerseId.flags(8);
        swaVerseId.indexId(19, 1950685442290970450L);
        ModelBuilder.PropertyBuilder swaBookId = swaEntity.property("bookId", 5);
        swaBookId.id(3, 6909129807935891130L);
        ModelBuilder.PropertyBuilder swaChapterNumber = swaEntity.property("chapterNumber", 5);
        swaChapterNumber.id(4, 8760139801000687306L);
        ModelBuilder.PropertyBuilder swaVerseNumber = swaEntity.property("verseNumber", 5);
        swaVerseNumber.id(5, 4998588748126033317L);
        ModelBuilder.PropertyBuilder swaVerseText = swaEntity.property("verseText", 9);
        swaVerseText.id(6, 1950336990517138934L);
        ModelBuilder.PropertyBuilder swaVersion = swaEntity.property("version", 9);
        swaVersion.id(10, 6395943811324593078L);
        ModelBuilder.PropertyBuilder swaSubTitle = swaEntity.property("subTitle", 9);
        swaSubTitle.id(7, 246866449773701589L);
        ModelBuilder.PropertyBuilder swaFootNote = swaEntity.property("footNote", 9);
        swaFootNote.id(8, 6093749274113111007L);
        ModelBuilder.PropertyBuilder swaReferences = swaEntity.property("references", 9);
        swaReferences.id(9, 2079362157317305307L);
        swaEntity.entityDone();

        // ObTransaction2, entity id 20, declares twelve properties numbered 1 to 12 in order and
        // has no index. synced, at 12, is the highest.
        ModelBuilder.EntityBuilder transaction2Entity = modelBuilder.entity("ObTransaction2").id(20, 4477836560290753004L);
        transaction2Entity.lastPropertyId(12, 1733025925727673259L);
        transaction2Entity.flags(1);
        ModelBuilder.PropertyBuilder transactionId = transaction2Entity.property("Id", 6);
        transactionId.id(1, 7213070567569221907L);
        transactionId.flags(1);
        ModelBuilder.PropertyBuilder transactionTransactionId = transaction2Entity.property("transactionId", 9);
        transactionTransactionId.id(2, 1198997347942528619L);
        // paidAmount, transactionStatus and usageDays use code 5 and synced uses code 1. The other
        // seven non-id properties use code 9.
        ModelBuilder.PropertyBuilder transactionPaidAmount = transaction2Entity.property("paidAmount", 5);
        transactionPaidAmount.id(3, 9193942971848472489L);
        ModelBuilder.PropertyBuilder transactionTransactionDate = transaction2Entity.property("transactionDate", 9);
        transactionTransactionDate.id(4, 7564861714810457500L);
        ModelBuilder.PropertyBuilder transactionPhoneNumber = transaction2Entity.property("phoneNumber", 9);
        transactionPhoneNumber.id(5, 8394387390196618818L);
        ModelBuilder.PropertyBuilder transactionEmailAddress = transaction2Entity.property("emailAddress", 9);
        transactionEmailAddress.id(6, 1517357755711400212L);
        ModelBuilder.PropertyBuilder transactionOwner = transaction2Entity.property("owner", 9);
        transactionOwner.id(7, 3709903071603890697L);
        ModelBuilder.PropertyBuilder transactionPaymentMethod = transaction2Entity.property("paymentMethod", 9);
        transactionPaymentMethod.id(8, 8837537933615570058L);
        ModelBuilder.PropertyBuilder transactionTransactionStatus = transaction2Entity.property("transactionStatus", 5);
        transactionTransactionStatus.id(9, 473890833713575845L);
        ModelBuilder.PropertyBuilder transactionOtherDetails = transaction2Entity.property("otherDetails", 9);
        transactionOtherDetails.id(10, 7270447855435257531L);
        ModelBuilder.PropertyBuilder transactionUsageDays = transaction2Entity.property("usageDays", 5);
        transactionUsageDays.id(11, 1900498482950359981L);
        ModelBuilder.PropertyBuilder transactionSynced = transaction2Entity.property("synced", 1);
        transactionSynced.id(12, 1733025925727673259L);
        transaction2Entity.entityDone();

        // ObVerse, entity id 12, has the same ten property names and codes as ObKam but numbers
        // them in declaration order. So version is 7, references at 10 supplies the lastPropertyId
        // pair, and verseId takes index id 10.
        ModelBuilder.EntityBuilder verseEntity = modelBuilder.entity("ObVerse").id(12, 8378968537245015795L);
        verseEntity.lastPropertyId(10, 8332558606645848927L);
        verseEntity.flags(1);
        ModelBuilder.PropertyBuilder verseId = verseEntity.property("Id", 6);
        verseId.id(1, 6901032881699243744L);
        verseId.flags(1);
        ModelBuilder.PropertyBuilder verseVerseId = verseEntity.property("verseId", 5);
        verseVerseId.id(2, 8453389318411291524L);
        verseVerseId.flags(8);
        verseVerseId.indexId(10, 6065390298016013173L);
        ModelBuilder.PropertyBuilder verseBookId = verseEntity.property("bookId", 5);
        verseBookId.id(3, 7432690991189078342L);
        ModelBuilder.PropertyBuilder verseChapterNumber = verseEntity.property("chapterNumber", 5);
        verseChapterNumber.id(4, 7019979146243166238L);
        ModelBuilder.PropertyBuilder verseVerseNumber = verseEntity.property("verseNumber", 5);
        verseVerseNumber.id(5, 6773535781147718680L);
        ModelBuilder.PropertyBuilder verseVerseText = verseEntity.property("verseText", 9);
        verseVerseText.id(6, 38998419944204642L);
        ModelBuilder.PropertyBuilder verseVersion = verseEntity.property("version", 9);
        verseVersion.id(7, 5612539439770697832L);
        ModelBuilder.PropertyBuilder verseSubTitle = verseEntity.property("subTitle", 9);
        verseSubTitle.id(8, 2895866202295596626L);
        ModelBuilder.PropertyBuilder verseFootNote = verseEntity.property("footNote", 9);
        verseFootNote.id(9, 2668219341009732952L);
        ModelBuilder.PropertyBuilder verseReferences = verseEntity.property("references", 9);
        verseReferences.id(10, 8332558606645848927L);
        verseEntity.entityDone();

        // ObVersion, entity id 13, spells its id property in lower case and indexes versionCode
        // under index id 13. src uses code 5, and downloaded, the highest at 7, uses code 1.
        ModelBuilder.EntityBuilder versionEntity = modelBuilder.entity("ObVersion").id(13, 3316006500962580799L);
        versionEntity.lastPropertyId(7, 5931739971061441020L);
        versionEntity.flags(1);
        ModelBuilder.PropertyBuilder versionId = versionEntity.property("id", 6);
        versionId.id(1, 633845956260863894L);
        versionId.flags(1);
        ModelBuilder.PropertyBuilder versionVersionCode = versionEntity.property("versionCode", 9);
        versionVersionCode.id(2, 6864165105085657784L);
        versionVersionCode.flags(2048);
        versionVersionCode.indexId(13, 1698522842990604528L);
        ModelBuilder.PropertyBuilder versionVersionTitle = versionEntity.property("versionTitle", 9);
        versionVersionTitle.id(3, 1580599950991214486L);
        ModelBuilder.PropertyBuilder versionVersionDescription = versionEntity.property("versionDescription", 9);
        versionVersionDescription.id(4, 4947893814915936463L);
        ModelBuilder.PropertyBuilder versionLink = versionEntity.property("link", 9);
        versionLink.id(5, 3239790468355398630L);
        ModelBuilder.PropertyBuilder versionSrc = versionEntity.property("src", 5);
        versionSrc.id(6, 9097432672645759611L);
        ModelBuilder.PropertyBuilder versionDownloaded = versionEntity.property("downloaded", 1);
        versionDownloaded.id(7, 5931739971061441020L);
        versionEntity.entityDone();

        // ObWords, entity id 14, indexes wordId under index id 11. word and variants use code 9,
        // and variants, at 4, closes the block.
        ModelBuilder.EntityBuilder wordsEntity = modelBuilder.entity("ObWords").id(14, 1461834992889491805L);
        wordsEntity.lastPropertyId(4, 720679901185922326L);
        wordsEntity.flags(1);
        ModelBuilder.PropertyBuilder wordsId = wordsEntity.property("Id", 6);
        wordsId.id(1, 6347140617219072602L);
        wordsId.flags(1);
        ModelBuilder.PropertyBuilder wordsWordId = wordsEntity.property("wordId", 5);
        wordsWordId.id(2, 6531472289445703881L);
        wordsWordId.flags(8);
        wordsWordId.indexId(11, 5731975596662726375L);
        ModelBuilder.PropertyBuilder wordsWord = wordsEntity.property("word", 9);
        wordsWord.id(3, 4422454246313119157L);
        ModelBuilder.PropertyBuilder wordsVariants = wordsEntity.property("variants", 9);
        wordsVariants.id(4, 720679901185922326L);
        wordsEntity.entityDone();

        // Serialize the model and register the entity infos
        byte[] bs = modelBuilder.build();
        // build() runs only after every block has been closed with entityDone(). The bytes it
        // returns are the model this BoxStoreBuilder starts from, and the entity infos are then
        // attached one per block.
        BoxStoreBuilder modelResult = new BoxStoreBuilder(bs);
        // The 24 entity() calls match the 24 blocks above one for one, in the same order from
        // ObActivationV3 through ObWords. A block added above has no registration until a matching
        // line is added here.
        modelResult.entity(ObActivationV3Info.__INSTANCE);
        modelResult.entity(AudioModelEntity.__INSTANCE);
        modelResult.entity(BookEntity.__INSTANCE);
        modelResult.entity(ObBookmarkEntityInfo.__INSTANCE);
        modelResult.entity(ObDevotionalEntityInfo.__INSTANCE);
        modelResult.entity(ObFavoriteEntityInfo.__INSTANCE);
        modelResult.entity(ObHighlightEntityInfo.__INSTANCE);
        modelResult.entity(HistoryItemEntity.__INSTANCE);
        // This registration and five others, for ObKjv, ObNiv, ObPlan, ObRsv and ObSwa, read a
        // field named instance, and all six come from the vs_models package. The other eighteen
        // read __INSTANCE.
        modelResult.entity(ObKamEntityInfo.instance);
        modelResult.entity(ObKjvEntityInfo.instance);
        modelResult.entity(MessageEntity.__INSTANCE);
        modelResult.entity(ObNewFavoriteEntityInfo.__INSTANCE);
        modelResult.entity(ObNivEntityInfo.instance);
        modelResult.entity(ObNotesItemEntityInfo.__INSTANCE);
        modelResult.entity(ObNotificationEntityInfo.__INSTANCE);
        modelResult.entity(ObPlanEntityInfo.instance);
        modelResult.entity(ObPriceEntityInfo.__INSTANCE);
        modelResult.entity(RefEntity.__INSTANCE);
        modelResult.entity(ObRsvEntityInfo.instance);
        modelResult.entity(ObSwaEntityInfo.instance);
        modelResult.entity(ObTransaction2EntityInfo.__INSTANCE);
        modelResult.entity(VerseEntity.__INSTANCE);
        modelResult.entity(VersionEntity.__INSTANCE);
        modelResult.entity(WordsEntity.__INSTANCE);
        // The builder is returned without being built, so the caller still has to call build() on
        // it to get a store and may set further options first.
        return modelResult;
    }
}
