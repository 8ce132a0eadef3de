/*
 * Wraps Gson's next adapter for exactly one class so that subclasses can edit the JSON tree around
 * it. Writing goes from value to tree, then through beforeWrite, then to the output. Reading goes
 * from input to tree, then through the delegate, then afterRead gets that same tree.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/***
 * Type adapter factory for {@code C} that lets subclasses adjust the JSON tree
 * before it is written and after it is read.
 *
 * @param <C> the adapted type
 *
 */
public abstract class TransientFieldAdapter<C> implements TypeAdapterFactory {
    private final Class<C> source;

    public TransientFieldAdapter(Class<C> source) {
        this.source = source;
    }

    private TypeAdapter createAdapter(final Gson gson, final TypeToken<C> baseType) {
        // getDelegateAdapter skips this factory, so the wrapper reaches the next adapter for the
        // type instead of calling itself.
        final TypeAdapter<C> delegate =
                gson.getDelegateAdapter(this, baseType);
        final TypeAdapter<JsonElement> adapter =
                gson.getAdapter(TypeToken.get(JsonElement.class));
        return new TypeAdapter<C>() {
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                beforeWrite(value, tree);
                adapter.write(out, tree);
            }

            public C read(JsonReader in) throws IOException {
                JsonElement tree = adapter.read(in);
                C target = delegate.fromJsonTree(tree);
                // afterRead sees the full tree, including keys the delegate did not map to fields.
                afterRead(tree, target);
                return target;
            }
        };

    }

    public abstract void beforeWrite(
            C source,
            JsonElement jsonTree
    );

    public abstract void afterRead(
            JsonElement jsonTree,
            C target
    );

    @Override
    public final <T> TypeAdapter create(Gson gson, TypeToken<T> typeToken) {
        // Matches only the exact raw class, not its subclasses; returning null lets Gson ask the
        // next factory.
        return (typeToken.getRawType() == source) ? createAdapter(
                gson,
                (TypeToken<C>) typeToken
        ) :
                null;
    }
}
