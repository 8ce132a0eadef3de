/*
 * Converts java.sql.Date to and from JSON strings with the pattern "MMM d, yyyy". The factory
 * hands out a fresh adapter for that exact type and returns null for every other type, so Gson
 * keeps looking for another adapter. Both read and write use one shared SimpleDateFormat under a
 * lock on the adapter.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter<Date> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();
      // Only an exact match counts, so subclasses of java.sql.Date do not get this adapter.
      return rawType == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * SimpleDateFormat is not thread-safe, which is why every use below is inside synchronized
   * (this). It uses the default locale and time zone.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() { }

  @Override public Date read(JsonReader in) throws IOException {
    // A JSON null is consumed and returns null, so the reader stays in step with the stream.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the shared SimpleDateFormat TimeZone to restore it later.
      try {
        java.util.Date parsed = format.parse(s);
        // Only the epoch milliseconds of the parsed java.util.Date are carried into the SQL Date.
        return new Date(parsed.getTime());
      }
      catch (ParseException e) {
        // The reader's path is added to the message so a bad value can be found in the document,
        // and the ParseException is kept as the cause.
        throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
      }
      finally {
        format.setTimeZone(originalTimeZone);  // Restore the original SimpleDateFormat TimeZone.
      }
    }
  }

  @Override public void write(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      // Formatting is done under the same lock as parsing, and the string is written to the output
      // after the lock is released.
      dateFormatAsString = format.format(value);
    }
    out.value(dateFormatAsString);
  }
}
