package com.velmetor.android.simpra.gmu.pos.repository.base.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The class and property are open, so subclasses can override checkId.
 */
open class CheckIdRequest(
    @c_2("orderId")
    open val checkId: String
)
