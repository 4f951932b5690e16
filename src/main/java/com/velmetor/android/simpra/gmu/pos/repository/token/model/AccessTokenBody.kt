/*
 * Gson-mapped body with one nullable flag under JSON key usePosUser, defaulting to false.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token.model

import com.google.gson.annotations.SerializedName

data class AccessTokenBody(
    @SerializedName("usePosUser")
    val isUserManagementActive: Boolean? = false,
)
