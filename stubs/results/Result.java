/*
 * Stand-in for kotlin.Result's inline-class helpers (served by kotlin-stdlib) as the Java files
 * spell them: the compiled names are constructor-impl, isFailure-impl, exceptionOrNull-impl and
 * box-impl, which Java source cannot call. A result is held unboxed: the value itself, or a failure
 * box holding the throwable. Failures made by the served library (kotlin.Result.Failure, as
 * createFailure gives) and by these files (Result.Failure below) are both recognised.
 */
package results;

public final class Result {
    private Result() {
    }

    /** The failure box that "new Result.Failure(throwable)" makes. */
    public static final class Failure implements java.io.Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && exception.equals(((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    /** Result(value): the unboxed form is the value itself. */
    public static Object constructor_impl(Object value) {
        return value;
    }

    /** isFailure. */
    public static boolean isFailure_impl(Object value) {
        return value instanceof kotlin.Result.Failure || value instanceof Failure;
    }

    /** exceptionOrNull(). */
    public static Throwable exceptionOrNull_impl(Object value) {
        if (value instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) value).exception;
        }
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        return null;
    }

    /** box-impl: the served kotlin.Result holding the value (a Failure box as the served one). */
    public static Object box_impl(Object value) {
        Object served = value instanceof Failure ? kotlin.ResultKt.createFailure(((Failure) value).exception) : value;
        try {
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, served);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
