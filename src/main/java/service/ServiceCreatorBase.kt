package service

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** `private val service by X(Service::class, …)`: the service is made by the factory on first use. */
abstract class ServiceCreatorBase<Service : Any>(private val clazz: KClass<Service>) : ReadOnlyProperty<Any?, Service> {

    abstract val factory: ServiceFactoryBase<Service>

    val value: Service by lazy { factory.create(clazz.java) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Service = value
}
