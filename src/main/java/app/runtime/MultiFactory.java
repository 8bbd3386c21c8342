/*
 * Gathers static byte and text helpers with the factory, provider, parser and host methods of one
 * class. The findLabelRule helper binary-searches a sorted newline-separated byte table for a
 * dot-joined label sequence. Other helpers encode protocol lists as length-prefixed names, build
 * okio ByteStrings from hex or UTF-8 text, and delete text around a collapsed cursor widened to
 * whole emoji spans. The instance methods create ViewModels, look up crypto engines, parse user
 * JSON into UserInfo, build a datatransport SchedulerConfig and give fixed answers for the host
 * hooks. None of the helpers share state.
 */
package app.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.push.coroutine.PushSuspendTask;
import app.store.ModelParser;
import app.util.CommonUtils;
import app.utils.ViewUtilsBase;

import okio.Buffer;
import okio.ByteString;

import kotlin.coroutines.Continuation;

import com.google.crypto.tink.subtle.EngineWrapper;

import hex.HexDigits;

import okhttp3.Protocol;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.reflect.KClass;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.KeyAgreement;

import parsing.SdkModeParser;

import model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import service.HostEnvironment;

import kotlin.text.Charsets;

/**
 * Single class behind several factory interfaces. Kind selects behaviour only where a method
 * switches on it, as getInstance does.
 */
public class MultiFactory implements ViewModelProvider.Factory, EngineWrapper, javax.inject.Provider, HostEnvironment, ModelParser {
    public final int kind;
    public static MultiFactory defaultInstance;
    public static MultiFactory digestInstance;
    public static MultiFactory keyInstance;

    public MultiFactory(int kind, java.lang.Object obj) {
        this.kind = kind;
    }

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    // Binary search over the newline-separated sorted rules in text for the labels starting at labelIndex.
    public static final java.lang.String findLabelRule(byte[] text, byte[][] rules, int labelIndex) {
        int low = 0;
        int high = text.length;
        while (low < high) {
            // The midpoint may land inside a line, so it walks back to the preceding '\n', or to
            // -1 at the start of text, which makes lineStart the first byte of a line.
            int mid = (low + high) / 2;
            while (mid > -1 && text[mid] != 10) {
                mid--;
            }
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // Scans forward to the line's closing '\n'. Text must end with '\n' and contain no
            // empty lines, because the scan begins one byte past lineStart.
            while (true) {
                lineEnd = lineStart + offset;
                if (text[lineEnd] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int rule = labelIndex;
            boolean expectDot = false;
            int byteInRule = 0;
            int byteInLine = 0;
            int compare;
            // Compares the key, formed by rules[labelIndex..] joined with '.', to the line as
            // unsigned bytes. It stops at the first difference, at the end of the line, or after
            // the last rule ends.
            while (true) {
                int ruleByte;
                if (expectDot) {
                    ruleByte = 46;
                    expectDot = false;
                } else {
                    ruleByte = rules[rule][byteInRule] & 255;
                }
                compare = ruleByte - (text[lineStart + byteInLine] & 255);
                if (compare != 0) {
                    break;
                }
                byteInLine++;
                byteInRule++;
                if (byteInLine == lineLength) {
                    break;
                }
                if (rules[rule].length != byteInRule) {
                    continue;
                }
                if (rule == rules.length - 1) {
                    break;
                }
                // After a label ends, the next compared byte is the '.' (46). byteInRule is set to
                // -1 so the increment after the dot match brings it to 0.
                rule++;
                byteInRule = -1;
                expectDot = true;
            }
            if (compare >= 0) {
                // A positive difference means the key sorts after this line, so the search
                // continues past lineEnd.
                if (compare > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // The matched prefix ended, and the remaining byte counts decide. With rules
                // {"co","uk"}, the line "co.uk" leaves 0 and 0 and is returned. The line "co"
                // leaves 2 key bytes against 0, so the search moves past it.
                int lineRemaining = lineLength - byteInLine;
                int rulesRemaining = rules[rule].length - byteInRule;
                rule++;
                int ruleCount = rules.length;
                for (; rule < ruleCount; rule++) {
                    rulesRemaining += rules[rule].length;
                }
                if (rulesRemaining >= lineRemaining) {
                    if (rulesRemaining <= lineRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        return new java.lang.String(text, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // Reached when the key sorts before the line, either on a smaller byte or because the
            // key ran out first. For rules {"co","uk"} against "com", '.' minus 'm' is negative.
            high = mid;
        }
        // No line equals the key.
        return null;
    }

    /**
     * Drops HTTP_1_0 and keeps the order of the rest, mapping each to its toString. For example,
     * [HTTP_1_0, HTTP_2, HTTP_1_1] gives ["h2", "http/1.1"].
     */
    public static ArrayList toProtocolNames(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList kept = new ArrayList();
        for (Object obj : protocols) {
            if (((Protocol) obj) != Protocol.HTTP_1_0) {
                kept.add(obj);
            }
        }
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(kept, 10));
        for (Object httpProtocol : kept) {
            names.add(((Protocol) httpProtocol).toString());
        }
        return names;
    }

    /**
     * Writes each kept name as one length byte followed by its UTF-8 bytes. ["h2", "http/1.1"]
     * becomes 2,'h','2',8 and then the 8 bytes of "http/1.1", 11 bytes in total.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        Iterator it = toProtocolNames(protocols).iterator();
        while (it.hasNext()) {
            java.lang.String protocolName = (java.lang.String) it.next();
            buffer.writeByte(protocolName.length());
            buffer.writeUtf8(protocolName);
        }
        return buffer.readByteArray(buffer.size());
    }

    public static ByteString hexToByteString(java.lang.String hex) {
        // Odd-length input throws IllegalArgumentException. Even-length input gives length/2
        // bytes, first character as the high nibble.
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                int charIndex = i * 2;
                int high = HexDigits.decode(hex.charAt(charIndex)) << 4;
                // If HexDigits.decode gives 4 and 15 for "4f", the byte is (4 << 4) + 15 = 79.
                bytes[i] = (byte) ((HexDigits.decode(hex.charAt(charIndex + 1)) + high) & 255);
            }
            return new ByteString(bytes);
        }
        throw new java.lang.IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
    }

    public static ByteString utf8ToByteString(java.lang.String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        // Stores the original text as the ByteString's cached UTF-8 form, so reading it back as
        // UTF-8 needs no decoding.
        byteString.setUtf8$okio(text);
        return byteString;
    }

    /**
     * Deletes around a collapsed cursor, widened to whole EmojiSpan spans. Returns false and
     * changes nothing when there is no cursor, a selection, a negative length, an invalid code
     * point range or no emoji span in range.
     */
    public static boolean deleteSpansAround(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int start;
        int end;
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor, where start equals end, goes on.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Step back by code points; an unpaired surrogate makes the range invalid.
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                selectionStart = -1;
            } else {
                boolean waitingForHigh = false;
                while (remainingBefore != 0) {
                    selectionStart--;
                    if (selectionStart < 0) {
                        // Running past index 0 ends the walk at 0, unless a low surrogate is still
                        // waiting for its high half. For "a😀" with the cursor at 3 and one code
                        // point before, the walk passes 2 (low), then 1 (high), and start becomes
                        // 1.
                        selectionStart = waitingForHigh ? -1 : 0;
                        break;
                    }
                    char current = editable.charAt(selectionStart);
                    if (waitingForHigh) {
                        if (!Character.isHighSurrogate(current)) {
                            selectionStart = -1;
                            break;
                        }
                        remainingBefore--;
                        waitingForHigh = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingBefore--;
                    } else {
                        // A high surrogate met before its low half has no pair on this side, so
                        // the range is invalid.
                        if (Character.isHighSurrogate(current)) {
                            selectionStart = -1;
                            break;
                        }
                        waitingForHigh = true;
                    }
                }
            }
            // Step forward by code points; an unpaired surrogate makes the range invalid.
            int remainingAfter = Math.max(afterLength, 0);
            int textLength = editable.length();
            if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
                selectionEnd = -1;
            } else {
                boolean waitingForLow = false;
                while (remainingAfter != 0) {
                    // Reaching the end stops early at the text length. It is invalid only when a
                    // high surrogate is still waiting for its low half.
                    if (selectionEnd >= textLength) {
                        if (waitingForLow) {
                            selectionEnd = -1;
                        }
                        break;
                    }
                    char current = editable.charAt(selectionEnd);
                    if (waitingForLow) {
                        if (!Character.isLowSurrogate(current)) {
                            selectionEnd = -1;
                            break;
                        }
                        remainingAfter--;
                        selectionEnd++;
                        waitingForLow = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingAfter--;
                        selectionEnd++;
                    } else {
                        if (Character.isLowSurrogate(current)) {
                            selectionEnd = -1;
                            break;
                        }
                        selectionEnd++;
                        waitingForLow = true;
                    }
                }
            }
            if (selectionStart == -1 || selectionEnd == -1) {
                return false;
            }
            start = selectionStart;
            end = selectionEnd;
        } else {
            // Counts are in chars here and are clamped to the text. A cursor at 2 with
            // beforeLength 5 starts at 0.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        EmojiSpan[] emojiSpans = editable.getSpans(start, end, EmojiSpan.class);
        if (emojiSpans == null || emojiSpans.length <= 0) {
            return false;
        }
        // Widen to cover every overlapping emoji span completely, so none is cut in half.
        for (EmojiSpan emojiSpan : emojiSpans) {
            start = Math.min(editable.getSpanStart(emojiSpan), start);
            end = Math.max(editable.getSpanEnd(emojiSpan), end);
        }
        int deleteStart = Math.max(start, 0);
        int deleteEnd = Math.min(end, editable.length());
        // The delete is wrapped in a batch edit on the connection, so it is reported as one
        // change.
        connection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        connection.endBatchEdit();
        return true;
    }

    public static boolean isDalvikVm() {
        // A missing property gives null, which does not equal "Dalvik", so the result is false.
        return "Dalvik".equals(java.lang.System.getProperty("java.vm.name"));
    }

    /**
     * The three create methods all end in ViewUtilsBase.instantiate; creation extras are ignored.
     */
    @Override
    public ViewModel create(java.lang.Class modelClass) {
        return ViewUtilsBase.instantiate(modelClass);
    }

    @Override
    public java.lang.Object getInstance(java.lang.String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Kind 13 yields a KeyAgreement and every other kind a MessageDigest. A null provider uses
        // the platform's default provider lookup.
        switch (this.kind) {
            case 13:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            default:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
    }

    @Override
    public app.store.JsonData parse(JSONObject json) throws JSONException {
        Map experiments;
        // optString returns "" for a missing key, so both a missing and an empty external_id
        // become null.
        java.lang.String externalId = json.optString("external_id");
        if (externalId.length() == 0) {
            externalId = null;
        }
        JSONObject expObject = json.optJSONObject("exp");
        if (expObject != null) {
            Map builder = MapsKt.createMapBuilder();
            Iterator<java.lang.String> keys = expObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
            while (keys.hasNext()) {
                java.lang.String name = keys.next();
                // Entries whose value is JSON null are skipped. {"exp":{"a":"x","b":null}} gives
                // {a=x}, and a missing "exp" gives an empty map.
                if (!expObject.isNull(name)) {
                    builder.put(name, expObject.getString(name));
                }
            }
            experiments = MapsKt.build(builder);
        } else {
            experiments = null;
        }
        if (experiments == null) {
            experiments = MapsKt.emptyMap();
        }
        return new UserInfo(externalId, experiments);
    }

    @Override
    public ViewModel create(KClass kClass, CreationExtras creationExtras) {
        return create(CommonUtils.getJavaClass(kClass), creationExtras);
    }

    @Override
    public ViewModel create(java.lang.Class cls, CreationExtras creationExtras) {
        return create(cls);
    }

    @Override
    public java.lang.Object describe(Context context, Continuation continuation) {
        // Always returns null and ignores both arguments.
        return null;
    }

    @Override
    public java.lang.Object get() {
        SdkModeParser clock = new SdkModeParser(19);
        HashMap map = new HashMap<>();
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.ConfigValue defaultConfig = new SchedulerConfig.ConfigValue(30000L, 86400000L, set);
        map.put(Priority.DEFAULT, defaultConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.ConfigValue highestConfig = new SchedulerConfig.ConfigValue(1000L, 86400000L, set);
        map.put(Priority.HIGHEST, highestConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.ConfigValue veryLowConfig = new SchedulerConfig.ConfigValue(86400000L, 86400000L, idleFlags);
        map.put(Priority.VERY_LOW, veryLowConfig);
        // Throws unless every Priority value has an entry; adding a priority needs a matching
        // put above.
        if (map.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, map);
    }

    @Override
    public long elapsedRealtime() {
        // Time since boot in milliseconds, including deep sleep.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public java.lang.Object isEnabled(Context context, PushSuspendTask pushSuspendTask) {
        // Always reports false.
        return Boolean.FALSE;
    }

    public Signature[] getSignatures(PackageManager packageManager, java.lang.String packageName) throws PackageManager.NameNotFoundException {
        // Fails with NameNotFoundException when the package is not installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public MultiFactory(SharedPreferences prefs, Set workTagActions) {
        // Fixes kind at 17 and rejects null prefs.
        this.kind = 17;
        Intrinsics.checkNotNullParameter(prefs, "prefs");
    }
}
