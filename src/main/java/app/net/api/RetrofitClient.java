package app.net.api;

import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one lazily built client and one ParkingApi proxy; getApi builds them on first use and
 * returns the same ones after.
 */
public class RetrofitClient {
    public static volatile RetrofitClient instance;
    public Retrofit retrofit;
    public OkHttpClient okHttpClient;

    public ParkingApi getApi() {
        if(retrofit == null){
            // The system property parking.api.url points the app at another server; without it the
            // given URL stays.
            String baseUrl = System.getProperty("parking.api.url", "https://api.parking.example");
            HttpUrl httpUrl = HttpUrl.get(baseUrl);
            // A URL ending in "/" has an empty last path segment. A host-only URL like this has
            // path "/", so its only segment is empty and it passes.
            if (!"".equals(httpUrl.pathSegments().get(httpUrl.pathSegments().size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            Gson gson = new Gson();
            // The HTTP client is built once and shared by the retrofit instance.
            if(okHttpClient == null){
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                AuthInterceptor interceptor = new AuthInterceptor(this);
                // The interceptor is added before the client is built, so it applies to every call
                // of this client.
                builder.interceptors().add(interceptor);
                builder.retryOnConnectionFailure(false);
                okHttpClient = builder.build();
            }

            Objects.requireNonNull(okHttpClient, "client == null");
            // The call adapter has no scheduler: calls run asynchronously on OkHttp's own threads.
            retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(httpUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }

        if(this.api == null){
            Objects.requireNonNull(retrofit);
            // create checks that ParkingApi is a non-generic interface; every call on the returned
            // proxy goes to retrofit.
            api = retrofit.create(ParkingApi.class);
        }


        return api;
    }


    public ParkingApi api;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RetrofitClient getInstance() {
        if(instance == null){
            synchronized (RetrofitClient.class){
                if(instance == null){
                    instance = new RetrofitClient();
                }
            }
        }

        return instance;
    }
}
