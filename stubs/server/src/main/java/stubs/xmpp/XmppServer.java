/*
 * Stand-in for the app's XMPP chat server (server_xmpp_host/server_xmpp_port, localhost:15222):
 * Apache Vysper 0.7 for the stock parts (SASL PLAIN login, resource binding, roster, manual
 * presence subscriptions, chat routing, XEP-0199 ping), put together here without TLS, plus the
 * app's own extensions (pixel:archive, pixel:archive:message, pixel:userprofile). Its users are the
 * backend stand-in's: each logs in with the jid and xmpp_password sign-up issued. Everything lives
 * in memory. Started in-process by tests (XmppServer.start(0, backend)) or by stubs.StubServers.
 * Where stock Vysper 0.7 can't serve the app's Smack 4.0.7, the file concerned says why:
 * PlainEndpoint (no TLS), Rosters (roster storage), PixelModule (answers to answers),
 * RequestsWorker (friend requests declined or withdrawn), and below (stanza order).
 */
package stubs.xmpp;

import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.storage.StorageProvider;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.Plain;
import org.apache.vysper.xmpp.authorization.SASLMechanism;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.inbound.DeliveringInternalInboundStanzaRelay;
import org.apache.vysper.xmpp.modules.core.base.BaseStreamStanzaDictionary;
import org.apache.vysper.xmpp.modules.core.bind.BindResourceDictionary;
import org.apache.vysper.xmpp.modules.core.sasl.SASLStanzaDictionary;
import org.apache.vysper.xmpp.modules.core.session.SessionStanzaDictionary;
import org.apache.vysper.xmpp.modules.extension.xep0119_xmppping.XmppPingModule;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.OfflineStorageProvider;
import org.apache.vysper.xmpp.modules.roster.RosterModule;
import org.apache.vysper.xmpp.modules.roster.persistence.RosterManager;
import org.apache.vysper.xmpp.modules.servicediscovery.ServiceDiscoveryModule;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.ProtocolWorker;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.ServerFeatures;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;
import stubs.backend.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class XmppServer {

    /** The domain of the jids the backend issues ("<user id>@localhost"). */
    public static final String DOMAIN = BackendServer.XMPP_DOMAIN;

    private final PlainEndpoint endpoint;
    private final DefaultServerRuntimeContext context;
    private final ExecutorService delivery;
    /** Set right after the rosters, which report each change to it. */
    private Profiles profiles;

    private XmppServer(int port, XmppUsers users) throws IOException {
        Entity server = new EntityImpl(null, DOMAIN, null);
        ResourceRegistry registry = new ResourceRegistry();
        Rosters rosters = new Rosters(user -> profiles.push(user));
        profiles = new Profiles(users, rosters, registry);
        Archive archive = new Archive();
        UserStorage storage = new UserStorage(users);
        OpenStorageProviderRegistry providers = new OpenStorageProviderRegistry();
        providers.setEntries(Map.<Class<? extends StorageProvider>, StorageProvider>of(
                AccountManagement.class, storage, UserAuthorization.class, storage,
                OfflineStorageProvider.class, storage, RosterManager.class, rosters));

        // One delivery thread (Vysper's own pool has ten): stanzas reach a user in the order sent.
        delivery = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "xmpp-stub-delivery");
            thread.setDaemon(true);
            return thread;
        });
        DeliveringInternalInboundStanzaRelay local = new DeliveringInternalInboundStanzaRelay(server, registry, storage,
                storage) {
            {
                executor.shutdown();
                executor = delivery;
            }
        };
        StanzaRelayBroker broker = new StanzaRelayBroker();
        broker.setInternalRelay(local);

        ServerFeatures features = new ServerFeatures();
        features.setAuthenticationMethods(List.<SASLMechanism>of(new Plain()));
        features.setRelayingToFederationServers(false);
        List<HandlerDictionary> core = List.of(new BaseStreamStanzaDictionary(), new SASLStanzaDictionary(),
                new BindResourceDictionary(), new SessionStanzaDictionary());
        PixelRelay relay = new PixelRelay(broker, users, archive, profiles, registry, delivery);
        context = new DefaultServerRuntimeContext(server, relay, features, core, registry) {
            // Each session's stanzas are handled in order, on its connection's thread (Vysper's
            // default hands them to a pool of ten, which reorders them).
            private final ProtocolWorker inOrder = new RequestsWorker(rosters, relay);

            @Override
            public StanzaProcessor getStanzaProcessor() {
                return inOrder;
            }
        };
        context.setStorageProviderRegistry(providers);
        context.addModules(List.of(new PixelModule(archive, profiles, storage), new ServiceDiscoveryModule(),
                new RosterModule(), new XmppPingModule()));
        broker.setServerRuntimeContext(context);
        local.setServerRuntimeContext(context);

        endpoint = new PlainEndpoint(port);
        endpoint.setServerRuntimeContext(context);
        endpoint.start();
    }

    /** Starts listening on localhost:port (0 = any free port) for the given users. */
    public static XmppServer start(int port, XmppUsers users) {
        try {
            return new XmppServer(port, users);
        } catch (IOException e) {
            throw new UncheckedIOException("XMPP stand-in could not listen on port " + port, e);
        }
    }

    /** Starts listening on localhost:port (0 = any free port) for the users signed up on backend. */
    public static XmppServer start(int port, BackendServer backend) {
        return start(port, XmppUsers.of(backend));
    }

    public int port() {
        return endpoint.port();
    }

    public void stop() {
        endpoint.stop();
        context.getServerConnectorRegistry().close();
        delivery.shutdownNow();
    }
}
