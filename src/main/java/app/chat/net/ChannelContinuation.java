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
 * Holds state across calls to listMyChatGroups. The channel and flow fields are not assigned
 * anywhere in this class.
 */
public final class ChannelContinuation extends q8.c_2 {
    public kotlinx.serialization.KSerializer channel;
    public kotlinx.serialization.json.Json flow;
    public Object result;
    public final MiqRepository repository;
    public int label;

    public ChannelContinuation(MiqRepository miqRepository, q8.c_2 completion) {
        super(completion);
        this.repository = miqRepository;
    }

    @Override
    public final Object l(Object result) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = result;
        // ORing sets the sign bit and leaves the low bits of label intact. listMyChatGroups takes
        // only this object, so all carried state lives on it.
        this.label |= Integer.MIN_VALUE;
        return this.repository.listMyChatGroups(this);
    }
}
