/*
 * Three shared patterns match colon-delimited tags: a reply id, a forward target, and an
 * attachment kind plus a 36-character id.
 */
package app.chat.net;

import kotlin.text.Regex;

public abstract class MessageTagPatterns {
    public static final Regex replyPattern = new Regex(":re:([0-9A-Za-z_-]{1,64}):\\s?");
    public static final Regex forwardPattern = new Regex(":fwd:([^:\\s]{1,160}):\\s?");
    public static final Regex attachmentPattern = new Regex(":att:(image|file|voice|circle):([0-9a-f-]{36}):");
}
