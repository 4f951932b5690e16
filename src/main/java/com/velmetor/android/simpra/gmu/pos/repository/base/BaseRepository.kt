package com.velmetor.android.simpra.gmu.pos.repository.base

/**
 * Common parent of the repositories.
 */
abstract class BaseRepository
