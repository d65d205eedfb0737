/*
 * Drives the app's Retrofit service from ApiProvider against the stub ApiServer under Robolectric.
 * Each test sends an OTP for its own phone, then verifies with a chosen code. The first test
 * stores the returned token through AppPrefs and shows that the status call succeeds until
 * deleting the account turns it into 401. The second checks the server's error text for a wrong
 * code.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlarel.social.data.ApiService;
import com.ixlarel.social.data.models.SendOtpRequest;
import com.ixlarel.social.data.models.SubscriptionStatusResponse;
import com.ixlarel.social.data.models.VerifyOtpRequest;
import com.ixlarel.social.data.models.VerifyOtpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubserver.ApiServer;
import unnamed.ApiProvider;
import unnamed.App;
import unnamed.AppPrefs;

/** The app's own API client reaches the server with the stored token. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void signsInAndCallsWithTheStoredToken() {
        ApiServer server = TestServer.get();
        ApiService api = ApiProvider.get();
        // The two tests use different phone numbers, so their sign-ins stay apart.
        String phone = "+34600000018";
        Response<?> sent = TestServer.call(c -> api.sendOtp(new SendOtpRequest(phone), c));
        assertTrue(sent.isSuccessful());

        Response<VerifyOtpResponse> verified =
                TestServer.call(c -> api.verifyOtp(new VerifyOtpRequest(phone, server.otpFor(phone)), c));
        VerifyOtpResponse body = verified.body();
        assertTrue(body.getSuccess());
        AppPrefs.saveToken(body.getToken());
        // Reading the "token" key directly checks that saveToken writes under that name in
        // App.prefs.
        assertEquals(body.getToken(), App.prefs.getString("token", null));

        Response<SubscriptionStatusResponse> status = TestServer.call(c -> api.getSubscriptionStatus(c));
        assertEquals(200, status.code());
        assertFalse(status.body().getSubscribed());
        assertEquals(200, TestServer.<Response<?>>call(c -> api.deleteAccount(c)).code());
        // After deletion the same status call that returned 200 now returns 401, because the
        // stored token no longer works.
        assertEquals(401, TestServer.<Response<?>>call(c -> api.getSubscriptionStatus(c)).code());
    }

    @Test
    public void aWrongCodeGivesTheServersError() {
        ApiServer server = TestServer.get();
        ApiService api = ApiProvider.get();
        String phone = "+34600000019";
        TestServer.call(c -> api.sendOtp(new SendOtpRequest(phone), c));
        // The chosen code always differs from the issued one: if the stub issued 000000, the test
        // sends 111111 instead.
        String wrong = "000000".equals(server.otpFor(phone)) ? "111111" : "000000";
        VerifyOtpResponse body = TestServer.<Response<VerifyOtpResponse>>call(
                c -> api.verifyOtp(new VerifyOtpRequest(phone, wrong), c)).body();
        assertFalse(body.getSuccess());
        assertEquals("Código incorrecto", body.getError());
    }
}
