/*
 * Saves chat messages through the ChatStore and sends outgoing ones by storing a pending Message
 * and queuing a SendMessageTask on the Tape TaskQueue. Plain-text sends go straight to that path.
 * Rich-content sends first record a usage time for each artwork id they contain in the
 * RecentArtworkIdsService, keeping its map at 40 entries or fewer, and save that service before
 * queuing.
 */
package com.welteria.android.core.chat;

import com.google.common.base.Preconditions;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.welteria.android.core.artwork.RecentArtworkIdsService;
import com.welteria.android.core.artwork.RecentArtworkIdsService$1;
import com.welteria.android.core.artwork.RecentArtworkService;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.queue.SendMessageTask;
import com.welteria.android.core.chat.store.ChatStore;
import com.squareup.tape.TaskQueue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatManagerImpl implements ChatManager {
    private final TaskQueue<SendMessageTask> taskQueue;
    private final ChatStore messageChatStore;
    private final RecentArtworkService recentArtworkService;

    @Inject
    public ChatManagerImpl(TaskQueue<SendMessageTask> taskQueue, ChatStore messageChatStore, RecentArtworkService recentArtworkService) {
        this.taskQueue = taskQueue;
        this.messageChatStore = messageChatStore;
        this.recentArtworkService = recentArtworkService;
    }

    @Override
    public final void add(Message message) {
        messageChatStore.saveMessage(message);
    }

    @Override
    public final void sendMessage(String toChatId, String text) {
        Preconditions.checkNotNull(toChatId);
        Preconditions.checkNotNull(text);
        enqueue(Message.createPending(toChatId, text, null));
    }

    @Override
    public final void sendMessage(String toChatId, RichContent richContent) {
        Preconditions.checkNotNull(toChatId, richContent);
        // Elements kept by the first lambda are mapped by the second one to the Long ids iterated
        // below.
        List artworkIds = Lists.newArrayList(Collections2.transform(Collections2.filter(richContent.elements, RichContent$$Lambda$1.getInstance()),
                RichContent$$Lambda$2.getInstance()));
        RecentArtworkIdsService idsService = recentArtworkService.idsService;
        // One timestamp is taken for the whole message, so all of its ids get the same last-usage
        // time.
        long currentTimeMillis = System.currentTimeMillis();
        for (Long id : (List<Long>) artworkIds) {
            long artworkId = id;
            // Removing before putting makes a repeated id count as a fresh insert; for an id
            // already present the size does not change, so only new ids can trigger eviction.
            if (idsService.lastUsageById.containsKey(artworkId)) {
                idsService.lastUsageById.remove(Long.valueOf(artworkId));
            }
            idsService.lastUsageById.put(artworkId, currentTimeMillis);
            // Beyond 40 entries, evict the one that comes first in the service's ordering.
            if (idsService.lastUsageById.size() > 40) {
                // The loop scans every entry for the smallest under the ordering. One eviction per
                // insert is enough because each id grows the map by at most one: 40 entries plus a
                // new id gives 41, then back to 40.
                Ordering ordering = new RecentArtworkIdsService$1(idsService);
                Iterator<Map.Entry<Long, Long>> iterator = idsService.lastUsageById.entrySet().iterator();
                Object first = iterator.next();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    if (ordering.compare(first, candidate) > 0) {
                        first = candidate;
                    }
                }
                Map.Entry entry = (Map.Entry) first;
                if (entry != null) {
                    idsService.lastUsageById.remove(entry.getKey());
                }
            }
        }
        // Saved once after the loop, even when the message holds no artwork ids.
        idsService.save();
        // Rich-content messages carry null text, the mirror of the text sendMessage, which passes null
        // rich content.
        enqueue(Message.createPending(toChatId, null, richContent));
    }

    private void enqueue(Message message) {
        // The message is stored before its task is queued, so the store already holds the pending
        // message when the task is added.
        messageChatStore.saveMessage(message);
        taskQueue.add(new SendMessageTask(message));
    }

    @Override
    public final void updateMessage(Message message) {
        messageChatStore.updateMessage(message);
    }


    @Override
    public final void addAll(List<Message> messageList) {
        messageChatStore.saveMessages(messageList);
    }
}
