/*
 * Fetches one page of cities matching a search query from GmuRepository and returns the list
 * unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.city.model.City
import usecase.UseCase

class GetCities : UseCase<List<City>, GetCities.Params>(){

    data class Params(
        val pageNumber: Int,
        val pageSize: Int,
        val searchQuery: String
    )

    /**
     * Obtained through the RepositoryCreator delegate keyed by GmuRepository's class, not
     * constructed directly here.
     */
    private val repository: GmuRepository by RepositoryCreator(GmuRepository::class)

    override suspend fun buildUseCase(params: Params?): List<City> {
        return repository.getCities(params!!.pageNumber, params.pageSize, params.searchQuery)
    }

}
