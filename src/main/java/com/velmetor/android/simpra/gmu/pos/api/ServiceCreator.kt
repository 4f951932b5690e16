/*
 * Ties a service type to a lazily built factory that remembers which API provider the service
 * should use.
 */
package com.velmetor.android.simpra.gmu.pos.api

import service.ServiceCreatorBase
import service.ServiceFactoryBase
import kotlin.reflect.KClass

class ServiceCreator<Service : Any>(clazz: KClass<Service>, authenticatorEnabled: Boolean) :
    ServiceCreatorBase<Service>(clazz) {

    override val factory: ServiceFactoryBase<Service> by lazy { ServiceFactory<Service>(authenticatorEnabled) }
}
