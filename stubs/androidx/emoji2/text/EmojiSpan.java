// Stand-in for androidx.emoji2.text.EmojiSpan (emoji2 is served only as an AAR): the span whose range
// a delete widens to.
package androidx.emoji2.text;

public abstract class EmojiSpan {
}
