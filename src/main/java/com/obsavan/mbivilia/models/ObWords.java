/*
 * Stores one word with its variants string and an int wordId as an ObjectBox entity.
 * ObWordsCursor.put writes it.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObWords {

    /**
     * Has no initializer, so it is 0 until setWordId is called.
     */
    private int wordId;

    /**
     * Store key: 0 means not yet stored, and the cursor writes the assigned key back.
     */
    @Id
    public long Id = 0L;

    private String word = "";

    private String variants = "";

    public final String getVariants() {
        return variants;
    }

    public final String getWord() {
        return word;
    }

    public final int getWordId() {
        return wordId;
    }

    public final void setVariants(String variants) {
        this.variants = variants;
    }

    public final void setWord(String word) {
        this.word = word;
    }

    public final void setWordId(int wordId) {
        this.wordId = wordId;
    }
}
