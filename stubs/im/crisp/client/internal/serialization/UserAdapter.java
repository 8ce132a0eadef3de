/*
 * Stand-in for the Crisp SDK's UserAdapter: a message's author is written and read as {user_id,
 * nickname}, either may be absent.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.data.User;

import java.lang.reflect.Type;

public final class UserAdapter implements JsonSerializer<User>, JsonDeserializer<User> {

    @Override
    public JsonElement serialize(final User src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();
        if (src.userId != null) object.addProperty("user_id", src.userId);
        if (src.nickname != null) object.addProperty("nickname", src.nickname);
        return object;
    }

    @Override
    public User deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (json == null || json instanceof JsonNull || !json.isJsonObject()) return null;
        final JsonObject object = json.getAsJsonObject();
        return new User(string(object, "user_id"), string(object, "nickname"));
    }

    private static String string(final JsonObject object, final String key) {
        final JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
