/*
 * Binds a presenter to a plain fragment's view: made once by providePresenter, attached before
 * super.onViewCreated so initViews can call it, then onPresenterAttached runs. The fragment must
 * implement V for the unchecked cast to hold.
 */
package base.core.android.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import base.core.android.mvp.ui.MvpPresenter
import base.core.android.mvp.ui.MvpView
import base.core.android.mvp.ui.PresenterHolder

/** CoreFragment with a presenter: attached when the view is created, detached when it is destroyed. */
abstract class MvpFragment<V : MvpView, P : MvpPresenter<V>> : CoreFragment() {

    private val presenterHolder = PresenterHolder { providePresenter() }

    abstract fun providePresenter(): P

    fun _getPresenter(): P = presenterHolder.get()

    open fun onPresenterAttached() {}

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenterHolder.attach(this as V)
        super.onViewCreated(view, savedInstanceState)
        onPresenterAttached()
    }

    /**
     * The presenter outlives the view and is reattached to the next one.
     */
    override fun onDestroyView() {
        presenterHolder.detach()
        super.onDestroyView()
    }
}
