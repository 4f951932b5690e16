package usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One backend operation. Callers write `useCase(runner) { onSuccess { … }; params(…) }`: the
 * block only sets up the request, which then runs once on the runner's scope, with the work off
 * the main thread and every callback on it.
 */
abstract class UseCase<T, P> {

    /**
     * Runs on Dispatchers.IO; params is null when the caller set none.
     */
    abstract suspend fun buildUseCase(params: P?): T

    operator fun invoke(parent: UseCaseRunner, init: Request<T, P>.() -> Unit) {
        // init only fills in the request; nothing runs before the launch below.
        val request = Request<T, P>().apply(init)
        // Launched on Main so every callback runs on the main thread; cancelling the runner's
        // scope cancels the request.
        parent.useCaseScope.launch(Dispatchers.Main) {
            if (request.showProgress) parent.onUseCaseLoading(true)
            request.onLoading?.invoke()
            try {
                val result = withContext(Dispatchers.IO) { buildUseCase(request.params) }
                request.onSuccess?.invoke(result)
            } catch (e: CancellationException) {
                // Rethrown so a cancellation isn't reported as an error; the finally block still
                // runs.
                throw e
            } catch (e: Throwable) {
                // The request's own onError replaces the runner's error display; the runner sees
                // only errors the request leaves unhandled.
                request.onError?.invoke(e) ?: parent.onUseCaseError(e)
            } finally {
                // Runs on success, error and cancellation, so progress turned on above is turned
                // off again.
                if (request.showProgress) parent.onUseCaseLoading(false)
                request.onComplete?.invoke()
            }
        }
    }

    /**
     * Only UseCase creates a Request; callers fill it in inside the invoke block.
     */
    class Request<T, P> internal constructor() {
        internal var params: P? = null
        /**
         * On unless the caller turns it off.
         */
        internal var showProgress = true
        internal var onLoading: (() -> Unit)? = null
        internal var onSuccess: ((T) -> Unit)? = null
        internal var onError: ((Throwable) -> Unit)? = null
        internal var onComplete: (() -> Unit)? = null

        fun params(params: P?) { this.params = params }

        fun showProgress(show: Boolean) { showProgress = show }

        fun onLoading(block: () -> Unit) { onLoading = block }

        fun onSuccess(block: (T) -> Unit) { onSuccess = block }

        fun onError(block: (Throwable) -> Unit) { onError = block }

        /** Runs last, after success or error. */
        fun onComplete(block: () -> Unit) { onComplete = block }
    }
}
