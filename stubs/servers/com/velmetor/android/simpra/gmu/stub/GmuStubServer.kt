// Stands in for the GMU e-invoice server (the SDK behind SimpraGmuModule talks to it over HTTP).
// Loopback only: an okhttp3 mockwebserver Dispatcher over an in-memory store seeded from
// gmu-stub-data.json; every answer is computed from the request and the store.
package com.velmetor.android.simpra.gmu.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.round

/**
 * Routes each request by its method and path, after checking that its Bearer token was issued by
 * login, except for init, auth and documents paths, and turns any exception into a 500 JSON error.
 * All state lives in memory for the life of this object, shared by handlers under one lock:
 * tokens, OTP codes, transactions with their payments, sent documents and expense slips. A sale
 * starts a transaction by check number, adds payments, sends the invoice and then finalizes, and
 * the cancel, refund, expense-slip and report calls read the stored documents and payments.
 */
class GmuStubServer(dataFile: File = defaultDataFile()) : Dispatcher() {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val config = data.getAsJsonObject("config")
    private val tokens = mutableMapOf<String, String>()
    private val otpCodes = mutableMapOf<String, Pair<String, Long>>()
    private val transactions = mutableMapOf<String, Tx>()
    private val documents = mutableListOf<Doc>()
    private val slips = mutableSetOf<String>()
    private val server = MockWebServer().also { it.dispatcher = this }

    /** Base URL to hand to SimpraGmuModule.init. */
    val url: String get() = server.url("/").toString()

    /** The SMS code last "sent" to the user, as the phone would show it. */
    @Synchronized
    fun otpFor(userName: String): String? = otpCodes[userName]?.first

    fun start() = server.start()
    fun close() = server.shutdown()

    private class Tx(val id: String, val checkNo: String, var status: Int = 0, val payments: MutableList<JsonObject> = mutableListOf())
    private class Line(val id: String, val json: JsonObject, var refunded: Double = 0.0) {
        val amount get() = json.num("amount")
        val rate get() = json.num("taxRate")
        val tax get() = r2(amount * rate / (100 + rate))
    }
    private class Doc(
        val id: String, val no: String, val tx: Tx, val req: JsonObject, val lines: List<Line>, val date: String,
        var cancelled: Boolean = false
    ) {
        val ettn: String get() = req.str("ettn")!!
        val docType get() = req.str("docType")!!.toInt()
        val total get() = r2(lines.sumOf { it.amount })
        val tax get() = r2(lines.sumOf { it.tax })
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse = try {
        route(request)
    } catch (e: Exception) {
        error(500, "SERVER_ERROR", e.toString())
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPathSegments.filter { it.isNotEmpty() }
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        val route = "${request.method} ${path.joinToString("/")}"
        val open = route == "POST init" || route.startsWith("POST auth/") || path.firstOrNull() == "documents"
        if (!open && request.getHeader("Authorization")?.removePrefix("Bearer ") !in tokens) {
            return error(401, "API_ERROR", "Unauthorized")
        }
        val q = { name: String -> url.queryParameter(name)?.takeIf { it.isNotEmpty() } }
        val base = url.newBuilder().encodedPath("/").query(null).build().toString()
        return when {
            route == "POST init" -> ok(config)
            route == "POST auth/login" -> login(body!!)
            route == "POST auth/otp/resend" -> resendOtp(body!!)
            route == "GET cities" -> page(data.getAsJsonArray("cities").filter { it.matches("name", q("name")) }, q)
            route == "GET tax-offices" -> page(data.getAsJsonArray("taxOffices")
                .filter { it.matches("name", q("name")) && (q("cityCode") == null || it.str("cityCode") == q("cityCode")) }, q)
            route == "GET definitions" -> ok(obj("codeDefs" to data.getAsJsonArray("codeDefs").filter { it.str("type") == q("type") }))
            route == "GET financial-apps" -> ok(data.getAsJsonArray("financialApps"))
            route == "GET integrators/status" -> ok(data.getAsJsonArray("integrators"))
            route == "GET app-versions" -> ok(data.getAsJsonArray("appVersions"))
            route.startsWith("GET customers/") -> customer(path[1])
            route == "POST transactions" -> startTransaction(body!!)
            route == "POST transactions/bulk" -> bulk(body!!, base)
            route.matches(Regex("POST transactions/[^/]+/\\w+")) -> transactions[path[1]]?.let { tx ->
                when (path[2]) {
                    "payments" -> payment(tx, body!!)
                    "finalize" -> finalize(tx, body!!)
                    "invoice" -> sendInvoice(tx, body!!, base)
                    else -> null
                }
            } ?: error(404, "API_ERROR", "No transaction ${path[1]}")
            route == "POST invoices/validate" -> ok(obj("validationType" to validation(body!!).first, "message" to validation(body).second))
            route == "GET invoices" -> invoices(q, base)
            route.startsWith("GET invoices/") -> documents.find { it.ettn == path[1] }?.let { ok(detail(it, base, request)) }
                ?: error(404, "INVOICE_NOT_AVAILABLE_ERROR", "No invoice ${path[1]}")
            route.matches(Regex("POST invoices/[^/]+/cancel")) -> cancelInvoice(path[1])
            route.matches(Regex("GET checks/[^/]+/invoice-info")) -> invoiceOf(path[1])?.let { ok(invoiceInfo(it)) }
                ?: error(404, "INVOICE_NOT_AVAILABLE_ERROR", "No invoice for check ${path[1]}")
            route.matches(Regex("POST payments/[^/]+/(refund|cancel)")) -> closePayment(path[1], path[2] == "refund")
            route == "POST expense-slips" -> expenseSlip(body!!)
            route == "GET reports/sales" -> ok(obj("saleReport" to saleReport(q("startDate")!!, q("endDate")!!)))
            route.matches(Regex("GET documents/[^/]+\\.html")) -> documents.find { "${it.id}.html" == path[1] }
                ?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html(it)) }
                ?: error(404, "INVOICE_NOT_AVAILABLE_ERROR", "No document")
            else -> null
        } ?: error(404, "API_ERROR", "No endpoint $route")
    }

    private fun login(body: JsonObject): MockResponse {
        val user = user(body) ?: return error(401, "API_ERROR", "Wrong user name or password")
        val name = user.str("userName")!!
        if (user.get("otpRequired")?.asBoolean == true) {
            val sent = otpCodes[name]
            val code = body.str("otpCode")
            when {
                code.isNullOrEmpty() || sent == null -> return sendOtp(user, "OTP_CODE_SENT_AS_SMS")
                sent.second < System.currentTimeMillis() -> return sendOtp(user, "OTP_CODE_EXPIRED_AND_RESENT_AS_SMS")
                sent.first != code -> return error(401, "OTP_CODE_MISMATCH", "The SMS code does not match")
            }
            otpCodes.remove(name)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = name
        return ok(obj("accessToken" to token, "refreshToken" to UUID.randomUUID().toString(), "companyTaxNo" to user.str("companyTaxNo")))
    }

    private fun resendOtp(body: JsonObject): MockResponse {
        val user = user(body) ?: return error(401, "API_ERROR", "Wrong user name or password")
        if (user.str("phoneNumber") == null) return error(400, "PHONE_NUMBER_IS_REQUIRED_FOR_OTP", "No phone number")
        sendOtp(user, "OTP_CODE_SENT_AS_SMS")
        return ok(JsonObject())
    }

    private fun user(body: JsonObject) = data.getAsJsonArray("users").map { it.asJsonObject }
        .find { it.str("userName") == body.str("userName") && it.str("password") == body.str("password") }

    private fun sendOtp(user: JsonObject, type: String): MockResponse {
        val code = (100000..999999).random().toString()
        otpCodes[user.str("userName")!!] = code to System.currentTimeMillis() + config.num("otpValiditySeconds").toLong() * 1000
        return error(401, type, "Code sent by SMS", user.str("phoneNumber"))
    }

    private fun customer(taxNo: String): MockResponse {
        val customer = data.getAsJsonArray("customers").map { it.asJsonObject }
            .find { it.str("taxNo") == taxNo && it.getAsJsonArray("aliases").size() > 0 }
            ?: return error(404, "INVOICE_USER_ERROR", "$taxNo is not a registered e-invoice user")
        return ok(customer)
    }

    private fun startTransaction(body: JsonObject): MockResponse {
        val checkNo = body.str("checkNo")!!
        val tx = transactions.values.find { it.checkNo == checkNo && it.status == 0 }
            ?: Tx(UUID.randomUUID().toString(), checkNo).also { transactions[it.id] = it }
        val type = if (body.get("isTokenized")?.asBoolean == true) "Tokenized" else "Sale"
        return ok(obj("transactionId" to tx.id, "transactionType" to type, "status" to tx.status))
    }

    private fun payment(tx: Tx, body: JsonObject): MockResponse {
        if (tx.status != 0) return error(409, "API_ERROR", "Transaction ${tx.id} is closed")
        if (allPayments().any { it.str("id") == body.str("id") }) return error(409, "API_ERROR", "Payment ${body.str("id")} exists")
        tx.payments += body.deepCopy().apply { addProperty("refundedAmount", 0.0); addProperty("cancelled", false) }
        return ok(obj("transactionId" to tx.id, "status" to tx.status))
    }

    private fun finalize(tx: Tx, body: JsonObject): MockResponse {
        if (tx.status != 0) return error(409, "API_ERROR", "Transaction ${tx.id} is closed")
        tx.status = body.num("status").toInt()
        return ok(obj("transactionId" to tx.id, "status" to tx.status))
    }

    private fun validation(body: JsonObject): Pair<String, String> = when {
        documents.any { it.ettn == body.str("ettn") } -> "2" to "An invoice with ettn ${body.str("ettn")} was already sent"
        (body.getAsJsonArray("invoiceLines")?.size() ?: 0) == 0 -> "1" to "The invoice has no lines"
        else -> "0" to "Valid"
    }

    private fun sendInvoice(tx: Tx, body: JsonObject, base: String): MockResponse {
        val (type, message) = validation(body)
        if (type != "0") return error(if (type == "2") 409 else 400, "FAILED_TO_SEND_INVOICE_TO_INTEGRATOR", message)
        val year = SimpleDateFormat("yyyy", Locale.US).format(Date())
        val no = config.str("documentSeries") + year + "%09d".format(documents.size + 1)
        val lines = body.getAsJsonArray("invoiceLines").mapIndexed { i, l -> Line("${documents.size + 1}-${i + 1}", l.asJsonObject) }
        val doc = Doc(UUID.randomUUID().toString(), no, tx, body, lines, now())
        documents += doc
        val html = "${base}documents/${doc.id}.html"
        val address = obj(
            "buildingNumber" to body.str("customerBuildingNumber"), "streetName" to body.str("customerStreetName"),
            "cityName" to body.str("customerCityName"), "citySubdivisionName" to body.str("customerCitySubdivisionName"),
            "countryName" to body.str("customerCountryName"), "buildingName" to body.str("customerBuildingName"),
            "postalZone" to body.str("customerPostalZone"), "phoneNumber" to body.str("customerPhoneNumber")
        )
        return ok(obj(
            "ettn" to doc.ettn, "invoiceId" to doc.id, "documentNo" to no, "pdfUrl" to html, "htmlUrl" to html,
            "customerTaxNo" to body.str("customerTaxNo"), "address" to address, "invoiceDate" to doc.date,
            "slipHtmlUrl" to html, "deviceZNumber" to config.num("deviceZNumber").toInt(),
            "serverAppVersion" to config.str("serverAppVersion")
        ))
    }

    private fun bulk(body: JsonObject, base: String): MockResponse {
        val success = body.getAsJsonArray("transactions").map { it.asJsonObject }.all { item ->
            val tx = Tx(UUID.randomUUID().toString(), item.str("checkNo")!!).also { transactions[it.id] = it }
            val paid = item.getAsJsonArray("paymentTransactions").all { payment(tx, it.asJsonObject).isOk }
            paid && sendInvoice(tx, item.getAsJsonObject("invoice"), base).isOk &&
                finalize(tx, item.getAsJsonObject("finalizeInfo")).isOk
        }
        return ok(obj("success" to success))
    }

    private fun invoices(q: (String) -> String?, base: String): MockResponse {
        val docTypes = q("docTypes")?.split(",")?.map { it.toInt() }
        val found = documents.filter { d ->
            (q("customerName") == null || d.req.str("customerName")?.contains(q("customerName")!!, true) == true) &&
                (docTypes == null || d.docType in docTypes) && (q("invoiceNumber") == null || d.no == q("invoiceNumber")) &&
                (q("startDate") == null || d.date >= q("startDate")!!) && (q("endDate") == null || d.date <= q("endDate")!!)
        }.map {
            obj("ettn" to it.ettn, "systemReferenceNo" to it.req.str("systemReferenceNo"), "documentDate" to it.date,
                "docType" to it.docType.toString(), "pdfUrl" to "${base}documents/${it.id}.html", "totalPayAmount" to it.total)
        }
        return page(found, q)
    }

    private fun detail(d: Doc, base: String, request: RecordedRequest): JsonObject {
        val supplier = data.getAsJsonObject("supplier")
        val payments = d.tx.payments.groupBy { it.str("paymentKind") }
            .map { (kind, list) -> obj("name" to appName(kind), "amount" to r2(list.sumOf { it.num("amount") })) }
        return supplier.deepCopy().apply {
            listOf(
                "customerTaxNo" to d.req.str("customerTaxNo").orEmpty(), "deviceSerialNumber" to request.getHeader("DeviceId").orEmpty(),
                "deviceZNumber" to config.num("deviceZNumber").toInt(), "docType" to d.docType.toString(),
                "docTypeEnum" to d.docType.toString(), "documentDate" to d.date, "documentNo" to d.no,
                "documentLines" to d.lines.map { l ->
                    obj("name" to l.json.str("name"), "amount" to l.amount, "quantity" to l.json.num("quantity"), "taxRate" to l.rate,
                        "originalAmount" to r2(l.amount + l.json.num("discountAmount")))
                },
                "documentLinesByPaymentType" to payments, "documentPdfUrl" to "${base}documents/${d.id}.html",
                "documentHtmlUrl" to "${base}documents/${d.id}.html", "taxExemptionReasonCode" to d.req.str("taxExemptionReasonCode"),
                "totalDiscountAmount" to r2(d.lines.sumOf { it.json.num("discountAmount") }),
                "totalOriginalDiscountAmount" to r2(d.lines.sumOf { it.json.num("discountAmount") }),
                "totalOtvAmount" to r2(d.lines.sumOf { it.json.num("OTVTaxAmount") }), "totalPayAmount" to d.total,
                "totalTaxAmount" to d.tax, "serverAppVersion" to config.str("serverAppVersion"),
                "withholdingTax" to r2(d.lines.sumOf { it.json.num("withholdingTax") }), "taxExemption" to d.req.num("taxExemption"),
                "withholdingIncomeTaxAmount" to 0.0, "accommodationTaxAmount" to 0.0,
                "paymentProviderData" to d.tx.payments.mapNotNull { it.get("paymentProviderData")?.takeIf { p -> p.isJsonObject } }
            ).forEach { (k, v) -> add(k, gson.toJsonTree(v)) }
        }
    }

    private fun invoiceOf(checkNo: String) = documents.lastOrNull { it.tx.checkNo == checkNo && !it.cancelled }

    private fun invoiceInfo(d: Doc) = obj(
        "documentId" to d.id, "ettn" to d.ettn, "docType" to d.docType.toString(),
        "payments" to d.tx.payments.map { p ->
            val refunded = p.num("refundedAmount") >= p.num("amount")
            val financial = appOf(p.str("paymentKind"))?.get("isNonFinancial")?.asBoolean != true
            obj("amount" to p.num("amount"), "refundedAmount" to p.num("refundedAmount"), "id" to p.str("id"),
                "provisionCode" to p.str("applicationLabel"), "creditCardPaymentType" to p.str("customerId"),
                "creditCardNumberMasked" to p.str("rrn"), "isRefunded" to refunded,
                "isRefundable" to (!refunded && financial && !p.get("cancelled").asBoolean),
                "paymentKind" to p.str("paymentKind"), "extInfo" to p.get("extInfo"))
        },
        "documentLines" to d.lines.map {
            obj("documentLineId" to it.id, "name" to it.json.str("name"), "quantity" to it.json.num("quantity"),
                "amount" to it.amount, "refundedAmount" to it.refunded, "unitCode" to (it.json.str("unitCode") ?: "C62"))
        }
    )

    private fun cancelInvoice(documentId: String): MockResponse {
        val doc = documents.find { it.id == documentId } ?: return error(404, "INVOICE_NOT_AVAILABLE_ERROR", "No invoice $documentId")
        if (doc.docType != 2) return error(400, "INVOICE_CANCEL_NOT_AVAILABLE_FOR_DOC_TYPE", "Only e-archive invoices can be cancelled")
        if (doc.cancelled) return error(409, "API_ERROR", "Invoice $documentId is already cancelled")
        doc.cancelled = true
        return ok(obj("id" to documentId))
    }

    private fun closePayment(id: String, refund: Boolean): MockResponse {
        val p = allPayments().find { it.str("id") == id } ?: return error(404, "API_ERROR", "No payment $id")
        if (p.get("cancelled").asBoolean || p.num("refundedAmount") >= p.num("amount")) return error(409, "API_ERROR", "Payment $id is closed")
        if (refund) p.addProperty("refundedAmount", p.num("amount")) else p.addProperty("cancelled", true)
        return ok(obj("id" to id))
    }

    private fun expenseSlip(body: JsonObject): MockResponse {
        val id = body.str("expenseSlipId")!!
        if (id in slips) return error(409, "API_ERROR", "Expense slip $id exists")
        val doc = invoiceOf(body.str("checkNo")!!) ?: return error(404, "INVOICE_NOT_AVAILABLE_ERROR", "No invoice for the check")
        if (body.str("refundType") == "1") {
            doc.lines.forEach { it.refunded = it.amount }
            doc.tx.payments.forEach { it.addProperty("refundedAmount", it.num("amount")) }
        } else {
            val payment = doc.tx.payments.find { it.str("id") == body.str("description") }
                ?: doc.tx.payments.firstOrNull { it.num("refundedAmount") < it.num("amount") }
                ?: return error(400, "API_ERROR", "Nothing left to refund")
            val amount = body.num("amount")
            if (amount <= 0 || amount > payment.num("amount") - payment.num("refundedAmount") + 0.001) {
                return error(400, "API_ERROR", "Refund amount $amount is over the refundable amount")
            }
            payment.addProperty("refundedAmount", r2(payment.num("refundedAmount") + amount))
            val ids = body.getAsJsonArray("lineIds")?.map { it.asString }.orEmpty()
            doc.lines.filter { it.id in ids }.fold(amount) { left, line ->
                val part = minOf(left, line.amount - line.refunded)
                line.refunded = r2(line.refunded + part)
                left - part
            }
        }
        slips += id
        return ok(obj("id" to id))
    }

    private fun saleReport(start: String, end: String): JsonObject {
        val docs = documents.filter { !it.cancelled && it.date >= start && it.date <= end }
        val payments = docs.flatMap { it.tx.payments }
        fun byApp(amount: (JsonObject) -> Double) = payments.filter { amount(it) > 0 }.groupBy { it.str("paymentKind") }.map { (kind, list) ->
            obj("amount" to r2(list.sumOf(amount)), "count" to list.size, "financialAppName" to appName(kind))
        }
        val lines = docs.flatMap { it.lines }
        return obj(
            "paymentsByFinancialApp" to byApp { it.num("amount") },
            "refundedPaymentsByFinancialApp" to byApp { it.num("refundedAmount") },
            "salesByDocType" to docs.groupBy { it.docType }.map { (type, list) ->
                obj("amount" to r2(list.sumOf { it.total - it.tax }), "count" to list.size, "docType" to type.toString(),
                    "taxAmount" to r2(list.sumOf { it.tax }), "totalPayAmount" to r2(list.sumOf { it.total }))
            },
            "salesByTaxRate" to lines.groupBy { it.rate }.map { (rate, list) ->
                obj("amount" to r2(list.sumOf { it.amount - it.tax }), "count" to list.size, "taxAmount" to r2(list.sumOf { it.tax }),
                    "taxRate" to rate, "totalPayAmount" to r2(list.sumOf { it.amount }))
            },
            "totalAmount" to r2(docs.sumOf { it.total - it.tax }), "totalPayAmount" to r2(docs.sumOf { it.total }),
            "totalTaxAmount" to r2(docs.sumOf { it.tax }), "totalTaxExemptionAmount" to r2(docs.sumOf { it.req.num("taxExemption") }),
            "totalTransactionCount" to docs.size, "totalWithholdingTaxAmount" to r2(lines.sumOf { it.json.num("withholdingTax") })
        )
    }

    private fun html(d: Doc) = buildString {
        val s = data.getAsJsonObject("supplier")
        append("<html><head><meta charset=\"utf-8\"><title>${d.no}</title></head><body>")
        append("<h1>${s.str("supplierName")}</h1><p>VKN ${s.str("supplierTaxNo")} - ${s.str("supplierTaxOffice")}</p>")
        append("<p>No: ${d.no}<br>ETTN: ${d.ettn}<br>Tarih: ${d.date}<br>Alıcı: ${d.req.str("customerName")} (${d.req.str("customerTaxNo")})</p>")
        append("<table>")
        d.lines.forEach { append("<tr><td>${it.json.str("name")}</td><td>${it.json.num("quantity")}</td><td>%${it.rate}</td><td>${it.amount}</td></tr>") }
        append("</table><p>KDV: ${d.tax}</p><p>Toplam: ${d.total}</p>")
        if (d.cancelled) append("<p>İPTAL</p>")
        append("</body></html>")
    }

    private fun allPayments() = transactions.values.flatMap { it.payments }
    private fun appOf(kind: String?) = data.getAsJsonArray("financialApps").map { it.asJsonObject }.find { it.str("paymentKind") == kind }
    private fun appName(kind: String?) = appOf(kind)?.str("name") ?: kind

    private fun page(items: List<JsonElement>, q: (String) -> String?): MockResponse {
        val size = q("size")?.toInt()?.coerceAtLeast(1) ?: 20
        val page = q("page")?.toInt()?.coerceAtLeast(1) ?: 1
        val slice = items.drop((page - 1) * size).take(size)
        return ok(obj("total" to items.size, "totalPages" to ceil(items.size / size.toDouble()).toInt(),
            "totalSize" to slice.size, "perPageAmount" to size, "items" to slice))
    }

    private fun ok(json: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(json))

    private fun error(status: Int, type: String, message: String, phoneNumber: String? = null) =
        ok(obj("code" to status, "errorType" to type, "message" to message, "traceId" to UUID.randomUUID().toString(),
            "phoneNumber" to phoneNumber)).setResponseCode(status)

    private fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())

    companion object {
        private val gson = Gson()
        fun defaultDataFile() = File(System.getProperty("basedir") ?: ".", "stubs/servers/com/velmetor/android/simpra/gmu/stub/gmu-stub-data.json")
        private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
        private fun JsonElement.str(name: String) = asJsonObject.get(name)?.takeUnless { it.isJsonNull }?.asString
        private fun JsonElement.num(name: String) = asJsonObject.get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
        private fun JsonElement.matches(name: String, filter: String?) =
            filter == null || str(name)?.lowercase(Locale("tr"))?.contains(filter.lowercase(Locale("tr"))) == true
        private val MockResponse.isOk get() = status.split(" ")[1] == "200"
        private fun r2(v: Double) = round(v * 100) / 100
    }
}
