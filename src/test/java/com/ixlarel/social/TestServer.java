package com.ixlarel.social;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import stubserver.ApiServer;
import unnamed.ApiProvider;

/** One API stand-in for the test JVM; the app's client is pointed at it through its setting. */
final class TestServer {
    private static ApiServer server;

    static synchronized ApiServer get() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty(ApiProvider.URL_SETTING, "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    /** A new, empty stand-in on the same port, so a test starts from no users and no plans. */
    static synchronized ApiServer fresh() {
        if (server != null) {
            int port = server.port();
            server.stop();
            try {
                server = ApiServer.start(port);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return get();
    }

    /** Runs one suspend call of the app's code to its end on this thread. */
    @SuppressWarnings("unchecked")
    static <T> T call(Function1<Continuation<? super T>, Object> suspendCall) {
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> suspendCall.invoke((Continuation<? super T>) continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a user with this phone and nickname through the app's client and stores the
     * session (token, user_id, nickname) as the app does; later calls go out as this user.
     */
    static int signIn(String phone, String nickname) {
        ApiServer server = get();
        com.ixlarel.social.data.ApiService api = ApiProvider.get();
        call(c -> api.sendOtp(new com.ixlarel.social.data.models.SendOtpRequest(phone), c));
        retrofit2.Response<com.ixlarel.social.data.models.VerifyOtpResponse> verified = call(c -> api.verifyOtp(
                new com.ixlarel.social.data.models.VerifyOtpRequest(phone, server.otpFor(phone)), c));
        unnamed.AppPrefs.saveToken(verified.body().getToken());
        unnamed.AppPrefs.saveUserId(verified.body().getUserId());
        if (verified.body().getNeedsProfile()) {
            call(c -> api.completeRegister(
                    new com.ixlarel.social.data.models.CompleteRegisterRequest(nickname, 30, "other", null), c));
        }
        unnamed.AppPrefs.saveNickname(nickname);
        return verified.body().getUserId();
    }

    /** Lets the main looper run (the app's coroutines resume there) until cond holds, up to 10 s. */
    static void waitFor(java.util.function.BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TestServer() {}
}
