/*
 * The calls through which a presenter shows loading and errors on its view.
 */
package base.core.android.mvp.ui

interface MvpView {
    fun showLoading()
    fun hideLoading()
    fun showError(throwable: Throwable)
}
