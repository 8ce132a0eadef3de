/*
 * Builds three Gson instances once, when the class is first loaded, from one GsonBuilder carrying
 * all the type adapters and factories, and hands them out through static getters. Each create()
 * captures the builder as it is at that moment, so later changes to the builder never reach an
 * instance already built. The order of the steps below therefore decides which settings each
 * instance gets.
 */
package im.crisp.client.internal.serialization;

import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import im.crisp.client.external.data.message.Message;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.SessionEvent;
import im.crisp.client.internal.data.User;
import im.crisp.client.internal.events.CommandEvent;
import im.crisp.client.internal.events.Event;
import im.crisp.client.internal.events.StreamEvent;

import java.util.Date;

/**
 * Builds the shared Gson instances, which only differ in the field
 * modifiers they exclude and in the builder's {@code j} setting.
 */
public final class GsonFactory {
    private static final GsonBuilder builder;
    private static final Gson defaultGson;
    private static final Gson compactGson;
    private static final Gson timestampGson;

    static {
        builder = new GsonBuilder();

        // Each registerTypeAdapter call binds a serializer or deserializer to exactly that class,
        // so nested fields of these types are converted the same way by all three instances.
        builder.registerTypeAdapter(
                ChatMessage.class,
                new ChatMessageDeserializer()
        );

        builder.registerTypeAdapter(
                Date.class,
                new DateAdapter()
        );

        builder.registerTypeAdapter(
                SessionEvent.Status.Game.class,
                new GameAdapter()
        );

        builder.registerTypeAdapter(
                SessionEvent.Status.Feedback.class,
                new FeedbackAdapter()
        );

        builder.registerTypeAdapter(
                SessionEvent.Status.Identity.class,
                new IdentityAdapter()
        );

        builder.registerTypeAdapter(
                Event.class,
                new EventAdapter()
        );

        builder.registerTypeAdapter(
                CommandEvent.class,
                new CommandEventAdapter()
        );

        builder.registerTypeAdapter(
                StreamEvent.class,
                new StreamEventAdapter()
        );

        builder.registerTypeAdapter(
                ChatMessage.Origin.class,
                new ChatOriginAdapter()
        );

        builder.registerTypeAdapter(
                Message.Origin.class,
                new OriginAdapter()
        );

        builder.registerTypeAdapter(
                User.class,
                new UserAdapter()
        );

        builder.registerTypeAdapter(
                Uri.class,
                new UriAdapter()
        );

        // Gson consults later registrations first, which lets getDelegateAdapter in
        // ChatMessageAdapter fall through to earlier adapters for ChatMessage, such as the
        // ChatMessageDeserializer registered above.
        TypeAdapters.LambdaLike overridenTypeAdapters = new TypeAdapters.LambdaLike();

        builder.registerTypeAdapterFactory(overridenTypeAdapters);
        builder.registerTypeAdapterFactory(new ChatMessageAdapter());
        builder.registerTypeAdapterFactory(new ExtraTypeAdapterFactory());
        // Excludes static (8) and transient (128) fields
        builder.excludeFieldsWithModifiers(
                8,
                128
        );
        defaultGson = builder.create();
        // Excludes static fields only, so transient fields are kept
        builder.excludeFieldsWithModifiers(8);
        compactGson = builder.create();
        // excludeFieldsWithModifiers replaces the previous modifier set rather than adding to it,
        // so static and transient fields are excluded again before the third instance is built.
        builder.excludeFieldsWithModifiers(
                8,
                128
        );
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        timestampGson = builder.create();
    }

    /**
     * The getters return the shared instances; no new Gson is built per call.
     */
    public static Gson getDefaultGson() {
        return defaultGson;
    }

    public static Gson getTimestampGson() {
        return timestampGson;
    }

    public static Gson getCompactGson() {
        return compactGson;
    }
}
