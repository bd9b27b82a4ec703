package app.net.api;

import c.e.a.i_2;

import j.y;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.coroutine.b0;
import app.coroutine.c0;
import app.coroutine.t;
import app.coroutine.x;

/**
 * Holds one lazily built client and one ParkingApi proxy; getApi builds them on first use and
 * returns the same ones after.
 */
public class RetrofitClient {
    public static volatile RetrofitClient instance;
    public c0 retrofit;
    public j.c0 okHttpClient;

    public ParkingApi getApi() {
        if(retrofit == null){
            x platform = x.c;
            List converterFactories = new ArrayList<>();
            final List adapterFactories = new ArrayList<>();
            String baseUrl = "https://api.parking.example";
            y.a urlBuilder = new y.a();
            urlBuilder.d(null, baseUrl);
            j.y httpUrl = urlBuilder.a();
            // A URL ending in "/" has an empty last path segment. A host-only URL like this has
            // path "/", so its only segment is empty and it passes.
            if (!"".equals(httpUrl.g.get(httpUrl.g.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            i_2 gson = new i_2();
            converterFactories.add(new l.g0.a.a(gson));
            adapterFactories.add(new l.f0.a.g_2(null, true));
            // The HTTP client is built once and shared by the retrofit instance.
            if(okHttpClient == null){
                j.c0.a builder = new j.c0(new j.c0.a()).c();
                AuthInterceptor interceptor = new AuthInterceptor(this);
                // The interceptor is added before the client is built, so it applies to every call
                // of this client.
                builder.c.add(interceptor);
                builder.f = false;
                okHttpClient = new j.c0(builder);
            }

            j.c0 client = okHttpClient;
            Objects.requireNonNull(client, "client == null");
            Executor callbackExecutor = platform.a();
            List callAdapterFactories = new ArrayList<>(adapterFactories);
            final l.i_2 mainAdapter = new l.i_2(callbackExecutor);
            // Order is kept: adapterFactories first, then l.g_2.a when platform.a is set, then the
            // executor-based adapter.
            callAdapterFactories.addAll(platform.a
                    ? Arrays.asList(new l.e_2.a[]{l.g_2.a, mainAdapter})
                    : Collections.singletonList(mainAdapter));

            // Capacity is 1 built-in + given factories + 1 when platform.a is set; with one given
            // factory that is 3.
            List converterFactories1 = new ArrayList<>(1 + converterFactories.size() + (platform.a ? 1 : 0));
            converterFactories1.add(new l.c_2());
            converterFactories1.addAll(converterFactories);
            converterFactories1.addAll(platform.a
                    ? Collections.singletonList(t.a)
                    : Collections.emptyList());

            // Both lists are wrapped unmodifiable, so they cannot change after building.
            retrofit = new c0(client, httpUrl, Collections.unmodifiableList(converterFactories1), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        }

        if(this.api == null){
            c0 retrofit1 = this.retrofit;
            Objects.requireNonNull(retrofit1);
            if (!ParkingApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
                // Walks ParkingApi and all its super-interfaces; any generic one, e.g.
                // ParkingApi<T>, throws.
                ArrayDeque<Class<?>> check = new ArrayDeque(1);
                check.add(ParkingApi.class);

                while(!check.isEmpty()) {
                    Class<?> candidate = (Class)check.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder message = (new StringBuilder("Type parameters are unsupported on ")).append(candidate.getName());
                        if (candidate != ParkingApi.class) {
                            message.append(" which is an interface of ").append(ParkingApi.class.getName());
                        }

                        throw new IllegalArgumentException(message.toString());
                    }

                    Collections.addAll(check, candidate.getInterfaces());
                }

                // Only when retrofit1.f is set is each non-static, non-default method passed to b
                // up front.
                if (retrofit1.f) {
                    x platform = x.c;
                    Method[] methods = ParkingApi.class.getDeclaredMethods();

                    for(Method method : methods) {
                        if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit1.b(method);
                        }
                    }
                }

                // Every call on the returned proxy goes to b0.
                api = (ParkingApi) Proxy.newProxyInstance(ParkingApi.class.getClassLoader(), new Class[]{ParkingApi.class}, new b0(retrofit1, ParkingApi.class));
            }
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
