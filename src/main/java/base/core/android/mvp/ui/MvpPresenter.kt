/*
 * Lets a presenter be bound to a view, then released.
 */
package base.core.android.mvp.ui

interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)
    fun detachView()
}
