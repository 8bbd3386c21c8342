/*
 * Persists a single login session in private shared preferences, encrypted with AES-GCM under a
 * key held in the Android Keystore, and caches the decrypted session in memory. getSession
 * decrypts and parses once and then serves the cache, while saveSession encrypts, stores and
 * replaces the cache. A version counter rises when the store is cleared or a session for a
 * different user is saved, and listeners then receive the new session or null.
 * saveSessionIfVersion writes only if no such change happened since the caller read the version.
 */
package ru.evverix.miq.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;

import kotlin.text.Charsets;

import ru.evverix.miq.MiqApp;

import app.chat.net.PrettyJsonPrinter;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStore {
    /**
     * The preferences file holds the encrypted session under key "s" and a "web" boolean written
     * by saveSessionIfVersion.
     */
    public final SharedPreferences prefs;
    /**
     * A raw list of Function1 callbacks. Notifications iterate a copy, so a listener that adds to
     * the list during a callback does not disturb the loop.
     */
    public final ArrayList listeners;
    /**
     * A null cache means either not yet loaded or nothing usable stored, so in that state every
     * getSession goes back to preferences.
     */
    public volatile Session cachedSession;
    /**
     * Volatile so callers can read it without the lock before passing it to saveSessionIfVersion.
     */
    public volatile long version;
    /**
     * Bound into every encryption and checked on every decryption. A blob encrypted with different
     * associated data fails the tag check.
     */
    public static final byte[] AAD_BYTES;

    static {
        AAD_BYTES = "MiQ native session v1".getBytes(Charsets.UTF_8);
    }

    public SessionStore(MiqApp application) {
        this.prefs = application.getSharedPreferences("miq_session", Context.MODE_PRIVATE);
        this.listeners = new ArrayList();
    }

    /**
     * Returns the secret key stored under the alias, or generates a 256-bit AES key for GCM
     * without padding, usable for both encryption and decryption. An entry under the alias that is
     * not a secret-key entry is treated as absent, and a new key is generated under that alias.
     */
    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with a null parameter, before its entries
        // can be read.
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry("miq-session-v1", null);
        KeyStore.SecretKeyEntry secretKeyEntry = null;
        if (entry instanceof KeyStore.SecretKeyEntry) {
            secretKeyEntry = (KeyStore.SecretKeyEntry) entry;
        }
        if (secretKeyEntry != null) {
            return secretKeyEntry.getSecretKey();
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                "miq-session-v1", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
        keyGenerator.init(keyGenParameterSpec);
        return keyGenerator.generateKey();
    }

    public final synchronized void clear() {
        // The version is bumped before wiping, so any saveSessionIfVersion holding an older
        // version is rejected after a clear. editor.clear() also removes the "web" flag.
        version += 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
        cachedSession = null;
        // Listeners run while this object's lock is held and receive null to signal logout.
        for (Function1 listener : (List<Function1>) CollectionsKt.toList(listeners)) {
            listener.invoke(null);
        }
    }

    /**
     * Clears only when the stored session has the same user id and the same refresh token as the
     * given one. For example, if the token was refreshed after the caller read the session, the
     * newer session is kept.
     */
    public final synchronized void clearIfSameSession(Session session) {
        Session stored = getSession();
        if (stored != null) {
            if (Intrinsics.areEqual(stored.getUser().getId(), session.getUser().getId())
                    && Intrinsics.areEqual(stored.getRefreshToken(), session.getRefreshToken())) {
                clear();
            }
        }
    }

    public final synchronized Session getSession() {
        Session cached = cachedSession;
        if (cached != null) {
            return cached;
        }
        // When nothing is stored, it returns null without touching the cache.
        String encoded = prefs.getString("s", null);
        if (encoded == null) {
            return null;
        }

        Session session = null;
        try {
            // Stored value: 12-byte IV followed by the AES-GCM ciphertext
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The authentication tag is 128 bits.
            cipher.init(Cipher.DECRYPT_MODE, (Key) getOrCreateKey(), new GCMParameterSpec(128, bytes, 0, 12));
            cipher.updateAAD(AAD_BYTES);

            // Decrypts everything after the IV. doFinal checks the tag against the ciphertext and
            // AAD_BYTES and throws AEADBadTagException on mismatch.
            byte[] plainText = cipher.doFinal(bytes, 12, bytes.length - 12);
            String jsonText = new String(plainText, Charsets.UTF_8);
            session = (Session) PrettyJsonPrinter.printer.decodeFromString((KSerializer) Session.Companion.serializer(), jsonText);
        } catch (Throwable e) {
            // Drop stored data that can no longer be decrypted or parsed
            if (e instanceof AEADBadTagException || e instanceof KeyPermanentlyInvalidatedException
                    || e instanceof UnrecoverableKeyException || e instanceof SerializationException
                    || e instanceof IllegalArgumentException) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("s");
                editor.apply();
            }
        }

        // Caches the result, which may be null.
        cachedSession = session;
        return session;
    }

    public final synchronized void saveSession(Session session) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The stored user id is read first, which may decrypt from preferences, so the code can
        // tell whether the user changes. Saving for the same user ("a" to "a" with new tokens)
        // does not bump the version or notify listeners. A different user, or the first save when
        // nothing is stored (null to "a"), bumps the version and notifies.
        Session stored = getSession();
        SessionUser sessionUser;
        String id;
        if (stored != null && (sessionUser = stored.getUser()) != null) {
            id = sessionUser.getId();
        } else {
            id = null;
        }
        boolean sameUser = Intrinsics.areEqual(id, session.getUser().getId());

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        Key key = getOrCreateKey();
        // No IV is passed, so a fresh one is generated per save and read back below.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        cipher.updateAAD(AAD_BYTES);

        String sessionJson = PrettyJsonPrinter.printer.encodeToString((KSerializer) Session.Companion.serializer(), session);
        byte[] bytes = sessionJson.getBytes(Charsets.UTF_8);

        byte[] encrypted = cipher.doFinal(bytes);

        SharedPreferences.Editor editor = prefs.edit();
        byte[] iv = cipher.getIV();

        // IV followed by the ciphertext
        int ivSize = iv.length;
        int encryptedSize = encrypted.length;
        // copyOf extends the IV to the combined length, and the ciphertext is copied in after it.
        // For example, a 12-byte IV and a 100-byte ciphertext give a 112-byte array.
        byte[] ivAndCiphertext = Arrays.copyOf(iv, ivSize + encryptedSize);
        System.arraycopy(encrypted, 0, ivAndCiphertext, ivSize, encryptedSize);

        editor.putString("s", Base64.encodeToString(ivAndCiphertext, Base64.NO_WRAP));
        // apply writes asynchronously, so the cache is updated right away to let readers see the
        // new session immediately.
        editor.apply();

        cachedSession = session;
        if (!sameUser) {
            version += 1;
            for (Function1 listener : (List<Function1>) CollectionsKt.toList(listeners)) {
                listener.invoke(session);
            }
        }
    }

    /**
     * Saves only if the version still equals the caller's and the new session belongs to the same
     * user as the stored one, then returns true; otherwise it returns false. For example, if a
     * caller reads version 3 and a clear raises it to 4, the save is refused. Because same-user
     * saves never bump the version, repeated saves with the same version can all succeed.
     */
    public final boolean saveSessionIfVersion(long versionFromCaller, Session session) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        synchronized (this) {
            if (version == versionFromCaller) {
                Session stored = getSession();
                SessionUser sessionUser;
                String id;
                if (stored != null && (sessionUser = stored.getUser()) != null) {
                    id = sessionUser.getId();
                } else {
                    id = null;
                }

                // A different or absent stored user makes this return false, so this method never
                // switches users or logs someone in after a clear.
                if (Intrinsics.areEqual(id, session.getUser().getId())) {
                    synchronized (this) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The "web" flag is reset to false before the session is written.
                        editor.putBoolean("web", false);
                        editor.apply();

                        saveSession(session);
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
