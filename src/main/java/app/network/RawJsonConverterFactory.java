package app.network;

import com.google.gson.Gson;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a reply into the declared type and keeps the text it came from, since callers parse the
 * whole reply (login's token, upload URLs sit beside the envelope's fields).
 */
public final class RawJsonConverterFactory extends Converter.Factory {
    static final Gson GSON = new Gson();
    static final Map<Object, String> RAW = Collections.synchronizedMap(new WeakHashMap<>());

    public static String rawJson(Object reply) {
        String raw = reply == null ? null : RAW.get(reply);
        return raw != null ? raw : GSON.toJson(reply);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            return null;
        }
        return body -> {
            String text = body.string();
            Object reply = GSON.fromJson(text, type);
            if (reply != null) {
                RAW.put(reply, text);
            }
            return reply;
        };
    }
}
