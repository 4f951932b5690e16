package base.library.android.network.api.common

import error.BaseError
import retrofit2.HttpException

/** Turns an HTTP error response into a BaseError. */
interface ErrorMapper {
    /**
     * extra may be empty; each implementation decides what it reads from it.
     */
    fun parseError(error: HttpException, vararg extra: Any?): BaseError
}
