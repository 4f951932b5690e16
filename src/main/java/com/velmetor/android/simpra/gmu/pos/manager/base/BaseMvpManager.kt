package com.velmetor.android.simpra.gmu.pos.manager.base

import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.utils.extensions.mapToGmuPosError

/**
 * A manager made with a plain constructor: its presenter is made and attached on first use and
 * detached by onDestroy. The loading and error hooks do nothing here; subclasses add the host's
 * callbacks after calling super.
 */
abstract class BaseMvpManager<M : BaseManager, P : BaseManagerPresenter<M>> : BaseManager {

    abstract fun providePresenter(): P

    /**
     * First access both makes and attaches the presenter; the cast holds only while the subclass
     * itself implements M.
     */
    @Suppress("UNCHECKED_CAST")
    val presenter: P by lazy { providePresenter().also { it.attachView(this as M) } }

    override fun showLoading() {}

    override fun hideLoading() {}

    /** Passes the error on as a GmuPosError, the form the host's callbacks take. */
    override fun showError(error: Throwable) {
        // Only the GmuPosError half of the mapping result is passed on.
        showError(error.mapToGmuPosError().first)
    }

    open fun showError(gmuPosError: GmuPosError) {}

    open fun onDestroy() {
        // If the presenter was never used, this makes and attaches it just before detaching it.
        presenter.detachView()
    }
}
