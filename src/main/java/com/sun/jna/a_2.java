/*
 * Static helpers that each throw an exception whose message is built by appending the given values
 * to a prefix; none returns normally. Helpers that seed a StringBuilder with message throw
 * NullPointerException from its constructor when message is null, before their intended exception.
 * Null values append as the text null.
 */
package com.sun.jna;

public final class a_2 {
    /**
     * For example, a(3, "size ") throws IllegalArgumentException with the message size 3. Every
     * helper is declared void, so a call site still needs its own return or throw afterwards to
     * satisfy the compiler.
     */
    public static void a(final int value, final String message) {
        String errFormat = new StringBuilder(message).append(value).toString();

        throw new IllegalArgumentException(errFormat);
    }

    public static void b(final Object value, final String message, final Object value2) {
        String errFormat = new StringBuilder(message).append(value).append(value2).toString();

        throw new IllegalArgumentException(errFormat);
    }

    public static void c(String message) {
        throw new NullPointerException(message);
    }

    /**
     * d and k behave identically, as do f and l.
     */
    public static void d(final String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void e(final String message, Object value, Object value2, Object value3) {
        String errFormat = new StringBuilder(message).append(value).append(value2).append(value3).toString();

        throw new IllegalArgumentException(errFormat);
    }

    public static void f(final String message, Object value, Object value2, Object value3, Object value4) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append(value2).append(value3).append(value4).toString());
    }

    /**
     * g throws Error, not an Exception subclass, so catch (Exception) blocks do not stop it;
     * source becomes the cause, as it does in h.
     */
    public static void g(String message, Object value, Object value2, Object value3, Throwable source) {
        String errorFormat = new StringBuilder(message).append(value).append(value2).append(value3).toString();

        throw new Error(errorFormat, source);
    }

    public static void h(String message, Throwable source) {
        throw new RuntimeException(message, source);
    }

    /**
     * i and j append to the caller's builder before throwing, so that builder keeps the added text
     * if the exception is caught.
     */
    public static void i(StringBuilder sb, Object value) {
        sb.append(value);

        throw new IllegalArgumentException(sb.toString());
    }

    public static void j(final StringBuilder sb, Object value, Object value2, Object value3, Object value4, Object value5) {
        sb.append(value);
        sb.append(value2);
        sb.append(value3);
        sb.append(value4);
        sb.append(value5);

        throw new IllegalArgumentException(sb.toString());
    }

    public static void k(String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void l(String message, Object value, Object value2, Object value3, Object value4) {
        String errorMessage = new StringBuilder(message).append(value).append(value2).append(value3).append(value4).toString();
        throw new IllegalArgumentException(errorMessage);
    }
}
