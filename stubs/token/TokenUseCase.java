// Stand-in for the RuStore push SDK's token use case (AAR only): its repository.
package token;

public final class TokenUseCase {
    public final TokenRepository repository;

    public TokenUseCase(TokenRepository repository) {
        this.repository = repository;
    }
}
