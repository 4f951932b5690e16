/*
 * Retrofit interface for the single GET that returns GMU authorization info, written as a
 * suspend-style call that takes a Continuation.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu;

import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfoResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface GmuService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, not under the base
     * URL's path.
     */
    @GET("/api/v1.0/agent/gmu/credential")
    Object getGmuAuthorizeInfo(Continuation<? super GmuAuthorizeInfoResponse> continuation);
}
