/* Stand-in for the MATLAB Runtime's javabuilder: runs the component's MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Serves a component instance over Java RMI.
 */
public class RemoteProxy
{
    /**
     * Exports a proxy that implements remoteInterface and passes each call on to impl. The
     * stand-in's outputs are already Java arrays, so marshalOutputs has nothing to convert.
     */
    public static Remote newProxyFor(Object impl, Class<? extends Remote> remoteInterface,
        boolean marshalOutputs) throws RemoteException
    {
        Remote proxy = (Remote) Proxy.newProxyInstance(remoteInterface.getClassLoader(),
            new Class<?>[] { remoteInterface }, (p, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        return UnicastRemoteObject.exportObject(proxy, 0);
    }
}
