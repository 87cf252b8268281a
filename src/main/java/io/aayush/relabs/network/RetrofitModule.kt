package io.aayush.relabs.network

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.aayush.relabs.utils.CommonModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * The system property that points every server the app talks to at another host, such as a
     * stand-in on this machine (e.g. https://localhost:8443); unset, the real addresses are used.
     */
    const val SERVER_PROPERTY = "relabs.server"

    /**
     * [path] on the server that [SERVER_PROPERTY] names, else [default].
     */
    fun address(default: String, path: String): String =
        System.getProperty(SERVER_PROPERTY)?.let { it.trimEnd('/') + "/" + path } ?: default

    val XDA_BASE_URL get() = address("https://xdaforums.com/api/", "api/")
    private val EXPO_BASE_URL get() = address("https://exp.host/", "expo/")

    @Singleton
    @Provides
    fun provideMoshiInstance(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Provides
    fun provideInterceptor(sharedPreferences: SharedPreferences): Interceptor = Interceptor {
        val token = sharedPreferences.getString(CommonModule.ACCESS_TOKEN, "")
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }

    @Singleton
    @Provides
    fun provideOkHttpClientForXDA(sharedPreferences: SharedPreferences): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(provideInterceptor(sharedPreferences)).build()

    @Singleton
    @Provides
    fun provideXDAInterface(okHttpClient: OkHttpClient, moshi: Moshi): XDAInterface =
        Retrofit.Builder()
            .baseUrl(XDA_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(XDAInterface::class.java)

    @Singleton
    @Provides
    fun provideExpoInterface(): ExpoInterface =
        Retrofit.Builder()
            .baseUrl(EXPO_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(provideMoshiInstance()))
            .build()
            .create(ExpoInterface::class.java)
}
