/*
 * Holds one note: its title, body, creation and modification dates as text, preacher, location, a
 * code string, a synced flag, and a trash date and state. ObNotesItemCursor writes all ten fields
 * plus the Id in three native calls. Every string defaults to "" and the state to 0, so a freshly
 * built note is complete and untrashed before any setter runs.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A sermon note. noteState 1 marks it trashed, with dateTrashed holding the time in millis.
 */
@Entity
public class ObNotesItem {

    /**
     * 0 means not yet stored; the first put replaces it with the id the store assigns.
     */
    @Id
    public long Id = 0L;

    /**
     * These string fields start as "" rather than null, so a put stores them instead of skipping
     * their slots.
     */
    private String noteTitle = "";

    private String noteBody = "";

    private String dateCreated = "";

    /**
     * The dates are kept as text and nothing here parses them, so the format is whatever the
     * caller sets.
     */
    private String noteDateModified = "";

    private String notePreacher = "";

    private String noteLocation = "";

    private String noteCode = "";

    private boolean synced = false;

    /**
     * Text, not a number: a trashed time must be converted to a string before it is set here.
     */
    private String dateTrashed = "";

    /**
     * A new note starts at 0, which is not the trashed value.
     */
    private int noteState = 0;

    public final String getNoteTitle() {
        return noteTitle;
    }

    public final void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public final String getNoteBody() {
        return noteBody;
    }

    public final void setNoteBody(String noteBody) {
        this.noteBody = noteBody;
    }

    public final String getDateCreated() {
        return dateCreated;
    }

    public final void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final String getNoteDateModified() {
        return noteDateModified;
    }

    public final void setNoteDateModified(String noteDateModified) {
        this.noteDateModified = noteDateModified;
    }

    public final String getNotePreacher() {
        return notePreacher;
    }

    public final void setNotePreacher(String notePreacher) {
        this.notePreacher = notePreacher;
    }

    public final String getNoteLocation() {
        return noteLocation;
    }

    public final void setNoteLocation(String noteLocation) {
        this.noteLocation = noteLocation;
    }

    public final String getNoteCode() {
        return noteCode;
    }

    public final void setNoteCode(String noteCode) {
        this.noteCode = noteCode;
    }

    public final boolean isSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }

    public final String getDateTrashed() {
        return dateTrashed;
    }

    public final void setDateTrashed(String dateTrashed) {
        this.dateTrashed = dateTrashed;
    }

    public final int getNoteState() {
        return noteState;
    }

    public final void setNoteState(int noteState) {
        this.noteState = noteState;
    }
}
