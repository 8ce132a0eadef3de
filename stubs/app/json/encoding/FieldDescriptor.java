/*
 * Stand-in for firebase-encoders' FieldDescriptor: the name a field is written under.
 */
package app.json.encoding;

public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(final String name) {
        this.name = name;
    }

    public static FieldDescriptor of(final String name) {
        return new FieldDescriptor(name);
    }
}
