/*
 * Maps numeric error codes from API responses onto named cases, with UNKNOWN returned when nothing
 * matches.
 */
package com.velmetor.android.simpra.gmu.pos.repository.base.model

enum class ApiErrorCode(val errorCode: Int) {

    VALIDATION_ERROR(50001),
    INACTIVE_BRANCH(50002),
    DISCOUNT_IS_BIGGER_THEN_CHECK_AMOUNT(50004),
    APPLIED_DISCOUNT_IS_BIGGER_THEN_CHECK_AMOUNT(50005),
    DUPLICATED_BARCODE_ERROR(50009),
    INVALID_OPERATION_AFTER_PAYMENT_ERROR(50012),
    INVALID_PAYMENT_AMOUNT(50025),
    DATA_NOT_FOUND(50016),
    INVALID_TAX_RATE(50042),
    UNKNOWN(-1),
    AUTHENTICATION_ERROR(10000003),
    GMU_STORE_INACTIVE(104),

    ;

    companion object {

        /**
         * Scans every case and returns the first whose code equals the input, but only an Int can
         * match: 50042 gives INVALID_TAX_RATE, while the string "50042", a Long or null gives
         * UNKNOWN.
         */
        fun getByErrorCode(errorCode: Any?): ApiErrorCode {
            values().forEach { errorType ->
                if (errorCode is Int && errorType.errorCode == errorCode) {
                    return errorType
                }
            }
            return UNKNOWN
        }
    }
}
