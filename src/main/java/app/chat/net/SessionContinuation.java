package app.chat.net;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.Session;

/**
 * Holds state across calls to renewSession. The session field is not assigned anywhere in this
 * class.
 */
public final class SessionContinuation extends q8.c_2 {
    public final ApiClient client;
    public Session session;
    public Object result;
    public int label;

    public SessionContinuation(ApiClient apiClient, q8.c_2 completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object l(Object result) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = result;
        // ORing sets the sign bit and leaves the low bits of label intact. renewSession receives
        // null as its first argument here, so this object is the only carrier of state.
        this.label |= Integer.MIN_VALUE;
        return this.client.renewSession(null, this);
    }
}
