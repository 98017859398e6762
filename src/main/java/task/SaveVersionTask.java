/*
 * Puts one ObVersion into its ObjectBox box, meant to run inside a transaction. Under ObjectBox,
 * put inserts a new row when the id is 0 and replaces the stored row with that id otherwise.
 */
package task;

import com.obsavan.mbivilia.models.ObVersion;

import io.objectbox.BoxStore;

/**
 * Runs inside VerseRepository.saveVersion's transaction: puts the version row into its box.
 */
public final class SaveVersionTask implements Runnable {
    public final BoxStore store;
    public final int mode;
    public final ObVersion version;

    public SaveVersionTask(BoxStore store, int mode, ObVersion version) {
        this.mode = mode;
        this.store = store;
        this.version = version;
    }

    @Override
    public final void run() {
        store.boxFor(ObVersion.class).put(version);
    }
}
