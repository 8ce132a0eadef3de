/*
 * Handles java.sql.Timestamp by handing the work to an adapter for java.util.Date. A value read
 * through the delegate is turned into a Timestamp, and writing passes the Timestamp straight to
 * the delegate.
 */
package json.sql;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

    public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();
    public final TypeAdapter delegate;

    public SqlTimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        // A null from the delegate, such as for a JSON null, is passed through as null.
        Date date = (Date) delegate.read(in);
        if (date != null) {
            // Timestamp(long) keeps only millisecond precision, so any sub-millisecond nanos are
            // never restored.
            return new Timestamp(date.getTime());
        } else {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so the delegate writes it exactly as it would write a
        // Date, and any nanos beyond milliseconds are not written.
        delegate.write(out, value);
    }
}
