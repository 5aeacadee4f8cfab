package com.welteria.android.core.chat.queue;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Entries are stored as Gson JSON of the given class. Both directions use the platform default
 * charset, so writer and reader must run under the same default.
 */
public class QueueGsonConverter<T> implements FileObjectQueue.Converter<T> {
  private final Gson gson;
  private final Class<T> type;

  public QueueGsonConverter(Gson gson, Class<T> type) {
    this.gson = gson;
    this.type = type;
  }

  /**
   * Gson throws on a malformed entry.
   */
  @Override public final T from(byte[] bytes) {
    final InputStream inputStream = new ByteArrayInputStream(bytes);
    final Reader reader = new InputStreamReader(inputStream);
    return gson.fromJson(reader, type);
  }

  @Override public final void toStream(T value, OutputStream bytes) throws IOException {
    final Writer writer = new OutputStreamWriter(bytes);
    gson.toJson(value, writer);
    // Closing flushes the buffered writer; without it the JSON may never reach the stream. It also
    // closes the stream that was passed in.
    writer.close();
  }
}
