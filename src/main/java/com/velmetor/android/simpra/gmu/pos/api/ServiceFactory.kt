/*
 * Picks which shared provider builds a service and offers a reified shortcut for declaring one.
 */
package com.velmetor.android.simpra.gmu.pos.api

import service.ServiceFactoryBase

class ServiceFactory<Service : Any>(private val authenticatorEnabled: Boolean) :
    ServiceFactoryBase<Service>() {

    /**
     * INSTANCE is read on each call, so recreate() affects later creations; true selects the main
     * provider.
     */
    override fun create(clazz: Class<Service>): Service {
       return if(authenticatorEnabled)
            GmuPosApiProvider.INSTANCE.create(clazz)
        else
            KeyCloakApiProvider.INSTANCE.create(clazz)
    }
}

inline fun <reified Service : Any> service(authenticatorEnabled: Boolean = true) =
    ServiceCreator(Service::class, authenticatorEnabled)
