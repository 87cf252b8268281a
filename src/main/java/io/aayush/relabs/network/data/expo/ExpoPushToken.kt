package io.aayush.relabs.network.data.expo

data class ExpoPushTokenRequest(
    val deviceToken: String,
    val type: String = "fcm",
    val appId: String = "io.aayush.relabs"
)

data class ExpoPushToken(val expoPushToken: String = "")

data class ExpoPushTokenResponse(val data: ExpoPushToken = ExpoPushToken())
