/*
 * Application interceptor that adds an Authorization header carrying App's login token to every
 * request. It then reads the whole response body into memory and decodes it as text, and returns
 * the response unchanged.
 */
package app.network;

import com.mellezo.kdntfwb.App;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AuthInterceptor implements Interceptor {
    public AuthInterceptor(ApiServiceHolder holder) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("Authorization", App.getLoginToken())
                .build();

        Response response = chain.proceed(request);

        String bodyString = null;
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the entire body into the source's buffer;
            // reading a clone leaves that buffer intact for the converter that parses the body
            // later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            // UTF-8 is used when the content type is absent or names no charset; if the charset
            // lookup throws, the UTF-8 default stays.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();

            if (contentType != null) {
                try {
                    charset = contentType.charset(StandardCharsets.UTF_8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            bodyString = buffer.clone().readString(charset);
        }

        String.format(
                "收到响应\n%s %s\n请求url：%s\n请求head：%s\n请求body：%s\n响应body：%s",
                response.code(), response.message(),
                response.request().url(), request.headers(),
                response.request().body(), bodyString);

        return response;
    }
}
