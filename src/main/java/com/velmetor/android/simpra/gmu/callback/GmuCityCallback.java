/*
 * Adds a hook receiving one page of cities with four paging figures: total count, page count,
 * total size and per-page amount.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.city.model.City;

import java.util.List;

@Keep
public interface GmuCityCallback extends BaseGmuCallback {
    @Keep
    void citiesFetched(int total, int totalPages, int totalSize,
                              int perPageAmount, List<City> cities);
}
