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
 * Holds state across calls to fetchCallState. The store field is not assigned anywhere in this
 * class.
 */
public final class KeyContinuation extends q8.c_2 {
    public Object result;
    public final MiqRepository repository;
    public int label;
    public MiqRepository store;

    public KeyContinuation(MiqRepository miqRepository, q8.c_2 completion) {
        super(completion);
        this.repository = miqRepository;
    }

    @Override
    public final Object l(Object result) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = result;
        // ORing sets the sign bit and leaves the low bits of label intact. fetchCallState receives
        // null as its first argument here, so this object is the only carrier of state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCallState(null, this);
    }
}
