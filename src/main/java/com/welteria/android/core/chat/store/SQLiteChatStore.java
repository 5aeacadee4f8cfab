/*
 * Stores chat messages in the DBHelper table and publishes the sorted list of distinct
 * participants through a BehaviorSubject. Writes that add or remove rows call scheduleRefresh,
 * which reloads the participants on a background thread and pushes them to the subject.
 * observeMessages turns each such emission into a fresh query of one chat, and records the chat as
 * observed in ObservedChatsTracker while subscribed. Batch saves run in one transaction that first
 * trims older stored history per chat and then inserts the new rows.
 */
package com.welteria.android.core.chat.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.model.Message$Type;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.operators.OperatorGroupBy;
import rx.observables.BlockingObservable;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SQLiteChatStore implements ChatStore {

	final ObservedChatsTracker observedChatsTracker;
	private final NotificationForNewMessagePresenter notificationPresenter;
	private final DBHelper dbHelper;
	final BehaviorSubject<List<String>> participantsSubject;
	/**
	 * A single thread makes participant reloads run one at a time, in the order they were
	 * scheduled.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Inject
	public SQLiteChatStore(Context context, ObservedChatsTracker observedChatsTracker, NotificationForNewMessagePresenter notificationPresenter) {
		this.observedChatsTracker = observedChatsTracker;
		this.notificationPresenter = notificationPresenter;
		this.dbHelper = new DBHelper(context);
		// Participants are loaded synchronously here, so the subject already holds a value that it
		// replays to each new subscriber.
		this.participantsSubject = BehaviorSubject.create(
				loadParticipants());
	}

	final List<String> loadParticipants() {
		// A distinct query grouped by participant yields each chat id once, sorted ascending; an
		// empty table gives an empty list.
		Cursor cursor = dbHelper
				.getWritableDatabase()
				.query(
						true,
						dbHelper.TABLE_NAME,
						new String[] { "participant" },
						null,
						null,
						"participant",
						null,
						"participant ASC",
						null
				);
		List<String> list = new ArrayList<>(cursor.getCount());
		while(cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}

	@Override
	public final void saveMessage(Message message) {
		insertMessage(message);

		// The refresh runs asynchronously on the executor, so observers may see the new message
		// only after this method returns.
		scheduleRefresh();

		// Presenting a notification when a new message has arrived
		notificationPresenter.presentNewMessageIfNeeded(message);
	}

	private void insertMessage(Message message) {
		insertRow(dbHelper.getWritableDatabase(), message);
	}

	@Override
	public final void updateMessage(Message message) {
		// Changes happen only when no row has this message id; a message already stored under its
		// id is left as it is.
		long count = DatabaseUtils.queryNumEntries(dbHelper.getWritableDatabase(), dbHelper.TABLE_NAME,
				dbHelper.MESSAGE_ID + " = ?", new String[] { message.getMessageId() });
		if (count == 0) {
			// The read-marked copy overwrites every row with the same sender id; if no row
			// matches, the unmodified message is inserted instead.
			ContentValues values = toContentValues(message.markRead());
			int updatedRows = dbHelper
					.getWritableDatabase()
					.update(
							dbHelper.TABLE_NAME,
							values,
							dbHelper.SENDER_ID + " = ?",
							new String[] { message.getSenderId() }
					);
			if (updatedRows == 0) {
				Timber.i("Message was not in database. Adding to chat history.");
				insertMessage(message);
			}

			scheduleRefresh();
		}
	}

	@Override
	public final Observable<List<String>> observeChatIds() {
		return participantsSubject;
	}

	@Override
	public final Observable<List<Message>> observeMessages(final String participantJid) {
		return Observable.create((Observable.OnSubscribe<List<Message>>) subscriber -> {
            // Each participant-list emission, including the replayed current one, triggers a full
            // ascending requery of this chat, so the chat's view follows every scheduled refresh.
            Subscription subscription = SQLiteChatStore.this.participantsSubject.subscribeOn(Schedulers.io()).map(
                    list -> SQLiteChatStore.this.queryMessages(participantJid, null, "ASC")).subscribe(subscriber);
            // The lock guards the shared tracker collection, because subscribe and unsubscribe can
            // run on different threads.
            synchronized (SQLiteChatStore.this.observedChatsTracker.observedChatIds) {
                SQLiteChatStore.this.observedChatsTracker.observedChatIds.add(participantJid);
            }
            // On unsubscribe, the chat stops counting as observed and the inner subscription to
            // the subject is released.
            subscriber.add(Subscriptions.create(() -> {
                synchronized (SQLiteChatStore.this.observedChatsTracker.observedChatIds) {
                    SQLiteChatStore.this.observedChatsTracker.observedChatIds.remove(participantJid);
                }
                subscription.unsubscribe();
            }));
        });
	}

	@Override
	public final void markChatRead(String participantJid) {
		ContentValues values = new ContentValues();
		// Marks every row of the chat as read, without scheduling a refresh.
		values.put(dbHelper.READ, 1);
		dbHelper
				.getWritableDatabase()
				.update(
						dbHelper.TABLE_NAME,
						values,
						dbHelper.PARTICIPANT + " = ?",
						new String[] { participantJid }
				);
	}

	@Override
	public final void saveMessages(final List<Message> list) {
		if (!list.isEmpty()) {
			Action1<SQLiteDatabase> writeBatch = writableDatabase -> {
                // Per chat, remove stored messages not newer than the oldest timestamp in the new batch
                for (Map.Entry entry : (List<Map.Entry>) BlockingObservable.from(Observable.from(list).filter(
                        (Func1<Message, Boolean>) message -> message.getTimestamp() != null
                ).lift(
                        new OperatorGroupBy((Func1<Message, String>) message -> {
                            return message.getParticipantJid();
                        })
                ).flatMap((Func1<GroupedObservable, Observable>) grouped -> {
                    // Reduces one participant's timestamps to their minimum; the Long.MAX_VALUE
                    // seed is always replaced because a group exists only if it has a message. For
                    // example, chat a with timestamps 500 and 300 yields (a, 300), and the delete
                    // below removes a's stored rows at or before 300. Messages with a null
                    // timestamp are left out here but are still inserted below.
                    return grouped.map(
                            (Func1<Message, Long>) message -> message.getTimestamp()
                    ).reduce(
                            Long.valueOf(Long.MAX_VALUE),
                            (Func2<Long, Long, Long>) (l1, l2) -> Math.min(l1.longValue(), l2.longValue())
                    ).map(
                            (Func1<Long, Map.Entry>) l -> new AbstractMap.SimpleImmutableEntry(grouped.getKey(), l)
                    );
                }).toList()).single()) {
                    writableDatabase.delete(dbHelper.TABLE_NAME, dbHelper.PARTICIPANT + " = ? AND " +
                                    dbHelper.TIMESTAMP + " <= ?",
                            new String[] { (String) entry.getKey(), ((Long) entry.getValue()).toString() }
                    );
                }
                Set<String> participantJids = new HashSet<>();
                for (Message message : list) {
                    participantJids.add(message.getParticipantJid());
                    // Messages without an id are always inserted; a message with an id is skipped
                    // if that id is already stored, so repeating a batch does not duplicate it.
                    if (message.getMessageId() == null || DatabaseUtils.queryNumEntries(writableDatabase, dbHelper.TABLE_NAME,
                            dbHelper.MESSAGE_ID + " = ?", new String[] { message.getMessageId() }) == 0) {
                        insertRow(writableDatabase, message);
                    }
                }
                for (String participantJid : participantJids) {
                    // Every chat in the batch ends fully marked as read, including rows just
                    // inserted as unread.
                    SQLiteChatStore.this.markChatRead(participantJid);
                }
            };
			final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

			try {
				writableDatabase.beginTransaction();
				// If any step throws, setTransactionSuccessful is skipped and endTransaction rolls
				// back the whole batch; the error is only logged, not rethrown.
				writeBatch.call(writableDatabase);
				writableDatabase.setTransactionSuccessful();
			}
			catch (Exception e) {
				Timber.d(e, "Error during transaction.");
			}
			finally {
				writableDatabase.endTransaction();
			}
		}
		// Runs for an empty list too.
		scheduleRefresh();
	}

	@Override
	public final Message getLastMessage(String participantJid) {
		// Descending order with a limit of 1 gives the newest message; null means the chat has no
		// stored messages.
		List<Message> messages = queryMessages(participantJid, "1", "DESC");
		if (messages.isEmpty()) {
			return null;
		}
		return messages.get(0);
	}

	@Override
	public final long getLatestTimestamp() {
		Cursor cursor = dbHelper.getWritableDatabase().
				query(
						dbHelper.TABLE_NAME,
						new String[]{dbHelper.TIMESTAMP},
						null,
						null,
						null,
						null,
						dbHelper.TIMESTAMP +" DESC",
						"1"
				);
		// An empty table yields 0; otherwise the largest stored timestamp is read.
		if (cursor.getCount() == 0) {
			cursor.close();
			return 0;
		}
		else {
			cursor.moveToFirst();
			long l = cursor.getLong(0);
			cursor.close();
			return l;
		}
	}

	@Override
	public final void clear() {
		// Deleting every row makes the next refresh publish an empty participant list.
		dbHelper.getWritableDatabase().delete(dbHelper.TABLE_NAME, null, null);
		scheduleRefresh();
	}

	static void insertRow(SQLiteDatabase db, Message message) {
		db.insert(DBHelper.TABLE_NAME, null, toContentValues(message));
	}

	private static ContentValues toContentValues(Message message) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.CONTENT, message.getContent());
		values.put(DBHelper.RICH_CONTENT, message.getRichContent());
		values.put(DBHelper.TIMESTAMP, message.getTimestamp());
		values.put(DBHelper.PARTICIPANT, message.getParticipantJid());
		// The type is stored as its enum ordinal, so reordering the Message$Type constants would
		// change the meaning of existing rows.
		values.put(DBHelper.TYPE, Integer.valueOf(message.getType().ordinal()));
		values.put(DBHelper.SENDER_ID, message.getSenderId());
		values.put(DBHelper.MESSAGE_ID, message.getMessageId());
		// The read flag is stored as 1 or 0 and read back as nonzero meaning true.
		values.put(DBHelper.READ, Integer.valueOf(message.isRead() ? 1 : 0));
		return values;
	}

	private void scheduleRefresh() {
		executor.submit(() -> SQLiteChatStore.this.participantsSubject.onNext(SQLiteChatStore.this.loadParticipants()));
	}

	/**
	 * The limit goes straight into SQL, where null means no limit; order is appended to the
	 * timestamp sort, so it must be ASC or DESC.
	 */
	final List<Message> queryMessages(String participantJid, String limit, String order) {
		return readMessages(dbHelper
				.getWritableDatabase()
				.query(
						dbHelper.TABLE_NAME,
						DBHelper.columns,
						dbHelper.PARTICIPANT + " = ?",
						new String[] { participantJid },
						null,
						null,
						dbHelper.TIMESTAMP +" " + order,
						limit
				));
	}

	private static List<Message> readMessages(Cursor cursor) {
		List<Message> list = new ArrayList<>(cursor.getCount());
		while(cursor.moveToNext()) {
			// Indices follow DBHelper.columns: participant, content, rich content, timestamp (null
			// kept as null), type ordinal, sender id, message id and read flag; column 0, the row
			// id, is not read.
			list.add(new Message(
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(8),
					cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)),
					Message$Type.values()[cursor.getInt(4)],
					cursor.getString(5),
					cursor.getString(6),
					cursor.getInt(7) != 0
					));
		}
		cursor.close();
		return list;
	}

}
