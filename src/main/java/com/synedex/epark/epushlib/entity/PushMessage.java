package com.synedex.epark.epushlib.entity;

/**
 * A push message: the "_extra" object of a received push, e.g.
 * {@code {"type":"2","id":"123","title":"...","content":"..."}}.
 */
public class PushMessage {

    private String type;
    private String id;
    private String title;
    private String content;

    /** The type as a number; -1 when it is missing or not a number. */
    public int getTypeInt() {
        if (type == null) return -1;
        try {
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
