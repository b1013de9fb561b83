/*
 * Resolves host names for OkHttp within a time limit: each lookup starts a new thread running
 * InetAddress.getAllByName and waits at most timeoutMillis for its result.
 */
package com.talleno.talkback.api;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class TimeoutDns implements Dns {
    private long timeoutMillis;

    /**
     * @param timeoutMillis DNS解析超时时间(单位:毫秒)
     */
    public TimeoutDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        try {
            FutureTask<List<InetAddress>> result = new FutureTask<>(new Callable<List<InetAddress>>() {
                @Override
                public List<InetAddress> call() throws Exception {
                    return Arrays.asList(InetAddress.getAllByName(hostname));
                }
            });
            new Thread(result).start();

            // A timeout, an interruption or a lookup error all end in the catch and are rethrown
            // as UnknownHostException with the original as cause. A timeout of zero or less fails
            // at once unless resolution has already finished.
            return result.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            UnknownHostException exception = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            exception.initCause(ex);
            throw exception;
        }
    }

}
