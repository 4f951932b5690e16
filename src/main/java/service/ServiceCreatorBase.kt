package service

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * `private val service by X(Service::class, …)`: the service is made by the factory on each read, so a
 * recreated API provider (new base URL or credentials after init) is picked up.
 */
abstract class ServiceCreatorBase<Service : Any>(private val clazz: KClass<Service>) : ReadOnlyProperty<Any?, Service> {

    abstract val factory: ServiceFactoryBase<Service>

    /**
     * A getter, not a stored value: each read calls the factory's create again, and nothing is
     * kept between reads.
     */
    val value: Service get() = factory.create(clazz.java)

    /**
     * Delegated reads go through value, so each one builds a service.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Service = value
}
