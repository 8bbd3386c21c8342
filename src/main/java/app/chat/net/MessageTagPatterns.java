package app.chat.net;

public abstract class MessageTagPatterns {
    public static final f9.j_2 replyPattern = new f9.j_2(":re:([0-9A-Za-z_-]{1,64}):\\s?");
    public static final f9.j_2 forwardPattern = new f9.j_2(":fwd:([^:\\s]{1,160}):\\s?");
    /**
     * Ids are exactly 36 lowercase hex digits or hyphens, shaped like a UUID.
     */
    public static final f9.j_2 attachmentPattern = new f9.j_2(":att:(image|file|voice|circle):([0-9a-f-]{36}):");
}
