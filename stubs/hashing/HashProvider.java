// Stand-in for Tink's EngineWrapper for MessageDigest (not served): makes the JCA engine for an
// algorithm, from a given provider or the default lookup.
package hashing;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface HashProvider {
    Object createCrypto(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
