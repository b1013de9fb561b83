// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode (OkGo 3.x is served by no registry the build
// can use): the stand-in keeps no response cache, so it has only the mode the app asks for.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every request goes to the network and nothing is cached. */
    NO_CACHE
}
