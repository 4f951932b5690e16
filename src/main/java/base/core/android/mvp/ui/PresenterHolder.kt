package base.core.android.mvp.ui

/** The presenter of an MVP screen: made on first use, attached to and detached from the view. */
class PresenterHolder<V : MvpView, P : MvpPresenter<V>>(private val providePresenter: () -> P) {

    private var presenter: P? = null

    /**
     * Created on first use and kept, so an attach after a detach reuses the same presenter.
     */
    fun get(): P = presenter ?: providePresenter().also { presenter = it }

    fun attach(view: V) = get().attachView(view)

    fun detach() {
        presenter?.detachView()
    }
}
