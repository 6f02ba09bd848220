package app.network;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import s6.y_2;

import t6.h_2;

public class ApiServiceHolder {
    public HttpLoggingInterceptor loggingInterceptor;
    public ApiService api;
    public ApiService fallbackApi;

    public ApiServiceHolder() {
        // The logger discards every line. This field must be set before either client is built, as
        // OkHttp rejects a null interceptor.
        this.loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });

        if (this.api == null && !TextUtils.isEmpty("https://api.backend.example/service/")) {
            // Order matters: the logging interceptor runs after the token header is added, so it
            // sees the request as sent. Connect and read timeouts are both 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ResponseLoggingInterceptor(this))
                    .addInterceptor(this.loggingInterceptor)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .build();

            y_2.b_2 retrofit = new y_2.b_2();
            Objects.requireNonNull(client, "client == null");
            retrofit.b = client;
            retrofit.a("https://api.backend.example/service/");
            retrofit.d.add(new g4.a_2());
            retrofit.e.add(new h_2(null));
            this.api = retrofit.b().b(ApiService.class);
        }

        this.api = api;
        this.fallbackApi = getFallbackApi();
    }

    /**
     * 获取（必要时创建）使用 AuthInterceptor 的API服务实例
     */
    public final ApiService getFallbackApi() {
        // Built on the first call only. Later calls return the stored instance.
        if (this.fallbackApi == null && !TextUtils.isEmpty("https://api.backend.example/service/")) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor(this))
                    .addInterceptor(this.loggingInterceptor)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .build();

            y_2.b_2 retrofit = new y_2.b_2();
            Objects.requireNonNull(client, "client == null");
            retrofit.b = client;
            retrofit.a("https://api.backend.example/service/");
            // Uses g4.c_2 where the primary client uses g4.a_2. The two clients are otherwise
            // configured alike.
            retrofit.d.add(new g4.c_2());
            retrofit.e.add(new h_2(null));
            this.fallbackApi = retrofit.b().b(ApiService.class);
        }

        return this.fallbackApi;
    }

    /**
     * 获取API服务实例
     */
    public ApiService getApi() {
        // Always returns the AuthInterceptor-backed instance. The api field is never returned
        // here.
        return this.fallbackApi == null ? getFallbackApi() : this.fallbackApi;
    }

    /**
     * 单例持有者 - 使用静态内部类实现线程安全的单例
     */
    public static final class InstanceHolder {
        /**
         * First access to this field runs the constructor, which builds both clients.
         */
        public static final ApiServiceHolder serviceProvider = new ApiServiceHolder();
    }
}
