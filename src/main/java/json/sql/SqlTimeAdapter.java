/*
 * Converts java.sql.Time to and from JSON strings with the 12-hour pattern "hh:mm:ss a", which
 * includes an AM/PM marker. It works the same way as the SQL date adapter: the factory matches
 * only the exact Time type, null tokens map to null, and one shared SimpleDateFormat is used only
 * while holding the adapter's lock.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();
      // Subclasses of Time do not match, because the check uses ==.
      return rawType == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * The pattern has no date fields, so a parsed value falls on 1 January 1970 in the format's time
   * zone. The hh field runs from 01 to 12, so a 24-hour string such as 13:00:00 will not match as
   * expected.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() { }

  @Override public Time read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      // The null token is consumed before returning, which leaves the reader on the next value.
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the shared SimpleDateFormat TimeZone to restore it later.
      try {
        Date parsed = format.parse(s);
        // The Time is built from the parsed epoch milliseconds, so it carries the 1970 date part
        // described above.
        return new Time(parsed.getTime());
      }
      catch (ParseException e) {
        // The message names the failing text and the JSON path, and the ParseException is kept as
        // the cause.
        throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
      }
      finally {
        format.setTimeZone(originalTimeZone); // Restore the original SimpleDateFormat TimeZone.
      }
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String timeFormatAsString;
    synchronized (this) {
      timeFormatAsString = format.format(value);
    }
    // The value is written outside the lock, because the formatted string is already a local copy.
    out.value(timeFormatAsString);
  }
}
