/*
 * run is meant for a worker thread. It picks the audio rows for the player's chapter or book,
 * deletes both files of each row, clears each row's downloaded flag, stores all rows in one put,
 * and only then posts a kind-14 DispatchTask with a message to the handler's thread.
 */
package app.tasks;

import android.os.Handler;

import androidx.activity.n_2;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.models.AudioModelEntity;
import com.obsavan.mbivilia.models.ObAudioModel;

import java.util.List;

import app.audio.AudioDownloader;
import app.bible.verses.VerseRepository;
import app.support.DispatchTask;

/**
 * Deletes downloaded audio off the main thread, chosen by mode: 0 the player's chapter, 1 its
 * whole book. Both halves of each verse are removed and its row marked not downloaded; then the
 * player closes with a message.
 */
public final class DeleteAudioTask implements Runnable {
    public final MusicPlayerActivity activity;
    public final int mode;
    public final Handler handler;

    public DeleteAudioTask(MusicPlayerActivity activity, int mode, Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int bookId = activity.book.getBookId();
        // Mode 0 asks VerseRepository for the chapter; any other mode, not only 1, queries every
        // ObAudioModel whose book equals bookId.
        List<ObAudioModel> models = mode == 0 ? VerseRepository.getChapterAudio(bookId, activity.chapterNum)
                : n_2.j.boxFor(ObAudioModel.class).query().equal(AudioModelEntity.book, bookId).build().find();
        for (ObAudioModel model : models) {
            // The result of delete is ignored, so a file that is already gone is not an error and
            // the row is still marked not downloaded.
            AudioDownloader.part(activity, model.getMediaId()).delete();
            AudioDownloader.part(activity, model.getMediaId() + 31102).delete();
            model.setDownloaded(false);
        }
        // One put of the whole list stores every changed flag after the loop. An empty list
        // deletes nothing but still posts the message.
        n_2.j.boxFor(ObAudioModel.class).put(models);
        handler.post(new DispatchTask(activity, 14, mode == 0 ? "Chapter Audio Deleted" : "Book Audio Deleted"));
    }
}
