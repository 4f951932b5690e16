/*
 * Adds a hook receiving one page of tax offices plus the total count, page count, total size and
 * per-page amount.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice;

import java.util.List;

@Keep
public interface GmuTaxOfficeCallback extends BaseGmuCallback {
    @Keep
    void taxOfficesFetched(int total, int totalPages, int totalSize,
                                  int perPageAmount, List<TaxOffice> taxOffices);
}
