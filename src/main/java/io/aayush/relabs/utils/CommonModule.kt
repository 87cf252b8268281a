/*
 * Supplies app-wide objects to Hilt: an encrypted preferences store behind one master key, the
 * Custom Tabs intent for links and the quote span for posts. The key names below index that store.
 */
package io.aayush.relabs.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.browser.customtabs.CustomTabsIntent
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    /** Preference keys: the signed-in user's access token and the registered push token. */
    const val ACCESS_TOKEN = "access_token"
    const val PUSH_TOKEN = "push_token"

    /**
     * One key for the process; AES256_GCM is the scheme EncryptedSharedPreferences expects for its
     * master key.
     */
    @Singleton
    @Provides
    fun provideMasterKey(@ApplicationContext context: Context): MasterKey =
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * A singleton, so every user reads the same file. Names are encrypted with deterministic
     * AES256_SIV so a key can be looked up, and values with AES256_GCM.
     */
    @Singleton
    @Provides
    fun provideSharedPrefInstance(
        @ApplicationContext context: Context,
        masterKey: MasterKey
    ): SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "relabs_prefs",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Unscoped, so each injection gets a new default intent.
     */
    @Provides
    fun providesCustomTabIntent(): CustomTabsIntent = CustomTabsIntent.Builder().build()

    /**
     * Unscoped, so each ThreadViewModel gets its own span, which toSpanned then copies for each
     * quote.
     */
    @Provides
    fun provideDesignQuoteSpan(): DesignQuoteSpan = DesignQuoteSpan()
}
