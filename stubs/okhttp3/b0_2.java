/*
 * Stand-in for the shrinker's name of okhttp3.Response (served by okhttp): it holds the served
 * response.
 */
package okhttp3;

public final class b0_2 {
    private final Response response;

    public b0_2(Response response) {
        this.response = response;
    }

    /** The served response. */
    public Response toResponse() {
        return response;
    }

    /** isSuccessful(): a 2xx code. */
    public boolean d() {
        return response.isSuccessful();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
