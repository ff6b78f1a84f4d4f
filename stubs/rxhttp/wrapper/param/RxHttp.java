// Stand-in for RxHttp's generated class rxhttp.wrapper.param.RxHttp (RxHttp 1.x, OkHttp 3 + RxJava 2):
// relative paths join the @DefaultDomain base (Url.baseUrl); requests run on subscribe, on the IO scheduler.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.jalrolin.diver.utils.rxhttp.Url;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static Function<String, String> onConverter;
    private static Function<Param, Param> onParamAssembly;
    private static final Gson GSON = new Gson();

    private final FormParam param;

    private RxHttp(FormParam param) { this.param = param; }

    /** okHttpClient null: a default client with 10 s timeouts. */
    public static void init(OkHttpClient okHttpClient, boolean isDebug) {
        client = okHttpClient != null ? okHttpClient : new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
        debug = isDebug;
    }

    /** Applied to every response body before it is parsed. */
    public static void setOnConverter(Function<String, String> converter) { onConverter = converter; }

    /** Applied to every Param just before its request is built. */
    public static void setOnParamAssembly(Function<Param, Param> assembly) { onParamAssembly = assembly; }

    public static RxHttp postForm(String url) {
        return new RxHttp(new FormParam(addDomainIfAbsent(url, Url.baseUrl)));
    }

    private static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http")) return url;
        if (url.startsWith("/")) return domain.endsWith("/") ? domain + url.substring(1) : domain + url;
        return domain.endsWith("/") ? domain + url : domain + "/" + url;
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /** Emits the response body (after the converter) parsed by Gson into type. */
    public <T> Observable<T> asObject(final Class<T> type) {
        return Observable.fromCallable(() -> {
            String body = execute();
            T data = GSON.fromJson(body, type);
            if (data == null) throw new IOException("could not parse the response into " + type.getName() + ": " + body);
            return data;
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws Exception {
        if (client == null) init(null, false);
        Param p = onParamAssembly != null ? onParamAssembly.apply(param) : param;
        if (debug) Log.d("RxHttp", "POST " + p.getSimpleUrl());
        try (Response response = client.newCall(p.buildRequest()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (debug) Log.d("RxHttp", response.code() + " " + body);
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + p.getSimpleUrl());
            return onConverter != null ? onConverter.apply(body) : body;
        }
    }
}
