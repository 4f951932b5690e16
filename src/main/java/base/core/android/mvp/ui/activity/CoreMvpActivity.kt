/*
 * Ties a presenter to the activity's life: the holder makes it once through providePresenter and
 * attaches it with this activity as its view before super.onCreate, so initViews already has a
 * live presenter, then detaches it before super.onDestroy. The activity must implement V, since
 * the cast is unchecked.
 */
package base.core.android.mvp.ui.activity

import android.os.Bundle
import base.core.android.mvp.ui.MvpPresenter
import base.core.android.mvp.ui.MvpView
import base.core.android.mvp.ui.PresenterHolder

/** CoreActivity with a presenter: attached in onCreate, detached in onDestroy. */
abstract class CoreMvpActivity<V : MvpView, P : MvpPresenter<V>> : CoreActivity() {

    private val presenterHolder = PresenterHolder { providePresenter() }

    abstract fun providePresenter(): P

    fun _getPresenter(): P = presenterHolder.get()

    open fun onPresenterAttached() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        presenterHolder.attach(this as V)
        super.onCreate(savedInstanceState)
        onPresenterAttached()
    }

    override fun onDestroy() {
        presenterHolder.detach()
        super.onDestroy()
    }
}
