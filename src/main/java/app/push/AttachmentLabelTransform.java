package app.push;

import text.MatcherMatchResult;

/**
 * Merged lambda class; kind selects the body. Kind 11 turns an attachment tag match
 * (MessageTagPatterns.attachmentPattern, group 1 the attachment kind) into the label a
 * notification preview shows in its place.
 */
public final class AttachmentLabelTransform {
    public final int kind;

    public AttachmentLabelTransform(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object match) {
        switch (this.kind) {
            default:
                String type = ((MatcherMatchResult) match).matcher.group(1);
                switch (type) {
                    case "image":
                        return "📷 Фото";
                    case "voice":
                        return "🎤 Голосовое сообщение";
                    case "circle":
                        return "⭕ Видеосообщение";
                    default:
                        return "📎 Файл";
                }
        }
    }
}
