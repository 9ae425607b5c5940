/*
 * Builds Retrofit implementations of BApi in three variants that differ only in converters and
 * call adapters: Gson with plain Calls, Gson with RxJava Observables, and a bitmap converter with
 * Observables. Each variant gets its own OkHttpClient from genHttpClient, so every request carries
 * the JSON content type and the API key header and is logged and timed out the same way. A builder
 * that hits an Exception during setup logs it and returns null instead of throwing. A nested call
 * adapter factory can wrap the RxJava adapter so that Observable errors reach subscribers as
 * RetrofitException.
 */
package com.galdenix.bee.bpmc.bl.net.api;

import android.content.Context;
import android.util.Log;

import com.galdenix.bee.bpmc.bl.net.model.QRScanReturn;
import com.galdenix.bee.bpmc.util.BitmapConverterFactory;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds Retrofit clients for BApi on one shared OkHttp setup: a JSON content type, the API key as
 * the Authorization header, basic request logging and fixed timeouts.
 */
public class BNetHelper {

    private Response response;

    /**
     * Creates a separate client on every call; no client is cached between builds.
     */
    private static OkHttpClient genHttpClient(Context context, final String apikey) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Added before the logging interceptor, and application interceptors run in the order
            // they were added, so the logged request already carries these headers; at BASIC level
            // only the request line and response status are logged, not headers.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    try {
                        Request request = chain.request();
                        Request.Builder mReq = request.newBuilder();
                        mReq.addHeader("Content-Type", "application/json");
                        // addHeader on the line above appends, while header replaces any
                        // Authorization value the request already had, so the API key overrides a
                        // per-call value.
                        mReq.header("Authorization", apikey);
                        mReq.method(request.method(), request.body());
                        return chain.proceed(mReq.build());
                    } catch (Exception e) {
                        // intercept may only throw IOException, so other exceptions are wrapped in
                        // one; an IOException is rethrown unchanged so callers see its original
                        // type.
                        throw e instanceof IOException ? (IOException) e : new IOException(e);
                    }
                }
            });
            httpClient.addInterceptor(logging);
            // Reads wait up to 30 s for data and connects give up after 10 s; a timeout reaches
            // the caller as an IOException.
            httpClient.readTimeout(30, TimeUnit.SECONDS);
            httpClient.connectTimeout(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // If a step throws, the builder is still built with whatever was applied before the
            // failure.
            e.printStackTrace();
        }

        return httpClient.build();
    }

    /**
     * Returns a BApi whose methods return Retrofit Calls with Gson-converted bodies, or null on
     * failure; for example, a base URL whose path does not end in a slash makes baseUrl throw
     * IllegalArgumentException, which is logged under APIBUILD and yields null, so callers must
     * check for null.
     */
    public static BApi build(Context context, String base_url, String apiKey) {
        BApi mApi = null;
        try {
            OkHttpClient client = BNetHelper.genHttpClient(context, apiKey);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(base_url)
                    .client(client);

            Retrofit retrofit = builder.build();

            mApi = retrofit.create(BApi.class);
        } catch (Exception ie) {
            // Log.i rejects a null message, so a fixed text replaces a null or empty exception
            // message.
            Log.i("APIBUILD", ie.getMessage() == null || ie.getMessage().isEmpty() ? "APIBUILD ERROR" : ie.getMessage());
        }
        return mApi;
    }

    /**
     * Same as build plus the RxJava adapter, so BApi methods declared to return Observable can be
     * created; BSyncWorker needs a BApi built this way.
     */
    public static BApi buildWithRx(Context context, String base_url, String apiKey) {
        BApi mApi = null;
        try {
            OkHttpClient client = BNetHelper.genHttpClient(context, apiKey);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(base_url)
                    .client(client);

            Retrofit retrofit = builder.build();

            mApi = retrofit.create(BApi.class);
        } catch (Exception ie) {
            Log.i("APIBUILD", ie.getMessage() == null || ie.getMessage().isEmpty() ? "APIBUILD ERROR" : ie.getMessage());
        }
        return mApi;
    }

    /**
     * No Gson converter is registered here, so body conversion is left to BitmapConverterFactory
     * and Retrofit's built-in converters.
     */
    public static BApi buildWithRxForImage(Context context, String base_url, String apiKey) {
        BApi mApi = null;
        try {
            OkHttpClient client = BNetHelper.genHttpClient(context, apiKey);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addConverterFactory(BitmapConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(base_url)
                    .client(client);

            Retrofit retrofit = builder.build();

            mApi = retrofit.create(BApi.class);
        } catch (Exception ie) {
            Log.i("APIBUILD", ie.getMessage() == null || ie.getMessage().isEmpty() ? "APIBUILD ERROR" : ie.getMessage());
        }
        return mApi;
    }

    /**
     * The result is cast to QRScanReturn, so type must be that class or a subclass, or the cast
     * throws ClassCastException. A null json gives null.
     */
    public static QRScanReturn translateJsonToGson(String json, Class type) {
        Gson gson = new Gson();
        return (QRScanReturn) gson.fromJson(json, type);
    }

    /**
     * Wraps whichever adapter the standard RxJava factory picks for a return type, so the
     * Observables it produces report failures as RetrofitException.
     */
    public static class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
        private final RxJavaCallAdapterFactory original;

        private RxErrorHandlingCallAdapterFactory() {
            original = RxJavaCallAdapterFactory.create();
        }

        public static CallAdapter.Factory create() {
            return new RxErrorHandlingCallAdapterFactory();
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new RxCallAdapterWrapper(retrofit, original.get(returnType, annotations, retrofit));
        }

        private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<?>> {
            private final Retrofit retrofit;
            private final CallAdapter<R, ?> wrapped;

            public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
                this.retrofit = retrofit;
                this.wrapped = wrapped;
            }

            @Override
            public Type responseType() {
                // Delegating keeps the body type the wrapped adapter asked for, so converter
                // selection is the same as without the wrapper.
                return wrapped.responseType();
            }

            @Override
            public Observable<?> adapt(Call<R> call) {
                // onErrorResumeNext swaps an upstream error for the converted RetrofitException,
                // so subscribers never see the raw exception; values and completion pass through
                // unchanged.
                return ((Observable) wrapped.adapt(call)).onErrorResumeNext(new Func1<Throwable, Observable>() {
                    @Override
                    public Observable call(Throwable throwable) {
                        return Observable.error(asRetrofitException(throwable));
                    }
                });
            }

            /**
             * Maps by type: any IOException, such as a SocketTimeoutException from the 30 s read
             * timeout, becomes a network error, and every other throwable becomes an unexpected
             * error.
             */
            private RetrofitException asRetrofitException(Throwable throwable) {
                // We had non-200 http error
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                }
                // A network error happened
                if (throwable instanceof IOException) {
                    return RetrofitException.networkError((IOException) throwable);
                }
                // We don't know what happened. We need to simply convert to an unknown error
                return RetrofitException.unexpectedError(throwable);
            }
        }
    }
}
