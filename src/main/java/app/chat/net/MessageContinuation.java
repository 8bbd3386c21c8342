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

/**
 * Saved state for a suspended ApiClient.getAccessToken2 call, including one saved int.
 */
public final class MessageContinuation extends q8.c_2 {
    public kotlinx.coroutines.sync.Mutex L$0;
    public int I$0;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public MessageContinuation(ApiClient apiClient, q8.c_2 baseContinuation) {
        super(baseContinuation);
        this.this$0 = apiClient;
    }

    /**
     * The checked exceptions are declared because getAccessToken2 declares them and runs again
     * inside this call.
     */
    @Override
    public final Object l(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // The sign bit marks this as a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAccessToken(this);
    }
}
