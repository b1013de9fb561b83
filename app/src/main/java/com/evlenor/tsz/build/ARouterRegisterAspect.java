package com.evlenor.tsz.build;

import com.alibaba.android.arouter.core.LogisticsCenter;
import java.lang.reflect.Method;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * Build glue in place of ARouter's Gradle register plugin, which injects one
 * LogisticsCenter.register(className) per generated route class into loadRouterMap();
 * register() also sets registerByPlugin, so ARouter.init skips its dex scan (there is no dex here).
 * Woven into arouter-api's LogisticsCenter.
 */
@Aspect
public class ARouterRegisterAspect {
    static final String[] ROUTE_CLASSES = {
        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    @After("execution(private static void com.alibaba.android.arouter.core.LogisticsCenter.loadRouterMap())")
    public void registerRoutes() throws ReflectiveOperationException {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);   // private in arouter-api 1.5.2
        for (String className : ROUTE_CLASSES) {
            register.invoke(null, className);
        }
    }
}
