/*
 * Stand-in for firebase-encoders' descriptors of a map entry's two fields, "key" and "value".
 */
package app.json.descriptor;

import app.json.encoding.FieldDescriptor;

public final class MapEntryDescriptors {
    public static final FieldDescriptor key = FieldDescriptor.of("key");
    public static final FieldDescriptor value = FieldDescriptor.of("value");

    private MapEntryDescriptors() {
    }
}
