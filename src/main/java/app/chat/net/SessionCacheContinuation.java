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

public final class SessionCacheContinuation extends q8.c_2 {
    public kotlinx.serialization.json.Json L$0;
    public kotlinx.serialization.KSerializer L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public SessionCacheContinuation(MiqRepository chatRepository, q8.c_2 baseContinuation) {
        super(baseContinuation);
        this.this$0 = chatRepository;
    }

    @Override
    public final Object l(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChatGroupThread(null, this);
    }
}
