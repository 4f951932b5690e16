package com.velmetor.android.simpra.gmu.pos.repository.base.model

/**
 * A GMU-only operation was called while GMU is disabled (enableGmu).
 */
class GmuIsNotEnabledError : Throwable()
