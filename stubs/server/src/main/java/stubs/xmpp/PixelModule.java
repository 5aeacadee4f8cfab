/*
 * Stand-in for the XMPP chat server's answers to the app's own IQ requests:
 * {@code <messages xmlns="pixel:archive" since="ms"/>} (each chat active since then, its latest
 * page, in place of the chat messages waiting in offline storage),
 * {@code <messages xmlns="pixel:archive" with="jid" offset="n" limit="m"/>} (one history
 * page, complete="true" once it reaches the chat's first message), and
 * {@code <query xmlns="pixel:userprofile"/>} (the roster friends' profiles). Also takes in silence
 * the results and errors clients send back for the server's pushes, which Vysper 0.7 would answer
 * with an error (an answer to an answer).
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityFormatException;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.modules.core.base.handler.IQHandler;
import org.apache.vysper.xmpp.protocol.DefaultHandlerDictionary;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.response.ServerErrorResponses;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.stanza.StanzaErrorCondition;
import org.apache.vysper.xmpp.stanza.StanzaErrorType;

import java.util.List;

final class PixelModule extends DefaultModule {

    /** The app's page size; also the page of each chat in an answer to since. */
    static final int PAGE_SIZE = 20;
    private static final int MAX_LIMIT = 100;

    private final Archive archive;
    private final Profiles profiles;
    private final UserStorage storage;

    PixelModule(Archive archive, Profiles profiles, UserStorage storage) {
        this.archive = archive;
        this.profiles = profiles;
        this.storage = storage;
    }

    @Override
    public String getName() {
        return "pixel:archive and pixel:userprofile";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionaries) {
        dictionaries.add(new DefaultHandlerDictionary(List.of(new AnswerHandler(), new ArchiveHandler(),
                new ProfileHandler())));
    }

    private static final class AnswerHandler extends IQHandler {
        @Override
        public boolean verify(Stanza stanza) {
            String type = stanza.getAttributeValue("type");
            Entity to = stanza.getTo();
            return super.verify(stanza) && ("result".equals(type) || "error".equals(type))
                    && (to == null || !to.isNodeSet() && XmppServer.DOMAIN.equals(to.getDomain()));
        }

        @Override
        protected Stanza executeIQLogic(IQStanza stanza, ServerRuntimeContext context, boolean outbound,
                                        SessionContext session) {
            return null;
        }
    }

    private final class ArchiveHandler extends DefaultIQHandler {
        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, Archive.NAMESPACE);
        }

        @Override
        protected boolean verifyInnerElement(Stanza stanza) {
            return verifyInnerElementWorker(stanza, "messages");
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            Entity user = session.getInitiatingEntity().getBareJID();
            XMLElement request = stanza.getFirstInnerElement();
            StanzaBuilder answer = StanzaBuilder.createDirectReply(stanza, false, IQStanzaType.RESULT)
                    .startInnerElement("messages", Archive.NAMESPACE);
            try {
                String with = request.getAttributeValue("with");
                List<Archive.Entry> entries;
                if (with != null) {
                    int limit = (int) Math.min(number(request, "limit", PAGE_SIZE), MAX_LIMIT);
                    Archive.Page page = archive.history(user, EntityImpl.parse(with).getBareJID(),
                            (int) Math.min(number(request, "offset", 0), Integer.MAX_VALUE), limit);
                    answer.addAttribute("with", with);
                    if (page.complete()) {
                        answer.addAttribute("complete", "true");
                    }
                    entries = page.entries();
                } else {
                    entries = archive.latest(user, number(request, "since", 0), PAGE_SIZE);
                    storage.dropMessages(user);
                }
                entries.forEach(entry -> answer.addPreparedElement(entry.message()));
            } catch (NumberFormatException | EntityFormatException e) {
                return ServerErrorResponses.getStanzaError(StanzaErrorCondition.BAD_REQUEST, stanza,
                        StanzaErrorType.MODIFY, e.getMessage(), null, null);
            }
            return answer.endInnerElement().build();
        }
    }

    private final class ProfileHandler extends DefaultIQHandler {
        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, Profiles.NAMESPACE);
        }

        @Override
        protected boolean verifyInnerElement(Stanza stanza) {
            return verifyInnerElementWorker(stanza, "query");
        }

        @Override
        protected Stanza handleGet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            return StanzaBuilder.createDirectReply(stanza, false, IQStanzaType.RESULT)
                    .addPreparedElement(profiles.query(session.getInitiatingEntity()))
                    .build();
        }
    }

    private static long number(XMLElement element, String attribute, long fallback) {
        String value = element.getAttributeValue(attribute);
        return value == null ? fallback : Math.max(0, Long.parseLong(value));
    }
}
