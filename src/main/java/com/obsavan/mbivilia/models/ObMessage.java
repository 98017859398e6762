/*
 * Holds one message as an ObjectBox entity: a string id, title, intro, content, start and end
 * strings, and four int settings. ObMessageCursor.put reads msgId directly from its field and
 * reads the rest through the getters.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObMessage {

    /**
     * Store key: 0 means the message has not been stored yet, and the cursor writes the assigned
     * key back here.
     */
    @Id
    public long Id = 0L;

    /**
     * Public, and read by the cursor straight from this field rather than through a getter.
     */
    public String msgId = "";

    private String msgTitle = "";

    private String msgIntro = "";

    private String msgContent = "";

    private String msgStart = "";

    private String msgEnd = "";

    /**
     * The cursor stores status, priority and type in long slots and scope in an int slot.
     */
    private int msgStatus = 0;

    private int priority = 0;

    private int msgType = 0;

    /**
     * Starts at 1, unlike the other int settings, so a message stored without changes keeps scope
     * 1.
     */
    private int msgScope = 1;

    public final String getMsgContent() {
        return msgContent;
    }

    public final String getMsgEnd() {
        return msgEnd;
    }

    public final String getMsgIntro() {
        return msgIntro;
    }

    public final int getMsgScope() {
        return msgScope;
    }

    public final String getMsgStart() {
        return msgStart;
    }

    public final int getMsgStatus() {
        return msgStatus;
    }

    public final String getMsgTitle() {
        return msgTitle;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final int getPriority() {
        return priority;
    }
}
