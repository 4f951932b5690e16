package base.core.android.mvp.ui

/** A screen that shows loading through its dialog manager and errors through its error handler. */
interface CoreView : MvpView {
    fun setDialogManager(dialogManager: DialogManager)
    fun setErrorHandler(errorHandler: ErrorHandler)
}

/** The CoreView every core screen delegates to. */
class CoreViewSupport : CoreView {

    /**
     * Both stay null until set. Until then, loading and error calls are dropped silently.
     */
    private var dialogManager: DialogManager? = null
    private var errorHandler: ErrorHandler? = null

    override fun setDialogManager(dialogManager: DialogManager) {
        this.dialogManager = dialogManager
    }

    override fun setErrorHandler(errorHandler: ErrorHandler) {
        this.errorHandler = errorHandler
    }

    override fun showLoading() {
        dialogManager?.showLoading()
    }

    override fun hideLoading() {
        dialogManager?.hideLoading()
    }

    /**
     * An error reaches only the error handler. With none set, it is lost.
     */
    override fun showError(throwable: Throwable) {
        errorHandler?.handleError(throwable)
    }
}
