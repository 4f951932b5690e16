package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import android.util.Base64
import android.util.Patterns
import java.nio.charset.StandardCharsets

/**
 * String yapılı veriler ile ilgili ihtiyaç duyulacak operasyonların gerçekleştirilmesi amacıyla oluşturulmuştur.
 */
internal object StringUtils {
    /**
     * Base64 olarak kodlanmış verilerin decode işleminin yapılması amacıyla oluşturulmuş metottur.
     * @param textInBase64 Base64 formatındaki string veri
     * @return Veriyi UTF-8 Format olarak döndürür.
     */
    fun decodeFromBase64(textInBase64: String): String {
        // Base64.DEFAULT accepts line breaks in the input, and the decoded bytes are read as
        // UTF-8. Malformed Base64 throws IllegalArgumentException instead of returning null.
        return String(Base64.decode(textInBase64, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    /**
     * Kaynaklara erişim gerektirecek durumlar için oluşturulmuştur.
     * @param context App context
     * @param resourceName Kaynakta işlem yapılacak alanın ismi
     * @return ID ismine karşılık gelen stringi döndürür.
     */
    @Suppress("UNUSED")
    fun getStringFromResources(context: Context, resourceName: String): String? {
        // getIdentifier returns 0 for an unknown name, and takeIf maps that to null. The lookup
        // uses ApplicationContextHolder's resources but the passed context's package name.
        val resourceId =
            ApplicationContextHolder.context.resources.getIdentifier(resourceName, "string", context.packageName)
                .takeIf { it != 0 }
        // The string is read from the passed context, so it must point at the same package used
        // for the lookup.
        return if (resourceId != null) context.getString((resourceId)) else null
    }

    /**
     * [Patterns] sınıfındaki e-posta regex'i ile karşılaştırma yapar
     * @param str Geçerliliği kontrol edilecek e-posta adresi
     * @return E-posta adresi uygun ise true aksi durumda false
     */
    fun isMailValid(str: String): Boolean {
        // Patterns.EMAIL_ADDRESS must match the whole string, so surrounding spaces make the
        // address invalid.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }
}
