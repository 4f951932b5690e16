package base.core.android.mvp.ui

/** Shows a screen's loading dialog; set with setDialogManager. */
interface DialogManager {
    /**
     * The hosting screen supplies this through CoreViewSupport.
     */
    fun showLoading()
    fun hideLoading()
}

/** Shows a screen's errors; set with setErrorHandler. */
interface ErrorHandler {
    /**
     * Receives every Throwable passed to CoreViewSupport.showError.
     */
    fun handleError(throwable: Throwable)
}
