package com.velmetor.android.simpra.gmu.pos.utils.extensions

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine

/**
 * Sepete ürünlerin eklenmesi amacıyla oluşturulan metot; uygun kalem bulunamadığı takdirde yeni bir sipariş kalemi oluşturulur.
 * @param product Eklenmesi beklenen ürün
 * @param quantity Sipariş için ilgili ürünün eklenecek adedi
 * @param price Sipariş için ilgili ürünün fiyatı
 */
internal fun MutableList<CheckItem>.addCheckItem(product: Product, quantity: Double, price: Double? = null) {
    // Aynı ürün ve fiyatta, tartılı olmayan bir kalem varsa adedi artırılır, yoksa yeni sipariş kalemi eklenir.
    this.firstOrNull { it.id == product.id && it.price == (price ?: product.netPrice) && !product.isWeightItem }?.run {
        // Only the first matching item is increased, so duplicate rows that already exist stay
        // separate.
        increase(quantity)
    } ?: run {
        // Weight-based products never merge, so every addition creates its own row. Items with a
        // different price also get a new row, because a null price is compared against netPrice.
        add(
            CheckItem.create(
                product = product,
                quantity = quantity,
                overridePrice = price
            )
        )
    }
}

/**
 * [CheckItem] ===> [InvoiceLine]
 * @return [List<InvoiceLine>]
 */
internal fun List<CheckItem>.mapToInvoiceLine(): List<InvoiceLine> {
    return this.map { it.mapToInvoiceLine() }
}

/**
 * [CheckItem] listesini [CheckItemCountModel] listesine dönüştürür.
 * @return [List<CheckItemCountModel>]
 */
internal fun List<CheckItem>.getToCheckItemCounts(): List<CheckItemCountModel> {
    // The output has one entry per CheckItem in the same order, and repeated product ids are not
    // merged.
    return this.map {
        return@map CheckItemCountModel(
            id = it.id,
            quantity = it.quantity,
            price = it.totalAmount
        )
    }
}

/**
 * [Check] dataları toplu bir şekilde dışarıya vermek için oluşturulmuştur.
 * @return [SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck]
 */
internal fun Check.toGmuPosDetailCheck(): SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck {
    // A null payments value becomes an empty list, while discounts are passed through unchanged.
    return SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck(
        checkId = id,
        orderNumber = orderNumber,
        orderItems = orderItems,
        subAmount = subAmount,
        discountAmount = discountAmount,
        totalAmount = totalAmount,
        payments = payments ?: listOf(),
        discounts = discounts
    )
}

/**
 * Burada ilgili [CheckItem] elemanları üzerinden toplam tutar hesaplaması yapılır.
 * Eğer kilo bazlı bir ürün ise indirim hesaplama yapılmaz.
 * @return [Double] Her hangi bir indirimin yapılmadığı ve ürünlerde yapılan indirim hesaplamasından sonra ki fiyat
 */
internal fun List<CheckItem>.totalAmount(): Double {
    return this.sumOf { it ->
        when (it.unitType) {
            // For kilo items, totalAmount is multiplied by quantity and no discount is subtracted.
            // For example, a totalAmount of 10.0 with quantity 1.5 gives 15.0.
            ProductUnitType.Kilogram -> it.totalAmount * it.quantity
            else -> (it.subAmount * it.quantity) - it.discountAmount
        }
    }
}
