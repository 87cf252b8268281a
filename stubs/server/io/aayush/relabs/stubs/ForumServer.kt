/*
 * Stand-in, for test and start runs on this machine, for the servers the app talks to and that
 * can't be reached here: the forum's API (/api/), its sign-in token endpoint (/oauth2/token), the
 * push-token service (/expo/), the news feeds (/feeds/NAME) and avatars (/avatars/, each the
 * app's icon). One https MockWebServer answers them all from the state loaded from forum.json;
 * writes change that state. The app reaches it through the relabs.server system property.
 */
package io.aayush.relabs.stubs

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.File
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection

/**
 * Every request is handled under a lock on this object, so the ForumData lists and maps that
 * writes edit change one request at a time. The /api/ routes find the caller by looking up the
 * bearer token in tokens, which only the token endpoint and signIn fill, so a client must sign in
 * before any API call. start must run first, since it sets this object as the dispatcher and sets
 * the trust store the app's https clients rely on.
 */
class ForumServer(dataFile: File = File("stubs/server/forum.json")) : Dispatcher() {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val json = moshi.adapter(Any::class.java)

    val data: ForumData = moshi.adapter(ForumData::class.java).fromJson(dataFile.readText())!!

    /** Access token to user id. */
    private val tokens = ConcurrentHashMap<String, Int>()

    /** The push token each user registered. */
    val pushTokens = ConcurrentHashMap<Int, String>()

    /** Paths that answer 500 while they are here, to try failed loads. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val server = MockWebServer()

    /** Starts the server on https, trusted by this JVM; returns its address. */
    fun start(): String {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").signedBy(ROOT).build()
        server.useHttps(
            HandshakeCertificates.Builder().heldCertificate(certificate, ROOT.certificate).build().sslSocketFactory(),
            false
        )
        trust(ROOT)
        server.dispatcher = this
        server.start()
        return server.url("/").toString().trimEnd('/')
    }

    override fun shutdown() = server.shutdown()

    /** What the token endpoint does for a code made for [username]: a token for that user. */
    fun signIn(username: String): String = exchange("$username.${System.nanoTime()}")!!

    fun user(username: String) = data.users.first { it.username == username }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl!!
        val path = url.encodedPath
        if (failing.any { path.startsWith(it) }) return MockResponse().setResponseCode(500)
        val body = request.body.readUtf8()
        val form = body.split('&').filter { it.contains('=') }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        when {
            path == "/oauth2/token" -> {
                // Unlike an OAuth2 token endpoint, which takes only a code it issued itself and
                // only once, this one accepts any code whose part before the first dot is a known
                // username, as often as it is sent, and it never checks client_id or redirect_uri.
                val token = form["code"]?.takeIf { form["grant_type"] == "authorization_code" }?.let(::exchange)
                    ?: return answer(mapOf("error" to "invalid_grant"), 400)
                // The token is said to last 3600 seconds, but entries in tokens are never removed,
                // so here it never expires, unlike an OAuth2 access token whose lifetime has
                // passed.
                answer(mapOf("access_token" to token, "token_type" to "Bearer", "expires_in" to 3600))
            }
            path == "/expo/--/api/v2/push/getExpoPushToken" -> {
                val device = json.fromJson(body.ifEmpty { "{}" })
                val deviceToken = (device as? Map<*, *>)?.get("deviceToken") as? String
                    ?: return answer(mapOf("errors" to listOf("deviceToken missing")), 400)
                answer(mapOf("data" to mapOf("expoPushToken" to "ExponentPushToken[${hash(deviceToken)}]")))
            }
            path.startsWith("/avatars/") -> MockResponse().setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(File("src/main/res/mipmap/ic_launcher.png").readBytes()))
            path.startsWith("/feeds/") -> data.feeds[path.removePrefix("/feeds/")]
                ?.let { MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(rss(it)) }
                ?: MockResponse().setResponseCode(404)
            path.startsWith("/api/") -> {
                val me = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
                    ?: return answer(mapOf("errors" to listOf("not signed in")), 401)
                api(request.method!!, url.pathSegments.drop(1).filter { it.isNotEmpty() }, url.queryParameter("page")?.toIntOrNull() ?: 1, url.queryParameter("query"), form, me)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun api(
        method: String, p: List<String>, page: Int, query: String?, form: Map<String, String>, me: Int
    ): MockResponse {
        val get = method == "GET"
        return when {
            get && p == listOf("me") -> answer(mapOf("me" to user(me)))
            get && p == listOf("threads", "whats-new") -> answer(threads(data.threads.sortedByDescending { lastPost(it) }, me))
            get && p == listOf("threads", "watched") -> answer(threads(data.threads.filter { me in it.watchers }, me))
            get && p.size == 3 && p[0] == "threads" && p[2] == "posts" -> {
                val thread = thread(p[1]) ?: return notFound()
                val posts = posts(thread)
                val pages = paged(posts, page, POSTS_PER_PAGE)
                answer(mapOf("thread" to thread(thread, me), "posts" to pages.first.map { post(it, me) }, "pagination" to pages.second))
            }
            !get && p.size == 3 && p[0] == "threads" && p[2] == "watch" -> {
                val thread = thread(p[1]) ?: return notFound()
                thread.watchers.remove(me)
                if (form["stop"] != "true") thread.watchers.add(me)
                answer(mapOf("success" to true))
            }
            !get && p == listOf("posts") -> {
                val thread = thread(form["thread_id"]) ?: return notFound()
                val message = form["message"].orEmpty()
                if (!thread.open || message.isBlank()) return answer(mapOf("success" to false, "errors" to listOf("The reply was refused")))
                val post = SPost((data.posts.maxOfOrNull { it.post_id } ?: 0) + 1, thread.thread_id, me, html(message), System.currentTimeMillis() / 1000)
                data.posts.add(post)
                answer(mapOf("success" to true, "post" to post(post, me)))
            }
            !get && p.size == 3 && p[0] == "posts" && p[2] == "react" -> {
                val post = data.posts.firstOrNull { it.post_id.toString() == p[1] } ?: return notFound()
                val reaction = form["reaction_id"]?.toIntOrNull()?.takeIf { it in 1..data.reactions.size }
                    ?: return answer(mapOf("success" to false), 400)
                val removed = post.reactions.removeAll { it.user_id == me }
                if (!removed) post.reactions.add(SReaction(me, reaction))
                answer(mapOf("success" to true, "action" to if (removed) "delete" else "insert"))
            }
            get && p == listOf("alerts") -> {
                val alerts = data.alerts.filter { it.user_id == me }.sortedByDescending { it.event_date }
                answer(mapOf("alerts" to alerts.map { alert(it) }, "pagination" to onePage(alerts)))
            }
            !get && p.size == 3 && p[0] == "alerts" && p[2] == "mark" -> {
                val alert = data.alerts.firstOrNull { it.alert_id.toString() == p[1] && it.user_id == me } ?: return notFound()
                alert.read_date = if (form["read"] == "true") System.currentTimeMillis() / 1000 else 0
                answer(mapOf("success" to true))
            }
            !get && p == listOf("alerts", "mark-all") -> {
                data.alerts.filter { it.user_id == me }.forEach {
                    it.read_date = if (form["read"] == "true") System.currentTimeMillis() / 1000 else 0
                }
                answer(mapOf("success" to true))
            }
            get && p == listOf("nodes", "inventory") -> answer(nodes(data.nodes.filter { me in it.owners }))
            get && p == listOf("nodes", "watched") -> answer(nodes(data.nodes.filter { me in it.watchers }))
            get && p == listOf("nodes", "search") -> {
                val found = data.nodes.filter { it.handle.contains(query.orEmpty().trim(), ignoreCase = true) }
                val pages = paged(found, page, NODES_PER_PAGE)
                answer(mapOf("nodes" to pages.first.map(::node), "pagination" to pages.second))
            }
            get && p.size == 2 && p[0] == "nodes" -> {
                val node = data.nodes.firstOrNull { it.handle == p[1] } ?: return notFound()
                answer(mapOf("node" to node(node), "threads" to data.threads.filter { it.node == node.handle }.map { thread(it, me) }))
            }
            !get && p == listOf("me", "push-token") -> {
                pushTokens[me] = form["token"]?.takeIf { it.isNotBlank() } ?: return answer(mapOf("success" to false), 400)
                answer(mapOf("success" to true))
            }
            else -> notFound()
        }
    }

    /** An access token for a code "USERNAME.NONCE" of a known user, else null. */
    private fun exchange(code: String): String? {
        val user = data.users.firstOrNull { it.username == code.substringBefore('.') } ?: return null
        return "token-${hash(code)}".also { tokens[it] = user.user_id }
    }

    private fun thread(id: String?) = data.threads.firstOrNull { it.thread_id.toString() == id }
    private fun posts(thread: SThread) = data.posts.filter { it.thread_id == thread.thread_id }.sortedBy { it.post_id }
    private fun lastPost(thread: SThread) = posts(thread).maxOfOrNull { it.post_date } ?: thread.post_date
    private fun user(id: Int) = data.users.first { it.user_id == id }

    /** How many posts of its thread come before [post]. */
    private fun position(post: SPost) = data.posts.count { it.thread_id == post.thread_id && it.post_id < post.post_id }

    /** The pagination of a list served whole. */
    private fun onePage(items: List<*>) = paged(items, 1, items.size.coerceAtLeast(1)).second

    private fun <T> paged(items: List<T>, page: Int, perPage: Int): Pair<List<T>, Map<String, Int>> {
        val last = ((items.size + perPage - 1) / perPage).coerceAtLeast(1)
        val current = page.coerceIn(1, last)
        return items.drop((current - 1) * perPage).take(perPage) to
            mapOf("current_page" to current, "last_page" to last, "per_page" to perPage, "total" to items.size)
    }

    private fun threads(threads: List<SThread>, me: Int) = mapOf(
        "threads" to threads.map { thread(it, me) },
        "pagination" to onePage(threads)
    )

    private fun thread(thread: SThread, me: Int) = mapOf(
        "thread_id" to thread.thread_id,
        "title" to thread.title,
        "user_id" to thread.user_id,
        "username" to user(thread.user_id).username,
        "reply_count" to (posts(thread).size - 1).coerceAtLeast(0),
        "post_date" to thread.post_date,
        "last_post_date" to lastPost(thread),
        "is_watching" to (me in thread.watchers),
        "view_url" to server.url("/threads/${thread.thread_id}/").toString()
    )

    private fun post(post: SPost, me: Int): Map<String, Any?> {
        val position = position(post)
        val reaction = { id: Int -> mapOf("id" to id, "title" to data.reactions[id - 1]) }
        return mapOf(
            "post_id" to post.post_id,
            "thread_id" to post.thread_id,
            "user_id" to post.user_id,
            "username" to user(post.user_id).username,
            "user" to user(post.user_id),
            "message_parsed" to post.message,
            "post_date" to post.post_date,
            "position" to position,
            "is_first_post" to (position == 0),
            "is_reacted_to" to post.reactions.any { it.user_id == me },
            "reactions" to post.reactions.groupBy { it.reaction_id }.map { (id, list) ->
                mapOf("count" to list.size, "reaction_id" to id, "reaction" to reaction(id))
            },
            "reaction_users" to post.reactions.map {
                mapOf("user_id" to it.user_id, "username" to user(it.user_id).username, "reaction_id" to it.reaction_id, "reaction" to reaction(it.reaction_id))
            },
            "view_url" to server.url("/posts/${post.post_id}/").toString()
        )
    }

    private fun alert(alert: SAlert): Map<String, Any?> {
        val post = data.posts.first { it.post_id == alert.post_id }
        val position = position(post)
        return mapOf(
            "alert_id" to alert.alert_id,
            "username" to user(alert.from_user_id).username,
            "action" to alert.action,
            "thread_id" to post.thread_id,
            "thread_title" to thread(post.thread_id.toString())!!.title,
            "page" to position / POSTS_PER_PAGE + 1,
            "event_date" to alert.event_date,
            "read_date" to alert.read_date
        )
    }

    private fun nodes(nodes: List<SNode>) = mapOf(
        "nodes" to nodes.map(::node),
        "pagination" to onePage(nodes)
    )

    private fun node(node: SNode) = mapOf(
        "handle" to node.handle,
        "avatarLink" to node.avatarLink?.let { server.url(it).toString() },
        "websiteLink" to node.websiteLink,
        "company" to node.company
    )

    /** A reply's BBCode as the HTML the forum shows: quotes become blockquotes. */
    private fun html(message: String): String = escape(message)
        .replace(Regex("\\[QUOTE=&quot;([^,&]*)[^\\]]*\\]"), "<blockquote>$1 said: ")
        .replace("[/QUOTE]", "</blockquote>")
        .replace("\n", "<br>")

    private fun rss(articles: List<SArticle>) = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel><title>Feed</title>")
        articles.forEach {
            append("<item><title>${escape(it.title)}</title><link>${escape(it.link)}</link>")
            append("<description>${escape(it.description)}</description><dc:creator>${escape(it.author)}</dc:creator>")
            append("<pubDate>${escape(it.pubDate)}</pubDate>")
            // RSS 2.0 asks for the enclosure's size in bytes in length, but this feed always gives
            // 0, and it always claims image/jpeg whatever the image is.
            it.image?.let { image -> append("<enclosure url=\"${escape(image)}\" type=\"image/jpeg\" length=\"0\"/>") }
            append("</item>")
        }
        append("</channel></rss>")
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }.take(22)

    private fun notFound() = answer(mapOf("errors" to listOf("not found")), 404)

    private fun answer(body: Any, code: Int = 200) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    /** Makes this JVM's https clients (OkHttp, HttpsURLConnection) trust the server's root. */
    private fun trust(root: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("relabs-stand-in", root.certificate)
        }
        val file = File.createTempFile("relabs-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(root.certificate).build().sslSocketFactory()
        )
    }

    companion object {
        const val POSTS_PER_PAGE = 5
        const val NODES_PER_PAGE = 10

        /** One root for the JVM: clients built while an earlier server ran (Coil's) trust the next. */
        private val ROOT = HeldCertificate.Builder().certificateAuthority(0).build()
    }
}
