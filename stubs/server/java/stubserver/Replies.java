package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in school server: the answer shapes {code, msg, data} and the token check.
 */
public final class Replies {

    private static final Gson GSON = new Gson();

    private Replies() {
    }

    /** A refusal; the server answers it as {code, msg}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The session of the request's token; an unknown token is refused with code 500. */
    public static JsonObject auth(Store store, Request r) {
        JsonObject who = store.session(r.param("token"));
        if (who == null) {
            throw new Fail(500, "登录失效，请重新登录");
        }
        return who;
    }
}
