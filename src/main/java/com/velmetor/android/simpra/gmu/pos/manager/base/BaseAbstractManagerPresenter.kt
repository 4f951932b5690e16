package com.velmetor.android.simpra.gmu.pos.manager.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import usecase.UseCaseRunner

/**
 * A manager's presenter: runs use cases while attached and reports their loading and errors to the
 * manager.
 */
abstract class BaseAbstractManagerPresenter<M : BaseManager> : BaseManagerPresenter<M>, UseCaseRunner {

    private var manager: M? = null

    /**
     * SupervisorJob keeps one failed use case from cancelling the others; Main delivers results to
     * the manager on the main thread.
     */
    override val useCaseScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachView(view: M) {
        manager = view
    }

    /** Drops the manager and cancels the requests still running. */
    override fun detachView() {
        manager = null
        // Only the children are cancelled, so the scope still runs use cases after a later
        // attachView.
        useCaseScope.coroutineContext.cancelChildren()
    }

    fun isViewAttached(): Boolean = manager != null

    /** Runs block on the manager; does nothing once it is detached. */
    fun view(block: M.() -> Unit) {
        manager?.block()
    }

    override fun onUseCaseLoading(loading: Boolean) = view {
        if (loading) showLoading() else hideLoading()
    }

    override fun onUseCaseError(error: Throwable) = view { showError(error) }
}
