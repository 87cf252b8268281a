package io.aayush.relabs.network

import io.aayush.relabs.network.data.expo.ExpoPushTokenRequest
import io.aayush.relabs.network.data.expo.ExpoPushTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push-token service: turns the device's messaging token into a push token.
 */
interface ExpoInterface {

    @POST("--/api/v2/push/getExpoPushToken")
    suspend fun getExpoPushToken(@Body request: ExpoPushTokenRequest): ExpoPushTokenResponse
}
