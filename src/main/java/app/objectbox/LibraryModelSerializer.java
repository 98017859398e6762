/*
 * Writes a FlatBuffers root table describing a model into the model builder's own TableBuilder and
 * returns the finished bytes. The name strings go in first. Then the table is opened, its scalar,
 * offset and optional struct slots are filled, and it is closed. Last, a root offset is placed in
 * front and the builder is marked finished. Every write moves head toward the buffer's start, so
 * the table and its root offset end up ahead of anything written earlier.
 */
package app.objectbox;

import buffers.TableBuilder;

import audio.AudioDownloader;

import io.objectbox.d_2;

/**
 * ObjectBox's ModelBuilder.build() (the model's FlatBuffers root table) as the shrinker inlined it into
 * ObModelBuilder.buildModel, moved out unchanged: it writes the builder's private fields. buildModel calls the
 * real ModelBuilder.build() in its place, so this file stays out of the build (see README).
 */
final class LibraryModelSerializer {

    /**
     * Reads modelBuilder.a as the builder and b to h as inputs. c, e and g are Integers that may
     * be null, and each is paired with d, f or h.
     */
    byte[] serialize(d_2 modelBuilder) {
        // Serialize the model and register the entity infos
        TableBuilder fbb = modelBuilder.a;
        // Both name strings are written before startTable(9), so nothing besides the table's own
        // fields is written while the table is open.
        int defaultNameOffset = fbb.createString("default");
        int modelNameOffset = modelBuilder.a(modelBuilder.b);
        // The root table has 9 slots, numbered 0 to 8. Slots 0–5 and 7 are filled below; 6 and 8
        // stay empty.
        fbb.startTable(9);
        // Slot numbers, not call order, decide where each field is found later, so slot 1 can be
        // added before slot 0.
        fbb.addOffset(1, defaultNameOffset);
        // 2L narrowed to int is simply 2.
        fbb.addInt(0, (int) 2L);
        // This reloads the same modelBuilder.a field read at the top, so fbb still names the one
        // builder.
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
        // A null id skips addStruct, so that slot stays unset in the table instead of being
        // written as zeros.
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
        // head drops by 4 before putInt, so the root offset lands directly in front of the aligned
        // table data.
        fbb.buffer.putInt(fbb.head -= 4, rootSize);
        // Moving the position to head makes the bytes start at the finished data, not at the part
        // of the buffer before head that was never written.
        fbb.buffer.position(fbb.head);
        // Set before toByteArray() reads the buffer, once the root offset is in place.
        fbb.finished = true;
        return fbb.toByteArray();
    }
}
