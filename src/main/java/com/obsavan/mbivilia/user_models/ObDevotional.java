/*
 * Holds one day's devotional as an ObjectBox entity: the verse reference, the day number, and the
 * title, author, intro and body texts, each with a plain getter and setter. Strings start empty
 * rather than null, and devotionalDay starts at 0.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One day's devotional: the verse of the day as "book>chapter>verse[-verse]" and its texts.
 */
@Entity
public class ObDevotional {

    @Id
    public long Id = 0L;

    /**
     * Example of the reference form: "John>3>16" for one verse or "John>3>16-18" for a range.
     * Nothing in this class checks the format.
     */
    private String verseOfTheDay = "";

    /**
     * Stays 0 until a setter gives a day; the class sets no range on it.
     */
    private int devotionalDay = 0;

    private String devTitle = "";

    private String devAuthor = "";

    private String devotionalBody = "";

    private String devotionalIntro = "";

    public final String getVerseOfTheDay() {
        return verseOfTheDay;
    }

    public final void setVerseOfTheDay(String verseOfTheDay) {
        this.verseOfTheDay = verseOfTheDay;
    }

    public final int getDevotionalDay() {
        return devotionalDay;
    }

    public final void setDevotionalDay(int devotionalDay) {
        this.devotionalDay = devotionalDay;
    }

    public final String getDevTitle() {
        return devTitle;
    }

    public final void setDevTitle(String devTitle) {
        this.devTitle = devTitle;
    }

    public final String getDevAuthor() {
        return devAuthor;
    }

    public final void setDevAuthor(String devAuthor) {
        this.devAuthor = devAuthor;
    }

    public final String getDevotionalBody() {
        return devotionalBody;
    }

    public final void setDevotionalBody(String devotionalBody) {
        this.devotionalBody = devotionalBody;
    }

    public final String getDevotionalIntro() {
        return devotionalIntro;
    }

    public final void setDevotionalIntro(String devotionalIntro) {
        this.devotionalIntro = devotionalIntro;
    }
}
