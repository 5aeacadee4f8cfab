/*
 * Stand-in for the XMPP chat server's client port: Vysper's TCP endpoint without TLS, on
 * localhost only. Vysper 0.7 always offers STARTTLS to a new stream and refuses SASL before TLS,
 * while the app's Smack 4.0.7 takes TLS whenever it is offered and then rejects a self-signed
 * certificate. So every session here starts as if TLS were done: the stream offers SASL PLAIN at
 * once and never STARTTLS.
 */
package stubs.xmpp;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

final class PlainEndpoint implements Endpoint {

    private final int port;
    private ServerRuntimeContext context;
    private NioSocketAcceptor acceptor;

    PlainEndpoint(int port) {
        this.port = port;
    }

    @Override
    public void setServerRuntimeContext(ServerRuntimeContext context) {
        this.context = context;
    }

    @Override
    public void start() throws IOException {
        DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
        filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
        XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
            @Override
            public void sessionCreated(IoSession session) throws Exception {
                super.sessionCreated(session);
                ((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER))
                        .setState(SessionState.ENCRYPTED);
            }
        };
        handler.setServerRuntimeContext(context);
        acceptor = new NioSocketAcceptor();
        acceptor.setFilterChainBuilder(filters);
        acceptor.setHandler(handler);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** The port listened on (the free one picked for port 0). */
    int port() {
        return acceptor.getLocalAddress().getPort();
    }

    @Override
    public void stop() {
        acceptor.unbind();
        acceptor.dispose();
    }
}
