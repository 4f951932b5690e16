package com.velmetor.android.simpra.gmu.pos.repository.check.model

/**
 * Document type of a check ("documentType"); E_SMM is the self-employment receipt.
 */
enum class DocumentType {
    E_SMM
}
