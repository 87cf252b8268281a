package io.aayush.relabs.network

import io.aayush.relabs.network.data.alert.Alerts
import io.aayush.relabs.network.data.common.Success
import io.aayush.relabs.network.data.node.NodeInfo
import io.aayush.relabs.network.data.node.Nodes
import io.aayush.relabs.network.data.post.PostReply
import io.aayush.relabs.network.data.react.PostReact
import io.aayush.relabs.network.data.thread.ThreadInfo
import io.aayush.relabs.network.data.thread.Threads
import io.aayush.relabs.network.data.user.Me
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The forum's API; every call carries the signed-in user's bearer token.
 */
interface XDAInterface {

    @GET("me")
    suspend fun getMe(): Me

    @GET("threads/whats-new")
    suspend fun getWhatsNew(): Threads

    @GET("threads/watched")
    suspend fun getWatchedThreads(): Threads

    @GET("threads/{id}/posts")
    suspend fun getThreadInfo(@Path("id") id: Int, @Query("page") page: Int): ThreadInfo

    @FormUrlEncoded
    @POST("threads/{id}/watch")
    suspend fun watchThread(@Path("id") id: Int, @Field("stop") stop: Boolean): Success

    @FormUrlEncoded
    @POST("posts")
    suspend fun postReply(@Field("thread_id") threadID: Int, @Field("message") message: String): PostReply

    @FormUrlEncoded
    @POST("posts/{id}/react")
    suspend fun reactToPost(@Path("id") id: Int, @Field("reaction_id") reactionID: Int): PostReact

    @GET("alerts")
    suspend fun getAlerts(): Alerts

    @FormUrlEncoded
    @POST("alerts/{id}/mark")
    suspend fun markAlert(@Path("id") id: Int, @Field("read") read: Boolean): Success

    @FormUrlEncoded
    @POST("alerts/mark-all")
    suspend fun markAllAlerts(@Field("read") read: Boolean): Success

    @GET("nodes/inventory")
    suspend fun getInventory(): Nodes

    @GET("nodes/watched")
    suspend fun getWatchedNodes(): Nodes

    @GET("nodes/search")
    suspend fun searchNodes(@Query("query") query: String, @Query("page") page: Int): Nodes

    @GET("nodes/{handle}")
    suspend fun getNode(@Path("handle") handle: String): NodeInfo

    @FormUrlEncoded
    @POST("me/push-token")
    suspend fun registerPushToken(@Field("token") token: String): Success
}
