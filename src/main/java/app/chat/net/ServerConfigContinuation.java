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
 * Keeps the locals of a suspended ChatRepository.getConfLive call between steps. label records
 * where it resumes.
 */
public final class ServerConfigContinuation extends q8.c_2 {
    public kotlinx.serialization.json.Json L$0;
    public kotlinx.serialization.KSerializer L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public ServerConfigContinuation(MiqRepository chatRepository, q8.c_2 baseContinuation) {
        super(baseContinuation);
        this.this$0 = chatRepository;
    }

    /**
     * The checked exceptions must be declared here because getConfLive declares them and runs
     * again inside this call.
     */
    @Override
    public final Object l(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // The sign bit tells getConfLive it is resumed with this object, not started afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConfLive(this);
    }
}
