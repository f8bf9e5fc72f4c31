/*
 * Exercises AccountApi against the stub server. A helper registers a fresh student using the first
 * e-mail suffix the server offers and the code the stub recorded for that address. One test then
 * logs in and checks that UserSession keeps the user and token and that later requests carry the
 * token. Another checks that a wrong password surfaces the server's error text.
 */
package io.yoyo.community.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.galvafen.library.Config;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.entity.param.RegisterParam;
import io.yoyo.community.entity.user.EmailSufEntity;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
        // Each test points base_url at the stub before any API call.
        Config.putString("base_url", server.url());
    }

    /**
     * Registers a new student with the code the server mailed, as RegisterViewModel does.
     */
    private String register(String password) {
        EmailSufEntity suffix = AccountApi.getInstance().getEmailSuffixes().toBlocking().first().get(0);
        // nanoTime makes the name part unique, so repeated registrations on the shared server do
        // not collide.
        String email = "s" + System.nanoTime() + "@" + suffix.getEmail();
        AccountApi.getInstance().sendCaptcha(new EmailParam(email)).toBlocking().first();
        // lastCode reads the code the stub recorded for this address after sendCaptcha, which
        // register must receive.
        AccountApi.getInstance().register(new RegisterParam(email, server.lastCode(email), password,
                suffix.getId(), "Newbie")).toBlocking().first();
        return email;
    }

    @Test
    public void registerThenLogInPutsUserAndTokenInSession() {
        String email = register("secret123");

        UserEntity user = AccountApi.getInstance().login(new LoginParam(email, "secret123")).toBlocking().first();
        UserSession.getInstance().setUser(user);

        UserSession session = UserSession.getInstance();
        assertEquals(email, session.getUserProperty().get().getEmail());
        assertTrue(session.getApiTokenProperty().get().length() > 0);
        assertEquals(user.getApiToken(), session.getApiTokenProperty().get());
        assertTrue(session.getLoggedInProperty().get());
        // the token now goes out with requests: the server knows who asks
        assertEquals(email, UserApi.getInstance().getUser().toBlocking().first().getEmail());
    }

    @Test
    public void wrongPasswordGivesServersMessage() {
        String email = register("secret123");

        TestSubscriber<UserEntity> subscriber = new TestSubscriber<>();
        // TestSubscriber collects the error as an event instead of throwing, as toBlocking would.
        AccountApi.getInstance().login(new LoginParam(email, "wrong-password")).subscribe(subscriber);

        subscriber.assertNoValues();
        // The error message is the server's text, which is what LoginViewModel puts in its toast.
        assertEquals("密码错误", subscriber.getOnErrorEvents().get(0).getMessage());
    }
}
