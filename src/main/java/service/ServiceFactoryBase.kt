/*
 * Declares how a concrete factory builds a service instance from its class.
 */
package service

abstract class ServiceFactoryBase<Service> {
    abstract fun create(clazz: Class<Service>): Service
}
