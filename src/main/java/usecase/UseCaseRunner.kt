package usecase

import kotlinx.coroutines.CoroutineScope

/**
 * What a use case runs on: the scope its work lives in, and the runner's own progress and error
 * display (a presenter forwards them to its view).
 */
interface UseCaseRunner {

    /**
     * Cancelling this scope cancels every request launched on it.
     */
    val useCaseScope: CoroutineScope

    /** Shows (true) or hides (false) the runner's progress around a request that keeps it on. */
    fun onUseCaseLoading(loading: Boolean)

    /** Receives a failure the request has no onError callback for. */
    fun onUseCaseError(error: Throwable)
}
