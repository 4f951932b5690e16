// Stands in for the POS backend's data and rules (catalogue, checks, payments, refunds, reports):
// the in-memory store behind PosBackendStub, started from stubs/servers/pos-backend-seed.json.
package com.velmetor.android.simpra.gmu.pos.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A 4xx answer with the backend's error body {"code", "message", "traceId"}. */
class ApiFailure(val http: Int, val code: Int, message: String) : RuntimeException(message)

const val VALIDATION_ERROR = 50001
const val INACTIVE_BRANCH = 50002
const val DISCOUNT_BIGGER_THAN_CHECK = 50004
const val APPLIED_DISCOUNT_BIGGER_THAN_CHECK = 50005
const val DUPLICATED_BARCODE = 50009
const val INVALID_OPERATION_AFTER_PAYMENT = 50012
const val DATA_NOT_FOUND = 50016
const val INVALID_PAYMENT_AMOUNT = 50025
const val INVALID_TAX_RATE = 50042

fun fail(code: Int, message: String, http: Int = if (code == DATA_NOT_FOUND) 404 else 400): Nothing =
    throw ApiFailure(http, code, message)

private val ZERO: BigDecimal = BigDecimal.ZERO.setScale(2)
fun BigDecimal.money(): BigDecimal = setScale(2, RoundingMode.HALF_UP)
fun Double.money(): BigDecimal = BigDecimal.valueOf(this).money()
private fun List<BigDecimal>.total() = fold(ZERO) { a, b -> a + b }

fun utc(pattern: String) = SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }
fun wireDate(d: Date): String = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(d)
fun day(d: Date): String = utc("yyyy-MM-dd").format(d)

/** Builds Gson trees from Kotlin values; null members are left out, as Gson does by default. */
fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is BigDecimal -> JsonPrimitive(v.toDouble())
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Date -> JsonPrimitive(wireDate(v))
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg members: Pair<String, Any?>) =
    JsonObject().also { o -> members.forEach { (k, v) -> if (v != null) o.add(k, json(v)) } }

fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.dbl(k: String): Double? = get(k)?.takeUnless { it.isJsonNull }?.asDouble
fun JsonObject.bool(k: String): Boolean? = get(k)?.takeUnless { it.isJsonNull }?.asBoolean
fun JsonObject.need(k: String): String = str(k) ?: fail(VALIDATION_ERROR, "$k is required")

class Tax(val id: String, var name: String, var rate: Double, var status: String = "Enabled")
class Group(val id: String, var name: String, var assigned: Boolean = true, var sort: Int? = null)
class Product(
    val id: String, var name: String, var groupId: String, var taxId: String, var unit: String,
    var price: Double?, var barcodes: List<String>, var enabled: Boolean = true
)
class Discount(val id: String, var name: String, var type: String, var value: Double?)
class Line(val productId: String, val title: String, val unit: String, val vatRate: Double, val price: BigDecimal, var quantity: BigDecimal)
class Payment(
    val id: String, val kind: String, val amount: BigDecimal, val appId: Int, val nonFinancial: Boolean,
    val buttonName: String, var status: String, val created: Date
) {
    var cardNumber: String? = null
    var transactionType: String? = null
    var userId: String? = null
    var paymentKey: String? = null
}

class Check(val id: String, val orderNumber: Int, var lastActivity: Date) {
    var status = "Open"
    var lines: MutableList<Line> = CopyOnWriteArrayList()
    var discount: Discount? = null
    var exemptionCode: String? = null
    var withholdingCode: String? = null
    var accommodationTax = false
    var incomeTax = false
    var documentType: String? = null
    val payments: MutableList<Payment> = CopyOnWriteArrayList()
    var invoiceInfo: JsonObject? = null
    var partialRefund = false
    var closedAt: Date? = null
    val successfulPayments get() = payments.filter { it.status == "Successful" }
}

/**
 * Money of one check, recomputed from its lines, options and payments (BigDecimal, HALF_UP, 2 dp).
 * Prices are VAT-inclusive; the grand total is what the app's Check.getTotalAmount() adds up to.
 */
class Totals(c: Check, rates: Rates) {
    val lineTotals = c.lines.map { (it.price * it.quantity).money() }
    val total = lineTotals.total()
    val discount = c.discount?.let { d ->
        (if (d.type == "Percent") total * BigDecimal.valueOf(d.value ?: 0.0) else BigDecimal.valueOf(d.value ?: 0.0)).money()
    } ?: ZERO
    val lineDiscounts: List<BigDecimal> = lineTotals.indices.map { i ->
        if (total.signum() == 0) ZERO
        else if (i < lineTotals.lastIndex) (discount * lineTotals[i]).divide(total, 2, RoundingMode.HALF_UP)
        else discount - lineTotals.indices.take(i).map { (discount * lineTotals[it]).divide(total, 2, RoundingMode.HALF_UP) }.total()
    }
    val vat = c.lines.indices.map { i ->
        val r = BigDecimal.valueOf(c.lines[i].vatRate)
        ((lineTotals[i] - lineDiscounts[i]) * r).divide(BigDecimal.ONE + r, 2, RoundingMode.HALF_UP)
    }
    val exemption = vat.map { if (c.exemptionCode != null) it else ZERO }
    val withholding = vat.map { v -> c.withholdingCode?.let { (v * BigDecimal.valueOf(rates.withholding(it))).money() } ?: ZERO }
    private val netOfVat = lineTotals.indices.map { lineTotals[it] - lineDiscounts[it] - vat[it] }.total()
    val accommodation = if (c.accommodationTax) (netOfVat * BigDecimal.valueOf(rates.accommodation)).money() else ZERO
    val incomeTax = if (c.incomeTax) (netOfVat * BigDecimal.valueOf(rates.incomeTax)).money() else ZERO
    val grand = total - discount - exemption.total() - withholding.total() + accommodation
    val paid = c.payments.filter { it.status == "Successful" || it.status == "Refunded" }.map { it.amount }.total()
    val payable = grand - paid
    val vatDue = vat.total() - exemption.total() - withholding.total()
}

/** Rates the app cannot send: withholding share of VAT per code ("default" for others), accommodation and e-SMM income tax. */
class Rates(private val byCode: Map<String, Double>, val accommodation: Double, val incomeTax: Double) {
    fun withholding(code: String) = byCode[code] ?: byCode["default"] ?: 0.0
}

class PosStore(seed: JsonObject, private val now: () -> Date) {
    val clientId: String? = seed.getAsJsonObject("client")?.str("id")
    val clientSecret: String? = seed.getAsJsonObject("client")?.str("secret")
    val users = seed.getAsJsonArray("users").map { it.asJsonObject }.associateBy { it.need("username") }
    val branchConfig: JsonObject = seed.getAsJsonObject("branchConfig")
    val units: JsonArray = seed.getAsJsonArray("units")
    val gmuCredential: JsonObject? = seed.getAsJsonObject("gmuCredential")
    val rates = seed.getAsJsonObject("rates").let { r ->
        Rates(r.getAsJsonObject("withholding").entrySet().associate { it.key to it.value.asDouble }, r.dbl("accommodation")!!, r.dbl("incomeTax")!!)
    }
    val taxes = seed.getAsJsonArray("taxes").map { it.asJsonObject.run { Tax(need("id"), need("name"), dbl("rate")!!) } }.toMutableList()
    val groups = seed.getAsJsonArray("groups").map {
        it.asJsonObject.run { Group(need("id"), need("name"), str("status") != "Unassigned", get("sort")?.asInt) }
    }.toMutableList()
    val products = seed.getAsJsonArray("products").map {
        it.asJsonObject.run {
            Product(need("id"), need("name"), need("groupId"), need("taxId"), need("unit"), dbl("price"),
                getAsJsonArray("barcodes")?.map { b -> b.asString }.orEmpty(), bool("enabled") ?: true)
        }
    }.toMutableList()
    val discounts = seed.getAsJsonArray("discounts").map {
        it.asJsonObject.run { Discount(need("id"), need("name"), need("type"), dbl("value")) }
    }.toMutableList()
    val paymentButtons: JsonObject = seed.getAsJsonObject("paymentButtons")
    /** Concurrent collections: tests read checks while the server thread changes them. */
    val checks = ConcurrentHashMap<String, Check>()
    private var lastOrderNumber = 999   // the app searches 4-digit order numbers (1000..9999)

    private fun newId() = UUID.randomUUID().toString()
    private fun <T> page(list: List<T>, q: (String) -> String?): List<T> {
        val size = q("pageSize")?.toInt() ?: 20
        val number = maxOf(1, q("pageNumber")?.toInt() ?: 1)   // 0 and 1 both mean the first page
        return list.drop((number - 1) * size).take(size)
    }
    private fun <T> List<T>.find(what: String, p: (T) -> Boolean) = firstOrNull(p) ?: fail(DATA_NOT_FOUND, "$what not found")

    // ---- catalogue -------------------------------------------------------------------------------

    fun tax(id: String) = taxes.find("tax") { it.id == id }
    fun group(id: String) = groups.find("group") { it.id == id }
    fun product(id: String) = products.find("product") { it.id == id }
    fun discount(id: String) = discounts.find("discount") { it.id == id }
    private fun available(p: Product) = p.enabled && group(p.groupId).assigned
    private fun sortedGroups() = groups.sortedWith(compareBy(nullsLast()) { it: Group -> it.sort })

    fun taxJson(t: Tax) = obj("id" to t.id, "name" to t.name, "rate" to t.rate, "status" to t.status)
    fun groupJson(g: Group) = obj("id" to g.id, "name" to g.name, "status" to if (g.assigned) "Assigned" else "Unassigned", "sort" to g.sort)
    fun discountJson(d: Discount) = obj("id" to d.id, "name" to d.name, "type" to d.type, "value" to d.value)
    fun productJson(p: Product): JsonObject {
        val tax = tax(p.taxId)
        val status = if (!p.enabled) "Disabled" else if (!group(p.groupId).assigned) "ProductGroupUnassigned" else "Enabled"
        return obj("id" to p.id, "name" to p.name, "price" to p.price, "netPrice" to p.price, "vatRate" to tax.rate,
            "unit" to p.unit, "status" to status, "barcodes" to p.barcodes, "productGroupId" to p.groupId,
            "vat" to taxJson(tax), "adminProductGroup" to groupJson(group(p.groupId)))
    }
    private fun values(list: List<Any>) = obj("value" to list)

    fun agentGroups() = values(sortedGroups().filter { it.assigned }.map { obj("id" to it.id, "name" to it.name, "sortBy" to it.sort) })
    fun agentProducts(groupId: String, q: (String) -> String?) =
        values(page(products.filter { it.groupId == groupId && available(it) }, q).map(::productJson))
    private fun matches(p: Product, text: String) = p.name.contains(text, true) || text in p.barcodes
    fun agentSearch(text: String?) = values(products.filter { available(it) && text != null && matches(it, text) }.map(::productJson))

    fun groupsByStatus(status: String, q: (String) -> String?) =
        values(page(sortedGroups().filter { it.assigned == (status == "Assigned") }, q).map(::groupJson))
    fun productsByStatus(groupId: String?, status: String, q: (String) -> String?) = values(page(products.filter {
        (groupId == null || it.groupId == groupId) && available(it) == status.equals("Available", true)
    }, q).map(::productJson))
    fun searchGroups(term: String): JsonObject {
        val found = sortedGroups().filter { it.name.contains(term, true) }
        return obj("pageNumber" to 1, "pageSize" to found.size, "totalCount" to found.size, "pageCount" to 1, "value" to found.map(::groupJson))
    }
    fun searchProducts(text: String, groupId: String?) =
        values(products.filter { (groupId == null || it.groupId == groupId) && matches(it, text) }.map(::productJson))

    fun saveProduct(id: String?, b: JsonObject) {
        val barcodes = b.getAsJsonArray("barcodes")?.map { it.asString }.orEmpty()
        if (products.any { it.id != id && it.barcodes.any(barcodes::contains) }) fail(DUPLICATED_BARCODE, "barcode already used")
        val groupId = b.need("productGroupId").also { group(it) }
        val taxId = b.need("valueAddedTaxId").also { tax(it) }
        if (id == null) {
            products += Product(newId(), b.need("name"), groupId, taxId, b.need("unit"), b.dbl("price"), barcodes)
        } else product(id).apply {
            b.str("name")?.takeIf { it.isNotEmpty() }?.let { name = it }   // the app's update sends name "" and no unit
            b.str("unit")?.let { unit = it }
            this.groupId = groupId; this.taxId = taxId; price = b.dbl("price"); this.barcodes = barcodes
        }
    }
    fun createGroup(name: String) { groups += Group(newId(), name, true, (groups.mapNotNull { it.sort }.maxOrNull() ?: 0) + 1) }
    fun resortGroups(order: JsonArray) = order.map { it.asJsonObject }.forEach { group(it.need("productGroupId")).sort = it.get("sort").asInt }
    fun setProductStatus(b: JsonObject) {
        val enabled = b.need("status").equals("Available", true)
        b.getAsJsonArray("products").map { product(it.asJsonObject.need("productId")) }.forEach { it.enabled = enabled }
    }

    fun createTax(b: JsonObject) {
        val rate = b.dbl("rate") ?: fail(INVALID_TAX_RATE, "rate is required")
        if (rate < 0 || rate >= 1 || taxes.any { it.rate == rate }) fail(INVALID_TAX_RATE, "invalid tax rate")
        taxes += Tax(newId(), b.need("name"), rate)
    }
    fun saveDiscount(id: String?, b: JsonObject) {
        val type = b.need("type").takeIf { it == "Percent" || it == "Amount" } ?: fail(VALIDATION_ERROR, "unknown discount type")
        if (id == null) discounts += Discount(newId(), b.need("name"), type, b.dbl("value"))
        else discount(id).apply { name = b.need("name"); this.type = type; value = b.dbl("value") }
    }

    fun credential(): JsonObject = obj("value" to gmuCredential?.let {
        java.util.Base64.getEncoder().encodeToString(it.toString().toByteArray(Charsets.UTF_8))
    })
    fun buttons(): JsonObject = obj("paymentButtons" to paymentButtons.getAsJsonArray("buttons").sortedBy { it.asJsonObject.get("sortOrder").asInt },
        "isFastPayment" to (paymentButtons.bool("isFastPayment") ?: false))

    // ---- checks ----------------------------------------------------------------------------------

    fun check(id: String?) = checks[id] ?: fail(DATA_NOT_FOUND, "order not found")
    fun totals(c: Check) = Totals(c, rates)
    private fun refundability(c: Check) = if (c.status == "Closed") "REFUNDABLE" else "NOT_REFUNDABLE"

    fun checkJson(c: Check): JsonObject {
        val t = totals(c)
        return obj("id" to c.id, "orderNumber" to c.orderNumber, "status" to c.status,
            "orderItems" to c.lines.mapIndexed { i, l ->
                obj("productId" to l.productId, "title" to l.title, "quantity" to l.quantity, "price" to l.price, "netPrice" to l.price,
                    "vatRate" to l.vatRate, "vatAmount" to t.vat[i], "totalAmount" to t.lineTotals[i], "unit" to l.unit,
                    "totalDiscount" to t.lineDiscounts[i], "taxExemptionAmount" to t.exemption[i], "withHoldingTaxAmount" to t.withholding[i])
            },
            "totalAmount" to t.total, "totalPaidAmount" to t.paid, "payableAmount" to t.payable, "totalDiscount" to t.discount,
            "payments" to c.payments.map {
                obj("id" to it.id, "amount" to it.amount, "status" to it.status, "paymentButtonName" to it.buttonName, "appId" to it.appId,
                    "paymentKind" to it.kind, "cardNumber" to it.cardNumber, "transactionType" to it.transactionType,
                    "userId" to it.userId, "paymentKey" to it.paymentKey, "isNonFinancial" to it.nonFinancial)
            },
            "discounts" to listOfNotNull(c.discount).map(::discountJson), "invoiceInfo" to c.invoiceInfo,
            "isPartialRefund" to c.partialRefund, "refundability" to refundability(c),
            "taxExemptionCode" to c.exemptionCode, "totalTaxExemptionAmount" to t.exemption.total(),
            "withHoldingTaxCode" to c.withholdingCode, "totalWithHoldingTaxAmount" to t.withholding.total(),
            "withHoldingIncomeTaxAmount" to t.incomeTax, "isWithHoldingIncomeTax" to c.incomeTax, "documentType" to c.documentType,
            "totalAccommodationTaxAmount" to t.accommodation)
    }

    private fun statusInfo(c: Check): JsonObject {
        val t = totals(c)
        return obj("id" to c.id, "orderNumber" to c.orderNumber, "lastActivityDate" to c.lastActivity, "totalAmount" to t.total,
            "status" to c.status, "totalDiscount" to t.discount, "refundability" to refundability(c), "isPartialRefund" to c.partialRefund,
            "taxExemptionAmount" to t.exemption.total(), "withHoldingTaxAmount" to t.withholding.total())
    }
    private fun byActivity() = checks.values.sortedWith(compareByDescending<Check> { it.lastActivity }.thenByDescending { it.orderNumber })
    fun checksByStatus(status: String, q: (String) -> String?) =
        values(page(byActivity().filter { it.status.equals(status, true) }, q).map(::statusInfo))
    fun checksByNumber(number: Int, q: (String) -> String?) = values(page(byActivity().filter { it.orderNumber == number }, q).map(::statusInfo))
    fun lastOpenCheck() = obj("orderId" to byActivity().firstOrNull { it.status == "Open" }?.id)

    fun createCheck(): JsonObject {
        val c = Check(newId(), ++lastOrderNumber, now())
        checks[c.id] = c
        return obj("id" to c.id, "orderNumber" to c.orderNumber)
    }

    /** Runs a change on an open check, keeps it only if the rules still hold, and returns the check. */
    private fun edit(b: JsonObject, whenUnpaid: Boolean = true, change: (Check) -> Unit): Check {
        val c = check(b.str("orderId"))
        if (c.status != "Open") fail(VALIDATION_ERROR, "order is ${c.status}")
        if (whenUnpaid && c.successfulPayments.isNotEmpty()) fail(INVALID_OPERATION_AFTER_PAYMENT, "order has payments")
        change(c)
        c.lastActivity = now()
        return c
    }

    fun updateItems(b: JsonObject) = edit(b) { c ->
        val before = c.lines.map { Line(it.productId, it.title, it.unit, it.vatRate, it.price, it.quantity) }
        for (e in b.getAsJsonArray("orderItems").map { it.asJsonObject }) {
            val productId = e.need("productId")
            val delta = BigDecimal.valueOf(e.dbl("quantity") ?: 0.0)
            val price = e.dbl("price")
            val line = c.lines.firstOrNull { it.productId == productId && (price == null || it.price.compareTo(BigDecimal.valueOf(price)) == 0) }
            if (line != null) line.quantity += delta
            else if (delta.signum() > 0) {
                val p = product(productId)
                val unitPrice = price ?: p.price ?: fail(VALIDATION_ERROR, "open price item needs a price")
                c.lines += Line(p.id, p.name, p.unit, tax(p.taxId).rate, unitPrice.money(), delta)
            }
        }
        c.lines.removeAll { it.quantity.signum() <= 0 }
        val t = totals(c)
        if (c.discount != null && t.discount > t.total) {
            c.lines = CopyOnWriteArrayList(before)
            fail(APPLIED_DISCOUNT_BIGGER_THAN_CHECK, "remove the discount first")
        }
    }

    fun applyDiscount(discountId: String, b: JsonObject) = edit(b) { c ->
        val d = discount(discountId)
        val previous = c.discount
        c.discount = Discount(d.id, d.name, d.type, b.dbl("value") ?: d.value)
        val t = totals(c)
        if (t.discount > t.total) { c.discount = previous; fail(DISCOUNT_BIGGER_THAN_CHECK, "discount is bigger than the order") }
    }
    fun removeDiscount(discountId: String, b: JsonObject) = edit(b) { c ->
        if (c.discount?.id != discountId) fail(DATA_NOT_FOUND, "discount not applied")
        c.discount = null
    }
    fun applyTaxDiscount(b: JsonObject) = edit(b) { c ->
        when (b.need("type")) {
            "WithholdingTaxCode" -> c.withholdingCode = b.str("code")
            "TaxExemptionReasonCode" -> c.exemptionCode = b.str("code")
            else -> fail(VALIDATION_ERROR, "unknown tax discount type")
        }
    }
    fun applyAccommodationTax(b: JsonObject) = edit(b) { it.accommodationTax = b.bool("accommodationTaxExists") ?: false }
    fun applyESmm(b: JsonObject) = edit(b) { c ->
        c.incomeTax = b.bool("isWithHoldingIncomeTax") ?: false
        c.documentType = b.str("documentType")?.takeIf { c.incomeTax }
    }
    fun cancel(b: JsonObject) = edit(b) { it.status = "Canceled" }

    fun createPayment(b: JsonObject): JsonObject {
        var created: Payment? = null
        edit(b, whenUnpaid = false) { c ->
            val amount = (b.dbl("amount") ?: fail(INVALID_PAYMENT_AMOUNT, "amount is required")).money()
            if (amount.signum() < 0 || amount > totals(c).payable) fail(INVALID_PAYMENT_AMOUNT, "amount exceeds the payable amount")
            val kind = b.need("paymentKind")
            val appId = b.get("appId")?.asInt ?: 0
            val button = paymentButtons.getAsJsonArray("buttons").map { it.asJsonObject }
                .firstOrNull { it.get("appId").asInt == appId && it.str("paymentKind") == kind }
            // Card payments wait for the external POS result (payment finalize); the others are done at once.
            val status = if (kind == "CreditCard" || kind == "IstanbulCard") "Pending" else "Successful"
            created = Payment(newId(), kind, amount, appId, b.bool("nonFinancial") ?: false, button?.str("name") ?: kind, status, now())
            c.payments += created!!
        }
        return obj("id" to created!!.id)
    }
    private fun payment(id: String) = checks.values.flatMap { c -> c.payments.map { c to it } }.find("payment") { it.second.id == id }

    fun finalizePayment(paymentId: String, b: JsonObject) {
        val (c, p) = payment(paymentId)
        if (p.status != "Pending") fail(VALIDATION_ERROR, "payment is ${p.status}")
        val status = when (b.need("status")) {
            "SUCCESSFUL" -> "Successful"
            "FAILED" -> "Failed"
            "CANCELED", "REVERSED" -> "Canceled"
            else -> fail(VALIDATION_ERROR, "unknown payment status")
        }
        if (status == "Successful" && p.amount > totals(c).payable) fail(INVALID_PAYMENT_AMOUNT, "amount exceeds the payable amount")
        p.status = status
        b.str("cardNumber")?.let { p.cardNumber = it }
        b.str("transactionType")?.let { p.transactionType = it }
        c.lastActivity = now()
    }
    fun setPaymentKey(paymentId: String, b: JsonObject) {
        val p = payment(paymentId).second
        p.userId = b.need("userId")
        p.paymentKey = b.need("paymentKey")
    }
    fun reversiblePayments(userId: String?) = checks.values.flatMap { c ->
        c.payments.filter { it.status == "Pending" && it.userId == userId && it.paymentKey != null }.map { c to it }
    }.sortedByDescending { it.second.created }.map { (c, p) ->
        obj("id" to p.id, "amount" to p.amount, "orderId" to c.id, "orderNumber" to c.orderNumber.toString(), "userId" to p.userId,
            "paymentKind" to p.kind, "appId" to p.appId, "paymentKey" to p.paymentKey)
    }

    fun finalizeCheck(b: JsonObject) {
        edit(b, whenUnpaid = false) { c ->
            if (totals(c).payable.signum() != 0) fail(INVALID_PAYMENT_AMOUNT, "order is not fully paid")
            if (c.payments.any { it.status == "Pending" }) fail(VALIDATION_ERROR, "order has pending payments")
            c.status = "Closed"
            c.closedAt = now()
            c.invoiceInfo = b.str("ettn")?.let {
                // the date is stored as a date (the app sends it with or without fraction and zone) and emitted as every date is
                obj("invoiceNo" to b.str("invoiceNo"), "ettn" to it, "invoiceDate" to b.str("invoiceDate")?.let { d -> wireDate(utc("yyyy-MM-dd'T'HH:mm:ss").parse(d)) },
                    "htmlUrl" to b.str("htmlUrl"), "pdfUrl" to b.str("pdfUrl"))
            }
        }
    }

    private fun closed(b: JsonObject) = check(b.str("orderId")).also { if (it.status != "Closed") fail(VALIDATION_ERROR, "order is ${it.status}") }
    /** The items and amounts of a partial refund go to the GMU server; this backend only keeps the mark. */
    fun markPartialRefund(b: JsonObject) { closed(b).apply { partialRefund = b.bool("isPartialRefund") ?: true; lastActivity = now() } }
    fun refund(b: JsonObject) = closed(b).run {
        status = "Refunded"
        successfulPayments.forEach { it.status = "Refunded" }
        lastActivity = now()
    }

    // ---- reports (closed checks, by UTC day of closing, both ends inclusive) -----------------------

    private fun closedBetween(start: String?, end: String?) = checks.values.filter {
        it.status == "Closed" && day(it.closedAt!!) >= (start ?: "") && day(it.closedAt!!) <= (end ?: "9999")
    }.sortedBy { it.closedAt }
    private fun dayStart(d: String) = utc("yyyy-MM-dd").parse(d)

    fun turnoverReport(start: String?, end: String?): JsonObject {
        val closed = closedBetween(start, end)
        return obj("orderCount" to closed.size, "value" to closed.groupBy { day(it.closedAt!!) }.map { (d, cs) ->
            val ts = cs.map(::totals)
            obj("amount" to ts.map { it.grand }.total(), "vatAmount" to ts.map { it.vatDue }.total(), "date" to dayStart(d))
        })
    }
    fun paymentsReport(start: String?, end: String?) = values(closedBetween(start, end)
        .flatMap { c -> c.successfulPayments.map { day(c.closedAt!!) to it } }
        .groupBy { (d, p) -> d to p.buttonName }
        .map { (key, ps) -> obj("amount" to ps.map { it.second.amount }.total(), "paymentButtonName" to key.second, "date" to dayStart(key.first)) })
    fun discountsReport(start: String?, end: String?) = values(closedBetween(start, end).filter { it.discount != null }
        .groupBy { it.discount!!.name }
        .map { (name, cs) ->
            obj("name" to name, "discounts" to cs.groupBy { day(it.closedAt!!) }.map { (d, dcs) ->
                obj("totalDiscount" to dcs.map { totals(it).discount }.total(), "date" to dayStart(d))
            })
        })
}
