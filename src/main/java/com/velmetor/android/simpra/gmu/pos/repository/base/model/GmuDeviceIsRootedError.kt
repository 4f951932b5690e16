package com.velmetor.android.simpra.gmu.pos.repository.base.model

/**
 * The device is rooted while rooted devices are refused (controlRootedDevice).
 */
class GmuDeviceIsRootedError : Throwable()
