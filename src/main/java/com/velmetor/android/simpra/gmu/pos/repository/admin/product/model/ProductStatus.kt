package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

/**
 * Product availability as the branch management API names it (path segment and "status" field).
 */
enum class ProductStatus {
    /**
     * Constant names are the wire values, so renaming one changes both the path segment and the
     * "status" field.
     */
    Available,
    Unavailable
}
