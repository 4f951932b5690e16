package com.velmetor.android.simpra.gmu.pos.repository.base.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle missing values.
 */
data class ApiError(
    @c_2("code")
    val code: Int?,
    @c_2("message")
    val errorMessage: String?,
    @c_2("traceId")
    val traceId: String?
)
