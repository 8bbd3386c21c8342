// Stand-in for the RuStore push SDK's core module (AAR only): one token store and logger per process.
package di;

import data.TokenStore;
import log.Logger;
import logging.LoggerFactory;
import token.TokenRepository;
import token.TokenUseCase;

public final class CoreModule {
    public static final Logger logger = LoggerFactory.root;
    private static final TokenUseCase tokenUseCase = new TokenUseCase(new TokenRepository(new TokenStore()));

    private CoreModule() {
    }

    public static TokenUseCase tokenUseCase() {
        return tokenUseCase;
    }
}
