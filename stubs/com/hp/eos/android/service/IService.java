// Stand-in for the Lua host framework's service interface (not served): singleton() tells the host
// whether it keeps one instance of the service.
package com.hp.eos.android.service;

public interface IService {
    boolean singleton();
}
