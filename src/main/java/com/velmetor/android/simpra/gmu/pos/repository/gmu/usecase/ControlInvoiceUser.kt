/*
 * Passes a tax number to GmuRepository.controlInvoiceUser and returns its GmuInvoiceUserResponse
 * unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceUserResponse
import usecase.UseCase

class ControlInvoiceUser : UseCase<GmuInvoiceUserResponse,ControlInvoiceUser.Params>() {

    data class Params(
        val taxNo: String
    )

    /**
     * The repository is built on first use and then reused by this instance.
     */
    private val gmuRepository by lazy { GmuRepository() }

    override suspend fun buildUseCase(params: Params?): GmuInvoiceUserResponse =
        gmuRepository.controlInvoiceUser(params!!.taxNo)

}
