/*
 * Defines the SQLite schema for stored chat messages. It holds one messages table with a row id,
 * text, rich text, timestamp, participant, type ordinal, message and sender ids, and a read flag.
 * The table is created on first open and rebuilt on any version change.
 */
package com.welteria.android.core.chat.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

final class DBHelper extends SQLiteOpenHelper {
  final static String TABLE_NAME = "messages";
  final static String CONTENT = "content";
  final static String RICH_CONTENT = "rich_content";
  final static String TIMESTAMP = "timestamp";
  final static String PARTICIPANT = "participant";
  final static String TYPE = "type";
  final static String MESSAGE_ID = "messageId";
  final static String SENDER_ID = "senderId";
  final static String READ = "read";
  private final static String CREATE_SCRIPT = "CREATE TABLE "+ TABLE_NAME +"(" + BaseColumns._ID + " INTEGER PRIMARY KEY," + CONTENT + " TEXT," + RICH_CONTENT + " TEXT," + TIMESTAMP + " INT," + PARTICIPANT + " TEXT NOT NULL," + TYPE + " INT NOT NULL," + MESSAGE_ID + " TEXT," + SENDER_ID + " TEXT," + READ + " INT);";
  /**
   * Rows are read back by position in this order, so columns should only be appended here.
   */
  final static String[] columns = { BaseColumns._ID, PARTICIPANT, CONTENT, TIMESTAMP, TYPE, SENDER_ID, MESSAGE_ID, READ, RICH_CONTENT  };

  public DBHelper(Context context) {
    // Raising this version number triggers onUpgrade on the next open.
    super(context, "messages_db", null, 3);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_SCRIPT);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change discards every stored message instead of migrating it.
    db.execSQL("DROP TABLE " + TABLE_NAME + ";");
    db.execSQL(CREATE_SCRIPT);
  }
}
