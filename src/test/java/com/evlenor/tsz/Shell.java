package com.evlenor.tsz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.framework.http.base.BaseResponse;
import com.evlenor.tsz.common.http.HttpRetrofit;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.api.AccountApi;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;
import com.evlenor.tsz.module.mine.account.utils.AccountMMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the shell's tests. */
public final class Shell {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private Shell() {
    }

    /** Runs the main looper until the condition holds, for up to about 5 s of io work. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Lets io work that nothing can be waited for finish (about 1 s). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The intent ARouter starts for a route. */
    public static Intent intent(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        return new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in by SMS code as the login screen does: the stand-in's token saved, MainActivity.isLogin set. */
    public static AccountBean login(com.evlenor.backend.Backend backend, String phone) {
        AccountApi api = HttpRetrofit.getGlobalRetrofit(RuntimeEnvironment.getApplication()).create(AccountApi.class);
        api.getCode(RequestBody.create(JSON, "{\"phone\":\"" + phone + "\"}")).blockingFirst();
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + backend.lastCode(phone) + "\"}";
        BaseResponse<AccountBean> answer = api.codeLogin(RequestBody.create(JSON, body)).blockingFirst();
        AccountMMKV.saveAccount(answer.getData());
        MainActivity.isLogin = true;
        return answer.getData();
    }
}
