package di

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * `private val repository by RepositoryCreator(X::class)` (or `RepositoryCreator<X>()`): the
 * repository is made with its no-argument constructor on first use and shared process-wide, one
 * instance per repository class.
 */
class RepositoryCreator<T : Any>(private val clazz: KClass<T>) : ReadOnlyProperty<Any?, T> {

    /**
     * The lock on the shared map means two threads never create two instances of one class.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(instances) {
        @Suppress("UNCHECKED_CAST")
        instances.getOrPut(clazz) { clazz.java.getDeclaredConstructor().newInstance() } as T
    }

    private companion object {
        /**
         * One map for every T, keyed by class. A class without a no-argument constructor throws on
         * its first read.
         */
        val instances = HashMap<KClass<*>, Any>()
    }
}

/**
 * Reified, so the class comes from the type argument.
 */
inline fun <reified T : Any> RepositoryCreator(): RepositoryCreator<T> = RepositoryCreator(T::class)
