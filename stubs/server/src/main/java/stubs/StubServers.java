/*
 * Starts the stand-ins for the servers the app talks to, on the ports its settings name
 * (src/main/res/values/strings.xml): the backend REST server replacement with its upload endpoint,
 * media host and Twitter endpoints on localhost:18080, and the XMPP chat server on localhost:15222,
 * whose users are the backend's. Runs until Ctrl-C.
 */
package stubs;

import stubs.backend.BackendServer;
import stubs.xmpp.XmppServer;

import java.util.concurrent.CountDownLatch;

public final class StubServers {

    public static final int BACKEND_PORT = 18080;
    public static final int XMPP_PORT = 15222;

    private StubServers() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : BACKEND_PORT;
        BackendServer backend = BackendServer.start(port);
        XmppServer xmpp = XmppServer.start(XMPP_PORT, backend);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            xmpp.stop();
            backend.stop();
            System.out.println("Stub servers stopped.");
            stopped.countDown();
        }));

        System.out.println("Backend REST stand-in listening on " + backend.baseUrl() + "/");
        System.out.println("  uploads: " + backend.baseUrl() + "/upload/, media: " + backend.baseUrl() + "/media/");
        System.out.println("  Twitter: " + backend.twitterUrl() + "/oauth/authorize, " + backend.twitterUrl() + "/oauth/access_token");
        System.out.println("  new users wait in the signup queue; invitation codes for this run: "
                + backend.newInvitationCode() + " " + backend.newInvitationCode() + " " + backend.newInvitationCode());
        System.out.println("XMPP chat stand-in listening on localhost:" + xmpp.port()
                + " (domain " + XmppServer.DOMAIN + "; log in with the jid and xmpp_password sign-up issued)");
        System.out.println("Press Ctrl-C to stop.");
        stopped.await();
    }
}
