/*
 * Builds a java.lang.reflect.Proxy for one interface type, loaded through ProxyFactory's class
 * loader. A null handler returns null instead of a proxy.
 */
package util.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    public static <T> T create(Class<T> type, InvocationHandler handler) {
        if (handler == null) return null;
        return type.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{type}, handler));
    }
}
