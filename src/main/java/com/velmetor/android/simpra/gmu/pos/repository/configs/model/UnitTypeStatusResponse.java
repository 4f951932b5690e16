/*
 * Gson maps the JSON strings "Enabled" and "Disabled" onto these two constants.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.model;

import com.google.gson.annotations.SerializedName;

public enum UnitTypeStatusResponse {
    @SerializedName("Enabled")
    Enabled,
    @SerializedName("Disabled")
    Disabled
}
