package stubserver;

/** One area of the backend (auth, account, feeds, ...): registers its routes on the router. */
public interface Area {
    void register(Router router, StubServer server);
}
