// Stand-in for Tink's EngineWrapper for KeyAgreement (not served): makes the JCA engine for an
// algorithm, from a given provider or the default lookup.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface CryptoProvider {
    Object createCrypto(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
