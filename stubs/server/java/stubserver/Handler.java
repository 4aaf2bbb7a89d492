package stubserver;

/**
 * Part of the stand-in school server: one endpoint. It returns the whole response body
 * (a JsonObject or Map, written as JSON; a byte[] is sent as it is).
 */
public interface Handler {
    Object handle(Request r) throws Exception;
}
