/*
 * Builds the module on the first getApiModule call and caches it; the lock keeps concurrent first
 * calls from creating two. A null result is retried on the next call.
 */
package io.galvafen.http.base;

/**
 * Base of an API entry point: holds the module that {@link #createApiModule()} makes, built on
 * first use.
 */
public abstract class BaseApiImpl {
    private Object apiModule;

    protected abstract Object createApiModule();

    public synchronized Object getApiModule() {
        if (apiModule == null) {
            apiModule = createApiModule();
        }
        return apiModule;
    }
}
