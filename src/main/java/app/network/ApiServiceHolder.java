/*
 * Builds two Retrofit services for ApiService against one base URL, each on its own OkHttp client
 * with 15-second connect and read timeouts and a shared logging interceptor. The constructor
 * creates api, which uses Gson conversion and ResponseLoggingInterceptor, and then fallbackApi
 * through getFallbackApi, which uses raw JSON conversion, AuthInterceptor and main-thread
 * callbacks. getApi hands out fallbackApi.
 */
package app.network;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class ApiServiceHolder {
    /** The backend's address; the system property kdntfwb.baseUrl points the app at another one. */
    public static final String BASE_URL = System.getProperty("kdntfwb.baseUrl", "https://api.backend.example/service/");
    public HttpLoggingInterceptor loggingInterceptor;
    public ApiService api;
    public ApiService fallbackApi;

    public ApiServiceHolder() {
        // The logger discards every line it receives, so this interceptor prints nothing whatever
        // level it is set to.
        this.loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });

        if (this.api == null && !TextUtils.isEmpty(BASE_URL)) {
            // Application interceptors run in the order they are added, so the token interceptor
            // sees the request first and the response last.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ResponseLoggingInterceptor(this))
                    .addInterceptor(this.loggingInterceptor)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder retrofit = new Retrofit.Builder();
            Objects.requireNonNull(client, "client == null");
            retrofit.client(client);
            // Retrofit rejects a base URL that does not end in '/', so a value given through the
            // kdntfwb.baseUrl property must end in one.
            retrofit.baseUrl(BASE_URL);
            retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retrofit.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            this.api = retrofit.build().create(ApiService.class);
        }

        this.api = api;
        // fallbackApi is still null at this point, so getFallbackApi builds it now; both fields
        // are set when the constructor returns unless BASE_URL is empty.
        this.fallbackApi = getFallbackApi();
    }

    /**
     * 获取（必要时创建）使用 AuthInterceptor 的API服务实例
     */
    public final ApiService getFallbackApi() {
        // Builds only while the field is null, so after construction this just returns the
        // existing instance.
        if (this.fallbackApi == null && !TextUtils.isEmpty(BASE_URL)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AuthInterceptor(this))
                    .addInterceptor(this.loggingInterceptor)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder retrofit = new Retrofit.Builder();
            Objects.requireNonNull(client, "client == null");
            retrofit.client(client);
            retrofit.baseUrl(BASE_URL);
            retrofit.addConverterFactory(new RawJsonConverterFactory());
            // Replies to Call.enqueue reach the main thread, as Retrofit's Android default does.
            retrofit.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
            retrofit.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            this.fallbackApi = retrofit.build().create(ApiService.class);
        }

        return this.fallbackApi;
    }

    /**
     * 获取API服务实例
     */
    public ApiService getApi() {
        // Always yields fallbackApi and never api; the result is null only when BASE_URL is empty.
        return this.fallbackApi == null ? getFallbackApi() : this.fallbackApi;
    }

    /**
     * 单例持有者 - 使用静态内部类实现线程安全的单例
     */
    public static final class InstanceHolder {
        /**
         * Created on the first access to serviceProvider, which builds both OkHttp clients at
         * once.
         */
        public static final ApiServiceHolder serviceProvider = new ApiServiceHolder();
    }
}
