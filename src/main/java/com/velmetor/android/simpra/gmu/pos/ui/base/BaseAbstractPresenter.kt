package com.velmetor.android.simpra.gmu.pos.ui.base

import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEvent
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.PageRefreshEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import usecase.UseCaseRunner

/**
 * The presenter every screen extends. While a view is attached it delivers the check and page
 * refresh events to the view's BaseView callbacks, and it runs use cases in the view scope with
 * the view's loading and error display.
 */
abstract class BaseAbstractPresenter<V : BaseView> : BasePresenter<V>, UseCaseRunner {

    private var attachedView: V? = null
    /**
     * Kept apart from attachedView: after a detach getView still returns the old view, while
     * getViewIfIsAttached and view return null.
     */
    private var viewAttached = false

    /**
     * Lives as long as the presenter; whatever runs in it is cancelled when the view detaches.
     */
    val presenterViewCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val useCaseScope: CoroutineScope get() = presenterViewCoroutineScope

    override fun attachView(view: V) {
        attachedView = view
        viewAttached = true
        // Each attach launches new collectors; only detachView cancels them, so attaching twice
        // without a detach collects every event twice.
        collectEvents()
        onViewAttached()
    }

    override fun detachView() {
        viewAttached = false
        // This also stops both event collectors; they start again on the next attach.
        presenterViewCoroutineScope.coroutineContext.cancelChildren()
    }

    /** Called once a view is attached, after the event collection has started. */
    open fun onViewAttached() {}

    override fun getView(): V? = attachedView

    override fun getViewIfIsAttached(): V? = if (viewAttached) attachedView else null

    override fun isViewAttached(): Boolean = viewAttached

    /** Runs block on the view; does nothing while no view is attached. */
    fun view(block: V.() -> Unit) {
        getViewIfIsAttached()?.block()
    }

    override fun onUseCaseLoading(loading: Boolean) = view {
        if (loading) showLoading() else hideLoading()
    }

    override fun onUseCaseError(error: Throwable) = view { showError(error) }

    override fun sendAddProductEvent(product: Product, quantity: Double?, price: Double?) {
        // A null quantity is sent as 1.0; a null price is passed on as is.
        CheckEventReceiver.addProduct(AddProduct(product, quantity ?: 1.0, price))
    }

    override fun sendCheckEvent(check: Check?, product: AddProduct?, type: ClearCheckEventType?) {
        // Each non-null part goes out as its own receiver call, in the order check, product,
        // clear.
        check?.let { CheckEventReceiver.updateCheck(it) }
        product?.let { CheckEventReceiver.addProduct(it) }
        type?.let { CheckEventReceiver.clearCheck(it) }
    }

    override fun sendClearCheckEvent(clearCheckEventType: ClearCheckEventType) {
        CheckEventReceiver.clearCheck(clearCheckEventType)
    }

    override fun sendAddInvoiceEvent(check: Check, invoice: Invoice) {
        CheckEventReceiver.addInvoice(check, invoice)
    }

    /**
     * Sent outside the view scope, so a screen that closes right after sending still reaches the
     * pages that listen.
     */
    override fun sendRefreshPageEvents(vararg type: RefreshPageType) {
        // UNDISPATCHED starts sending right away in the caller, before it returns, up to the first
        // suspension.
        eventScope.launch(start = CoroutineStart.UNDISPATCHED) {
            PageRefreshEventReceiver.sendRefreshEvents(arrayOf(*type))
        }
    }

    override fun sendGmuPropertiesEvent(gmuProperties: GmuProperties) {
        CheckEventReceiver.updateGmuProperties(gmuProperties)
    }

    private fun collectEvents() {
        presenterViewCoroutineScope.launch {
            var previous: CheckEvent? = null
            // previous starts as null for each collector, so the value the state flow hands a new
            // collector is taken as the initial state.
            CheckEventReceiver.stateFlow.collect { event ->
                deliverCheckEvent(previous, event)
                previous = event
            }
        }
        presenterViewCoroutineScope.launch {
            // Refresh events are collected only while a view is attached; nothing is queued here
            // for a later attach.
            PageRefreshEventReceiver.sharedFlow.collect { view { refreshPage(it) } }
        }
    }

    /**
     * The first event is the state at attach time and only hands the view the current check; later
     * events are told apart by what changed from the one before.
     */
    private fun deliverCheckEvent(previous: CheckEvent?, event: CheckEvent) = view {
        val check = event.check
        val addProduct = event.addProduct
        val clearType = event.clearCheckEventType
        val invoice = check?.invoice
        when {
            // The first event sets only the current check; its product, clear type, invoice and
            // GMU properties are not delivered.
            previous == null -> check?.let { checkUpdated(it) }
            // Compared by identity, so a new but equal AddProduct still counts, while the same
            // instance is never delivered twice.
            addProduct != null && addProduct !== previous.addProduct -> checkAddProduct(addProduct)
            // A clear counts only when the event has neither check nor product.
            check == null && addProduct == null && clearType != null &&
                (clearType != previous.clearCheckEventType || previous.check != null || previous.addProduct != null) ->
                checkClear(clearType)
            // Checked before the plain update, so a check that gains a new invoice gets
            // checkAddInvoice and not checkUpdated.
            check != null && invoice != null && invoice != previous.check?.invoice -> checkAddInvoice(check, invoice)
            check != null && check != previous.check -> checkUpdated(check)
        }
        val gmuProperties = event.gmuProperties
        // Only changes after the first event are delivered, independent of the check branches
        // above.
        if (previous != null && gmuProperties != null && gmuProperties != previous.gmuProperties) {
            gmuPropertiesUpdated(gmuProperties)
        }
    }

    private companion object {
        /**
         * Shared by all presenters and never cancelled, so a refresh sent just before a detach
         * still goes out.
         */
        val eventScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
