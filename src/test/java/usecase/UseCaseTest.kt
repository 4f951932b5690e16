package usecase

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UseCaseTest {

    private val events = mutableListOf<String>()

    private val runner = object : UseCaseRunner {
        override val useCaseScope = CoroutineScope(SupervisorJob())
        override fun onUseCaseLoading(loading: Boolean) { events += "runner loading $loading" }
        override fun onUseCaseError(error: Throwable) { events += "runner error ${error.message}" }
    }

    private val echo = object : UseCase<String, Int>() {
        override suspend fun buildUseCase(params: Int?) = "result $params"
    }

    private val failing = object : UseCase<String, Int>() {
        override suspend fun buildUseCase(params: Int?): String = throw IllegalStateException("boom")
    }

    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 5_000
        while (event !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun deliversLoadingAndResultOnTheMainThread() {
        echo(runner) {
            onLoading { events += "loading" }
            onSuccess { events += "$it on main ${Looper.myLooper() == Looper.getMainLooper()}" }
            onComplete { events += "complete" }
            params(7)
        }
        awaitEvent("complete")
        assertEquals(
            listOf("runner loading true", "loading", "result 7 on main true", "runner loading false", "complete"),
            events
        )
    }

    @Test
    fun deliversErrorsToOnErrorElseToTheRunner() {
        failing(runner) {
            showProgress(false)
            onError { events += "onError ${it.message}" }
            params(1)
        }
        awaitEvent("onError boom")
        failing(runner) { showProgress(false) }
        awaitEvent("runner error boom")
        assertEquals(listOf("onError boom", "runner error boom"), events)
    }

    @Test
    fun runsOnceWithNullParamsWhenNoneAreGiven() {
        echo(runner) { onSuccess { events += it } }
        awaitEvent("result null")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("runner loading true", "result null", "runner loading false"), events)
    }
}
