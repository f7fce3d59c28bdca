/*
 * Builds one shared Retrofit for the API and hands out service proxies from it. getRetrofit builds
 * it lazily under a class lock. It rebuilds it when the grizzly.api.url system property names a
 * different host from the one it last built for. createService and ApiError both go through
 * getRetrofit, so they share the same OkHttp client, header interceptor and Gson date converter.
 * Each build creates a fresh OkHttpClient with 30-second connect, read and write timeouts.
 */
package app.network;

import app.network2.HeaderInterceptor;
import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvevan.grizzly.rest.GsonUTCdateConverter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  private ApiClient() {}

  /**
   * Base URL for every service created here. The system property grizzly.api.url points runs and
   * tests at another server, such as one on this machine.
   */
  private static final String HOST = "https://api-v3.example";

  private static String host() {
    // Read on every getRetrofit call, so a property set while the app runs takes effect on the
    // next call.
    return System.getProperty("grizzly.api.url", HOST);
  }

  /**
   * The host the current Retrofit was built for; a changed setting builds a new one.
   */
  private static volatile String retrofitHost;

  private static volatile Retrofit retrofit;

  private static OkHttpClient buildHttpClient() {
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
    httpClientBuilder.readTimeout(30L, TimeUnit.SECONDS);
    httpClientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
    httpClientBuilder.addInterceptor(new HeaderInterceptor());
    // Added as a network interceptor, so it sees each request after the application interceptor
    // HeaderInterceptor has run, including each redirect.
    httpClientBuilder.addNetworkInterceptor(buildLoggingInterceptor());
    OkHttpClient httpClient = httpClientBuilder.build();
    return httpClient;
  }

  private static Retrofit buildRetrofit(String host) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(host);
    builder.client(buildHttpClient());
    builder.addConverterFactory(buildGsonConverterFactory());
    return builder.build();
  }

  private static Converter.Factory buildGsonConverterFactory() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(Date.class, new GsonUTCdateConverter());
    Gson gson = gsonBuilder.create();
    return GsonConverterFactory.create(gson);
  }

  private static Interceptor buildLoggingInterceptor() {
    HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        logHttpMessage(message);
      }
    };
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
    // At level NONE the interceptor passes nothing to logHttpMessage, so Logger output only
    // appears if this level is raised.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return loggingInterceptor;
  }

  public static <T> T createService(Class<T> service) {
    return getRetrofit().create(service);
  }

  public static Retrofit getRetrofit() {
    String host = host();
    // The unlocked test skips the lock once a Retrofit for the current host exists; the test
    // inside the lock stops two threads from both rebuilding.
    if (retrofit == null || !host.equals(retrofitHost)) {
      synchronized (ApiClient.class) {
        if (retrofit == null || !host.equals(retrofitHost)) {
          retrofit = buildRetrofit(host);
          retrofitHost = host;
        }
      }
    }
    return retrofit;
  }

  private static void logHttpMessage(String message) {
    Logger.log(message);
  }
}
