// Stands in for the POS backend (api/v1.0/agent/..., api/v1.0/branchManagement/...) and its Keycloak
// token server (auth/realms/{realm}/protocol/openid-connect/token): one okhttp3 MockWebServer on
// loopback whose Dispatcher answers from the in-memory PosStore. Test use:
//   val stub = PosBackendStub().start()   // stub.baseUrl, stub.authUrl; stub.expireTokens(); stub.store
//   ...; stub.shutdown()
package com.velmetor.android.simpra.gmu.pos.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class PosBackendStub(seed: JsonObject = loadSeed(), var now: () -> Date = { Date() }) {
    val store = PosStore(seed) { now() }
    /** When set, a request to agent/payment with a body must carry Signature = hex HMAC-SHA256 of it (HashingInterceptor). */
    var hashingKey: String? = null
    /** Valid access tokens and their user names; anything else gets a 401. */
    val tokens = ConcurrentHashMap<String, String>()
    /** A passive branch answers every business call with INACTIVE_BRANCH. */
    @Volatile var branchActive = true
    val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@PosBackendStub.dispatch(request)
        }
    }
    val baseUrl: String get() = server.url("/").toString()
    val authUrl: String get() = baseUrl

    fun start(): PosBackendStub = apply { server.start(InetAddress.getLoopbackAddress(), 0) }
    fun shutdown() = server.shutdown()
    /** Forgets every issued token, so the next business call gets a 401 and the app logs in again. */
    fun expireTokens() = tokens.clear()

    private val signingKey = UUID.randomUUID().toString()
    private val tokenCount = AtomicInteger()

    class Call(r: RecordedRequest) {
        val method: String = r.method ?: "GET"
        val segments = r.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
        private val query = r.requestUrl!!.let { u -> u.queryParameterNames.associate { it.lowercase() to u.queryParameter(it) } }
        val text: String = r.body.readUtf8()
        val headers = r.headers
        fun q(name: String) = query[name.lowercase()]
        val body: JsonObject get() = JsonParser.parseString(text).asJsonObject
        val path get() = segments.joinToString("/")
    }

    private class Route(val method: String, pattern: String, val handle: (Call, List<String>) -> Any?) {
        val parts = pattern.split('/')
        fun match(c: Call): List<String>? {
            if (c.method != method || c.segments.size != parts.size) return null
            val vars = mutableListOf<String>()
            for ((p, s) in parts.zip(c.segments)) if (p == "*") vars += s else if (!p.equals(s, true)) return null
            return vars
        }
    }

    private val routes: List<Route> = store.run {
        val a = "api/v1.0/agent"
        val b = "api/v1.0/branchManagement"
        fun r(method: String, pattern: String, handle: (Call, List<String>) -> Any?) = Route(method, pattern, handle)
        fun isStatus(v: String, vararg of: String) = of.any { it.equals(v, true) }
        listOf(
            // cashier side: checks, payments (CheckService)
            r("POST", "$a/order") { _, _ -> createCheck() },
            r("POST", "$a/order/get") { c, _ -> check(c.body.str("orderId")) },
            r("POST", "$a/order/items") { c, _ -> updateItems(c.body) },
            r("POST", "$a/order/discount/*") { c, v -> applyDiscount(v[0], c.body) },
            r("DELETE", "$a/order/discount/*") { c, v -> removeDiscount(v[0], c.body) },
            r("PUT", "$a/order/discounttax") { c, _ -> applyTaxDiscount(c.body) },
            r("PUT", "$a/order/accommodationtax") { c, _ -> applyAccommodationTax(c.body) },
            r("PUT", "$a/order/withholdingincometax") { c, _ -> applyESmm(c.body) },
            r("POST", "$a/order/cancel") { c, _ -> cancel(c.body); Unit },
            r("POST", "$a/order/payment") { c, _ -> createPayment(c.body) },
            r("POST", "$a/payment") { c, _ -> createPayment(c.body) },
            r("PUT", "$a/order/payment/*/finalize") { c, v -> finalizePayment(v[0], c.body) },
            r("PATCH", "$a/order/payment/*/paymentKey") { c, v -> setPaymentKey(v[0], c.body) },
            r("GET", "$a/payment") { c, _ -> reversiblePayments(c.q("UserId")) },
            r("POST", "$a/order/finalize") { c, _ -> finalizeCheck(c.body) },
            r("PUT", "$a/order/partialrefund") { c, _ -> markPartialRefund(c.body) },
            r("POST", "$a/order/refund") { c, _ -> refund(c.body) },
            r("GET", "$a/order/orderNumber/*") { c, v -> checksByNumber(v[0].toInt(), c::q) },
            r("GET", "$a/order/*") { c, v -> checksByStatus(v[0], c::q) },
            r("GET", "$a/discount") { _, _ -> obj("value" to discounts.map(::discountJson)) },
            r("GET", "$a/paymentbutton") { _, _ -> buttons() },
            r("GET", "$a/gmu/credential") { _, _ -> credential() },
            // cashier side: catalogue (ProductService), configuration (BranchConfigService)
            r("GET", "$a/group") { _, _ -> agentGroups() },
            r("GET", "$a/group/*/product") { c, v -> agentProducts(v[0], c::q) },
            r("GET", "$a/product/search") { c, _ -> agentSearch(c.q("query")) },
            r("GET", "$a/branchconfig") { _, _ -> branchConfig },
            r("GET", "$a/unit") { _, _ -> obj("units" to units) },
            r("GET", "$a/lastopenorder") { _, _ -> lastOpenCheck() },
            // branch management (AdminProductService)
            r("POST", "$b/product") { c, _ -> saveProduct(null, c.body) },
            r("GET", "$b/product/search") { c, _ -> searchProducts(c.q("query") ?: "", c.q("groupId")?.ifEmpty { null }) },
            r("GET", "$b/product/*") { c, v ->
                if (isStatus(v[0], "Available", "Unavailable")) productsByStatus(null, v[0], c::q) else productJson(product(v[0]))
            },
            r("PUT", "$b/product/status") { c, _ -> setProductStatus(c.body) },
            r("PUT", "$b/product/*") { c, v -> saveProduct(v[0], c.body) },
            r("POST", "$b/group") { c, _ -> createGroup(c.body.need("name")) },
            r("POST", "$b/group/sort") { c, _ -> resortGroups(JsonParser.parseString(c.text).asJsonArray) },
            r("GET", "$b/group/search") { c, _ -> searchGroups(c.q("searchTerm") ?: "") },
            r("GET", "$b/group/*") { c, v ->
                if (isStatus(v[0], "Assigned", "Unassigned")) groupsByStatus(v[0], c::q) else groupJson(group(v[0]))
            },
            r("GET", "$b/group/*/product/*") { c, v -> productsByStatus(group(v[0]).id, v[1], c::q) },
            r("PUT", "$b/group/*") { c, v -> group(v[0]).name = c.body.need("name") },
            r("POST", "$b/group/*/*") { _, v ->
                if (!isStatus(v[1], "assign", "unassign")) fail(VALIDATION_ERROR, "unknown group status")
                group(v[0]).assigned = v[1].equals("assign", true)
            },
            // branch management (AdminDiscountService, AdminTaxService, AdminReportService)
            r("GET", "$b/discount") { _, _ -> obj("value" to discounts.map(::discountJson)) },
            r("GET", "$b/discount/*") { _, v -> discountJson(discount(v[0])) },
            r("POST", "$b/discount") { c, _ -> saveDiscount(null, c.body) },
            r("PUT", "$b/discount/*") { c, v -> saveDiscount(v[0], c.body) },
            r("DELETE", "$b/discount/*") { _, v -> discounts.remove(discount(v[0])) },
            r("GET", "$b/tax") { _, _ -> obj("value" to taxes.map(::taxJson)) },
            r("POST", "$b/tax") { c, _ -> createTax(c.body) },
            r("GET", "$b/report/turnover") { c, _ -> turnoverReport(c.q("startDate"), c.q("endDate")) },
            r("GET", "$b/report/payment") { c, _ -> paymentsReport(c.q("startDate"), c.q("endDate")) },
            r("GET", "$b/report/discount") { c, _ -> discountsReport(c.q("startDate"), c.q("endDate")) },
        )
    }

    fun dispatch(request: RecordedRequest): MockResponse = try {
        val call = Call(request)
        if (call.path.matches(Regex("auth/realms/[^/]+/protocol/openid-connect/token"))) token(call)
        else if (tokens[call.headers["Authorization"].orEmpty().removePrefix("Bearer ")] == null) MockResponse().setResponseCode(401)
        else {
            if (!branchActive) fail(INACTIVE_BRANCH, "branch is passive")
            checkSignature(call)
            val route = routes.firstNotNullOfOrNull { r -> r.match(call)?.let { r to it } }
                ?: fail(DATA_NOT_FOUND, "no route for ${call.method} /${call.path}")
            synchronized(store) {
                when (val result = route.first.handle(call, route.second)) {
                    is Check -> answer(200, store.checkJson(result))
                    is JsonElement, is List<*> -> answer(200, json(result))
                    else -> MockResponse().setResponseCode(200)
                }
            }
        }
    } catch (e: RuntimeException) {   // other exceptions: malformed JSON, numbers or members in a request
        val f = e as? ApiFailure ?: ApiFailure(400, VALIDATION_ERROR, e.toString())
        answer(f.http, obj("code" to f.code, "message" to f.message, "traceId" to UUID.randomUUID().toString().take(8)))
    }

    private fun answer(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun hmac(key: String, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }.doFinal(data.toByteArray())

    /** Same condition as HashingInterceptor: URL contains agent/payment and there is a body. */
    private fun checkSignature(c: Call) {
        val key = hashingKey ?: return
        if ("agent/payment" !in c.path || c.text.isEmpty()) return
        val expected = hmac(key, c.text).joinToString("") { "%02x".format(it) }
        if (c.headers["Signature"] != expected) throw ApiFailure(403, VALIDATION_ERROR, "bad signature")
    }

    /** Password grant of a Keycloak realm (gmupos or bpos); the form is read whatever the Content-Type says. */
    private fun token(c: Call): MockResponse {
        val realm = c.segments[2]
        if (realm != "gmupos" && realm != "bpos") return answer(404, obj("error" to "Realm does not exist"))
        val form = c.text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val user = store.users[form["username"]]
        val denied = when {
            // The stub accepts only the password grant. A refresh_token grant, which Keycloak
            // supports, gets unsupported_grant_type here.
            form["grant_type"] != "password" -> "unsupported_grant_type"
            store.clientId != null && (form["client_id"] != store.clientId || form["client_secret"] != store.clientSecret) -> "invalid_client"
            user == null || user.str("password") != form["password"] -> "invalid_grant"
            else -> null
        }
        if (denied != null) return answer(if (denied == "unsupported_grant_type") 400 else 401, obj("error" to denied))
        val token = mint(user!!.need("username"), user.bool("usePosUser") ?: false)
        // A token here stays valid until expireTokens() clears it. Keycloak access tokens expire
        // after their configured lifespan.
        tokens[token] = user.need("username")
        // Keycloak's token response also carries token_type, expires_in and further fields. This
        // one has only the two tokens, and the refresh token is not kept, so it can never be
        // redeemed.
        return answer(200, obj("access_token" to token, "refresh_token" to UUID.randomUUID().toString()))
    }

    /**
     * A JWT-shaped token. The payload JSON is padded with spaces to a multiple of 3 bytes and re-drawn
     * until its Base64 holds no '+' or '/', so standard and URL-safe decoders, padded or not, agree.
     */
    private fun mint(user: String, usePosUser: Boolean): String {
        val url = Base64.getUrlEncoder().withoutPadding()
        // Keycloak signs tokens with the realm's keys, RS256 by default. This stub signs with
        // HS256 under a random key of this instance, which nothing here publishes.
        val header = url.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        while (true) {
            var payload = obj("sub" to user, "usePosUser" to usePosUser, "jti" to tokenCount.incrementAndGet()).toString()
            while (payload.toByteArray().size % 3 != 0) payload += " "
            val encoded = Base64.getEncoder().encodeToString(payload.toByteArray())
            if ('+' in encoded || '/' in encoded) continue
            return "$header.$encoded." + url.encodeToString(hmac(signingKey, "$header.$encoded"))
        }
    }

    companion object {
        const val SEED = "pos-backend-seed.json"

        /** stubs/servers/pos-backend-seed.json from the project root (or a parent of the working directory), else from the class path. */
        fun loadSeed(): JsonObject {
            val file = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/servers/$SEED") }.firstOrNull { it.isFile }
            val text = file?.readText() ?: PosBackendStub::class.java.getResource("/$SEED")?.readText()
                ?: error("$SEED not found")
            return JsonParser.parseString(text).asJsonObject
        }
    }
}
