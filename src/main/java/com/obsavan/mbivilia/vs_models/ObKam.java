/*
 * ObjectBox entity whose stored fields all come from VerseRef; it declares none of its own.
 */
package com.obsavan.mbivilia.vs_models;

import app.bible.verses.VerseRef;

import io.objectbox.annotation.Entity;

@Entity
public class ObKam extends VerseRef {
    public ObKam() {
        super();
    }
}
