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

import ru.evverix.miq.data.MiqRepository;

/**
 * Saved state for a suspended ChatRepository.setCallStatus call. One repository reference is kept
 * in L$0.
 */
public final class UserContinuation extends q8.c_2 {
    public MiqRepository L$0;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public UserContinuation(MiqRepository chatRepository, q8.c_2 baseContinuation) {
        super(baseContinuation);
        this.this$0 = chatRepository;
    }

    /**
     * The checked exceptions are declared because setCallStatus declares them and runs again
     * inside this call.
     */
    @Override
    public final Object l(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // The sign bit marks this as a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setCallStatus(null, null, this);
    }
}
