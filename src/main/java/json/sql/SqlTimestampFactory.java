/*
 * Supplies a SqlTimestampAdapter only when the requested raw type is exactly Timestamp, wrapping
 * the adapter Gson already has for java.util.Date; any other type gets null so Gson tries the next
 * factory.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        //noinspection unchecked
        return type.getRawType() == Timestamp.class
                ? (TypeAdapter<T>) new SqlTimestampAdapter(gson.getAdapter(TypeToken.get(Date.class)))
                : null;
    }
}
