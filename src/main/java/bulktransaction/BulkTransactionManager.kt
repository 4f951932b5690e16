/*
 * Posts the caller's BulkTransactionRequest as one request and hands only the response's success
 * flag to bulkTransactionSent on gmuBulkTransactionCallback; nothing is reported while that
 * callback is null.
 */
package bulktransaction

import com.velmetor.android.simpra.gmu.callback.GmuBulkTransactionCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.BulkTransactionRequest

/** Sends whole checks (payments, invoice, finalize) in one request. */
class BulkTransactionManager {
    var gmuBulkTransactionCallback: GmuBulkTransactionCallback? = null

    fun sendBulkTransaction(bulkTransactionRequest: BulkTransactionRequest) =
        GmuApiClient.request(gmuBulkTransactionCallback, { bulk(bulkTransactionRequest) }) { this?.bulkTransactionSent(it.success) }
}
