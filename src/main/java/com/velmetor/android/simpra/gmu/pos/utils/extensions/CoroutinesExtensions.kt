package com.velmetor.android.simpra.gmu.pos.utils.extensions

import kotlinx.coroutines.CancellableContinuation

/**
 * Continuation henüz tamamlanmamışsa verilen değer ile devam ettirir.
 * @param value Sonucu döndürülecek nesne
 * @return Nesnenin işlenebilirliği başarılı sekilde gerçekleşmişse true aksi durumda false
 */
internal fun <T> CancellableContinuation<T>.safeResume(value: T): Boolean =
    if (isCompleted) {
        false
    } else {
        // The isCompleted check guards against a second resume, which would otherwise throw
        // IllegalStateException.
        resumeWith(Result.success(value))
        true
    }

/**
 * Çakışma olmadan kotlin dili ile oluşturulan fonksiyonlardan nesne dönerken hata almanız durumunda güvenli çıkış yapmanızı sağlayacak metottur.
 * @param exception Fırlatılacak hata çağrılan metot içerisinde yakalanmış olup kullanılacak
 * @return Metotta gerçekleşen hatanın güvenli bir şekilde fırlatılıp fırlatılmamasına karar verilir.
 */
internal fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) =
    if (isCompleted) {
        false
    } else {
        // This returns false without throwing if the continuation has already completed or been
        // cancelled, so the exception is dropped in that case.
        resumeWith(Result.failure(exception))
        true
    }
